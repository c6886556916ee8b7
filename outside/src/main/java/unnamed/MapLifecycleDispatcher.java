/*
 * Fans lifecycle calls out to the controller's tracking listeners. release() cancels animators 7
 * and 8 and resets tracking on the controller before releasing every dispatcher in
 * controller.trackingListeners, while stop() only forwards stop. Looping over a
 * CopyOnWriteArrayList walks a snapshot, so list changes made during the loop apply on the next
 * call.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MapLifecycleDispatcher
{
    public final MapController controller;

    public MapLifecycleDispatcher(final MapController controller) {
        this.controller = controller;
    }

    public final void release() {
        final MapController controller = this.controller;
        controller.animator.cancel(7);
        controller.animator.cancel(8);
        controller.resetTracking();
        for (final MapLifecycleDispatcher dispatcher : (CopyOnWriteArrayList<MapLifecycleDispatcher>) controller.trackingListeners) {
            dispatcher.release();
        }
    }

    public final void stop() {
        for (final MapLifecycleDispatcher dispatcher : (CopyOnWriteArrayList<MapLifecycleDispatcher>) this.controller.trackingListeners) {
            dispatcher.stop();
        }
    }
}
