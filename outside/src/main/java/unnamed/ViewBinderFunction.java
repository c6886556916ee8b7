/*
 * Adapts a five-argument function call to one of two static methods on yp1, passing the stored
 * binder and casting each argument to the type that method expects; a wrong argument type fails
 * with ClassCastException.
 */
package unnamed;

import android.view.View;

public final class ViewBinderFunction implements FiveArgFunction {

    public final yads.yp1 binder;
    public final byte mode;

    public ViewBinderFunction(yads.yp1 binder, byte mode) {
        this.mode = mode;
        this.binder = binder;
    }

    @Override
    public final Object apply(Object first, Object second, Object view, Object fourth, Object fifth) {
        // Mode 0 calls yp1.a; every other mode value calls yp1.b.
        switch (mode) {
            case 0:
                return yads.yp1.a(this.binder, (yads.xo0) first, (yads.qy1) second, (View) view, (yads.dp0) fourth, (yads.pg1) fifth);
            default:
                return yads.yp1.b(this.binder, (yads.xo0) first, (yads.qy1) second, (View) view, (yads.dp0) fourth, (yads.pg1) fifth);
        }
    }
}
