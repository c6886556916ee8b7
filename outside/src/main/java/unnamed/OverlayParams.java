/*
 * Carries the title, body, three labels, caller package, action, intent, callback, closable flag
 * and extras for an overlay across process boundaries. The main constructor turns a raw binder
 * into an OverlayCallback. The two convenience constructors wrap a local callback in a
 * BinderObjectWrapper first, so every path ends in the same unwrap step. writeToParcel lays the
 * fields out under numbered ids inside one object header, and CREATOR is the Parcelable factory
 * used to rebuild instances.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class OverlayParams extends ParcelableBase {
    public static final Parcelable.Creator<OverlayParams> CREATOR = new ParcelCreators((byte) 4);
    public final OverlayCallback callback;
    public final boolean closable;
    public final Bundle extras;
    public final String bodyText;
    public final String positiveLabel;
    public final String negativeLabel;
    public final String dismissLabel;
    public final String callerPackage;
    public final String action;
    public final Intent intent;
    public final String titleText;

    public OverlayParams(String str, String str2, String str3, String str4, String str5, String str6, String str7, Intent intent, IBinder iBinder, boolean z, Bundle bundle) {
        this.titleText = str;
        this.bodyText = str2;
        this.positiveLabel = str3;
        this.negativeLabel = str4;
        this.dismissLabel = str5;
        this.callerPackage = str6;
        this.action = str7;
        this.intent = intent;
        // The binder goes through asInterface and then unwrap, so the stored callback is whatever
        // object the wrapper around this binder yields.
        this.callback = (OverlayCallback) BinderObjectWrapper.unwrap(BinderObjectWrapper.asInterface(iBinder));
        this.closable = z;
        this.extras = bundle;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position marks the object header. finishObject uses it at the end to close
        // the object, so every field write must come between these two calls.
        int headerPosition = StringEquality.beginObject(parcel, 20293);
        // Ids 2 to 12 tag the fields, and any reader of this layout depends on them, so
        // renumbering one breaks existing readers.
        StringEquality.writeString(parcel, 2, this.titleText);
        StringEquality.writeString(parcel, 3, this.bodyText);
        StringEquality.writeString(parcel, 4, this.positiveLabel);
        StringEquality.writeString(parcel, 5, this.negativeLabel);
        StringEquality.writeString(parcel, 6, this.dismissLabel);
        StringEquality.writeString(parcel, 7, this.callerPackage);
        StringEquality.writeString(parcel, 8, this.action);
        StringEquality.writeParcelable(parcel, 9, this.intent, i);
        StringEquality.writeBinder(parcel, 10, new BinderObjectWrapper(this.callback));
        // The boolean has no dedicated writer here. A header for id 11 with a size of 4 bytes is
        // written by hand, followed by the int 1 or 0.
        StringEquality.writeHeader(parcel, 11, 4);
        parcel.writeInt(this.closable ? 1 : 0);
        StringEquality.writeBundle(parcel, 12, this.extras);
        StringEquality.finishObject(parcel, headerPosition);
    }

    public OverlayParams(Intent intent, OverlayCallback overlayCallback) {
        // Intent-only form: all texts are null, closable is false and extras is a new empty
        // Bundle.
        this(null, null, null, null, null, null, null, intent, new BinderObjectWrapper(overlayCallback), false, new Bundle());
    }

    public OverlayParams(String str, String str2, String str3, String str4, String str5, String str6, String str7, OverlayCallback overlayCallback) {
        // Text-only form: the intent is null, closable is false and extras is a new empty Bundle.
        this(str, str2, str3, str4, str5, str6, str7, null, new BinderObjectWrapper(overlayCallback), false, new Bundle());
    }
}
