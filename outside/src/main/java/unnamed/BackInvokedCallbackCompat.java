/*
 * Passes a dispatcher and priority to BackInvokedCallbackBase without adding behaviour;
 * OnBackInvokedDispatcher exists only from Android 13.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class BackInvokedCallbackCompat extends BackInvokedCallbackBase {
    public BackInvokedCallbackCompat(final OnBackInvokedDispatcher dispatcher, final int priority) {
        super(dispatcher, priority);
    }
}
