/*
 * Receives binder calls for an overlay interface and turns each transaction code into a call on
 * the abstract lifecycle methods that subclasses implement. The constructor hands the interface
 * descriptor string to the base class. onTransact reads each call's arguments from the request
 * parcel in a fixed order, invokes the matching method, and fills the reply parcel. Every handled
 * code writes the no-exception marker before any returned value, so a caller reads the status
 * first and then the payload.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

public abstract class AdOverlayStub extends AbstractBaseBase implements AdOverlayInterface {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    public AdOverlayStub() {
        // This descriptor string is the only interface identity this stub gives its base class.
        super("com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Codes 1 to 15 are handled. Any other code returns false at once without touching either
        // parcel, which tells the binder layer the call was not handled.
        switch (i) {
            case 1:
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                // This runs after the last argument is read and before the callback, so its check
                // on the request parcel happens before any side effect.
                ParcelUtils.enforceNoDataAvail(parcel);
                onCreate(bundle);
                parcel2.writeNoException();
                break;
            case 2:
                onStart();
                parcel2.writeNoException();
                break;
            case 3:
                onResume();
                parcel2.writeNoException();
                break;
            case 4:
                onPause();
                parcel2.writeNoException();
                break;
            case 5:
                onStop();
                parcel2.writeNoException();
                break;
            case 6:
                Bundle bundle2 = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                onSaveInstanceState(bundle2);
                parcel2.writeNoException();
                // The bundle is written back after onSaveInstanceState has run, so whatever the
                // callback put into it travels back in the reply, after the status marker.
                ParcelUtils.writeBundle(parcel2, bundle2);
                break;
            case 7:
                onRestart();
                parcel2.writeNoException();
                break;
            case 8:
                onDestroy();
                parcel2.writeNoException();
                break;
            case 9:
                onBackPressed();
                parcel2.writeNoException();
                break;
            case 10:
                onUserLeaveHint();
                parcel2.writeNoException();
                break;
            case 11:
                boolean isShowing = isShowing();
                parcel2.writeNoException();
                ClassLoader classLoader = ParcelUtils.classLoader;
                // The boolean travels as an int: 1 for true, 0 for false.
                parcel2.writeInt(isShowing ? 1 : 0);
                break;
            case 12:
                // Arguments are read as request code, result code, then intent, and the sender
                // must write them in this same order.
                int readInt = parcel.readInt();
                int readInt2 = parcel.readInt();
                Intent intent = (Intent) ParcelUtils.readParcelable(parcel, Intent.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                onActivityResult(readInt, readInt2, intent);
                parcel2.writeNoException();
                break;
            case 13:
                BinderObjectWrapper.asInterface(parcel.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(parcel);
                parcel2.writeNoException();
                break;
            case 14:
                onDetach();
                parcel2.writeNoException();
                break;
            case 15:
                // Reads the request code, then the permission names, then the matching int
                // results, all before dispatching.
                int readInt3 = parcel.readInt();
                String[] createStringArray = parcel.createStringArray();
                int[] createIntArray = parcel.createIntArray();
                ParcelUtils.enforceNoDataAvail(parcel);
                onRequestPermissionsResult(readInt3, createStringArray, createIntArray);
                parcel2.writeNoException();
                break;
            default:
                return false;
        }
        // Every handled code reaches here and reports the transaction as consumed.
        return true;
    }
}
