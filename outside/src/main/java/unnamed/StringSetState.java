/*
 * Saves a set of strings into a Parcel and restores it, after the state handled by SavedStateBase.
 * The layout is the element count as an int followed by the strings as an array, and the reading
 * constructor consumes them in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.HashSet;

public final class StringSetState extends SavedStateBase {
    public static final Parcelable.Creator<StringSetState> CREATOR = new StateCreator((byte) 26);
    public HashSet items;

    public StringSetState(Parcel parcel) {
        super(parcel, 0);
        // The count sizes the array that readStringArray fills, so it must equal the length
        // written. For example, three strings write 3 and then a three-element array. Order is not
        // kept.
        int count = parcel.readInt();
        this.items = new HashSet<>();
        String[] values = new String[count];
        parcel.readStringArray(values);
        Collections.addAll(this.items, values);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int v) {
        super.writeToParcel(parcel, v);
        parcel.writeInt(this.items.size());
        HashSet hashSet0 = this.items;
        parcel.writeStringArray(((String[])hashSet0.toArray(new String[hashSet0.size()])));
    }

    public StringSetState() {}
}
