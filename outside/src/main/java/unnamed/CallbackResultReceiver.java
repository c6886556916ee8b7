/*
 * Hands every result delivered to this ResultReceiver to the listener as null, dropping the code
 * and bundle. The constructor's handler chooses which thread delivers it.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class CallbackResultReceiver extends ResultReceiver {
    public final ResultListener listener;

    public CallbackResultReceiver(final Handler handler, final ResultListener listener) {
        super(handler);

        this.listener = listener;
    }

    @Override
    public final void onReceiveResult(final int resultCode, final Bundle resultData) {
        listener.onResult(null);
    }
}
