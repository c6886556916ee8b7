/*
 * Activity delegate whose `onCreate` checks an overlay type. Type 4 logs an error, marks its state
 * and finishes the activity. All other types defer to the base delegate.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class OverlayActivityCallback extends AdOverlayDelegate {
    public final byte overlayType;
    public OverlayActivityCallback(Activity activity, byte overlayType) {
        super(activity);
        this.overlayType = overlayType;
    }

    @Override
    public void onCreate(Bundle bundle) {
        switch (overlayType) {
            default:
                super.onCreate(bundle);
                return;
            // This branch skips `super.onCreate`, so the base setup never runs before the activity
            // finishes.
            case 4:
                AdLogger.log("AdOverlayParcel is null or does not contain valid overlay type.");
                overlayState = 4;
                activity.finish();
                return;
        }
    }
}
