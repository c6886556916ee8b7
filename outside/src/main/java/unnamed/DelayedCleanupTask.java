/*
 * Timer task that does one cleanup when it fires and then cancels its timer. Kind 0 dismisses a
 * dialog and notifies an optional callback. Kind 1 removes the session's web message listener from
 * its WebView, then posts a listener notification to the main thread handler. The shared fields
 * hold different types for each kind, so run casts them as the constructor that set kind stored
 * them.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.webkit.WebView;

import j$.util.Objects;

import java.util.Timer;
import java.util.TimerTask;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class DelayedCleanupTask extends TimerTask {
   public final byte kind;
   public final Object dialogOrRef;
   public final Timer timer;
   public final Object target;

   public DelayedCleanupTask(OmidWebSession webSession, OmidSessionHolder omidManager, Timer timer) {
      this.kind = 1;
      this.dialogOrRef = omidManager;
      this.timer = timer;
      // A null web session is rejected at construction instead of failing later on the timer
      // thread.
      Objects.requireNonNull(webSession);
      this.target = webSession;
   }

   public DelayedCleanupTask(DialogHost host, AlertDialog alertDialog, Timer timer, DialogCallback callback) {
      this.kind = 0;
      this.dialogOrRef = alertDialog;
      this.timer = timer;
      // The callback may be null, and run then skips the notification.
      this.target = callback;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      Timer timer = this.timer;
      Object dialogOrRef = this.dialogOrRef;
      Object target = this.target;
      switch (kind) {
         case 0:
            ((AlertDialog) dialogOrRef).dismiss();
            timer.cancel();
            DialogCallback callback = (DialogCallback) target;
            if (callback != null) {
               callback.onDismissed();
            }
            break;

         default:
            WebView webView = ((OmidWebSession) target).webView;
            int boundaryVersion = WebViewBridge.version;
            // If the WebView lacks web message listener support, run throws before timer.cancel,
            // so the timer is never cancelled on that path.
            if (!WebFeatureChecks.WEB_MESSAGE_LISTENER.isSupported()) {
               throw WebFeatureChecks.unsupportedOperation();
            }
            ((WebViewProviderBoundaryInterface) WebViewBridge.getProvider(webView).boundary).removeWebMessageListener("omidJsSessionService");
            SessionListener listener = ((OmidSession) ((OmidSessionHolder) dialogOrRef).session).listener;
            Handler handler = MainThread.handler;
            Objects.requireNonNull(listener);
            // The listener is notified through the main thread handler rather than on the timer
            // thread.
            handler.post(new SessionTask(listener, (byte) 0));
            timer.cancel();
            break;
      }
   }
}
