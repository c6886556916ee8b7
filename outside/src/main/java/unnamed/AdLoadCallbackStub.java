/*
 * Binder stub for the IAdLoadCallback descriptor that decodes incoming transactions into the load
 * and failure callbacks.
 */
package unnamed;

import android.os.Parcel;

public abstract class AdLoadCallbackStub extends AbstractBaseBase implements AdLoadCallbackInterface {
    public AdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    // Transaction 1 reports a loaded ad, transaction 2 carries the load error.
    @Override
    public final boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply) {
        // Any other code returns false, leaving the transaction unhandled.
        if (code != 1) {
            if (code != 2) {
                return false;
            }

            AdLoadError adLoadError = (AdLoadError) ParcelUtils.readParcelable(data, AdLoadError.CREATOR);
            // The read is finished before the callback runs.
            ParcelUtils.finishRead(data);
            this.onAdFailedToLoad(adLoadError);
        } else {
            this.onAdLoaded();
        }

        // Both handled codes write an empty no-exception reply.
        reply.writeNoException();
        return true;
    }
}
