/*
 * Parcelable holding a name and an int value; CREATOR is a ParcelCreator built with kind 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedIntParcelable extends ParcelableBase {
    public static final Parcelable.Creator<NamedIntParcelable> CREATOR = new ParcelCreator((byte) 0);

    public final String name;
    public final int value;

    public NamedIntParcelable(String name, int value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header returned here must be handed to finishObjectHeader after every field is
        // written; field 2 is declared with size 4 to match the single writeInt.
        int header = StringEquality.beginObjectHeader(parcel, 20293);
        StringEquality.writeString(parcel, 1, this.name);
        StringEquality.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        StringEquality.finishObjectHeader(parcel, header);
    }
}
