/*
 * Immutable pairing of a Handler with the TransferEventListener it serves.
 */
package unnamed;

import android.os.Handler;

public final class HandlerPair {
    public final Handler handler;
    public final TransferEventListener listener;

    public HandlerPair(Handler handler, TransferEventListener transferEventListener) {
        this.handler = handler;
        this.listener = transferEventListener;
    }
}
