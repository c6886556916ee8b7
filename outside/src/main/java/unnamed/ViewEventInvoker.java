/*
 * Adapts a two-argument callback to one of two static handlers on yads.yp1. The handler gets the
 * stored controller and target together with the passed View and yads.dp0, and its boolean result
 * is returned boxed.
 */
package unnamed;

import android.view.View;

    public final class ViewEventInvoker implements CoroutineInterface {

        public final yads.dt target;
        public final yads.yp1 controller;
        public final byte variant;

        public ViewEventInvoker(yads.yp1 controller, yads.dt target, byte variant) {
            this.variant = variant;
            this.controller = controller;
            this.target = target;
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            boolean handled;
            // Variant 0 calls yp1.a; every other variant calls yp1.b.
            switch (this.variant) {
                case 0: {
                    handled = yads.yp1.a(this.controller, this.target, (View) p1, (yads.dp0) p2);
                    break;
                }
                default: {
                    handled = yads.yp1.b(this.controller, this.target, (View) p1, (yads.dp0) p2);
                    break;
                }
            }

            return handled;
        }
    }
