/*
 * Implements several callback interfaces in one class and routes each call, by the kind byte fixed
 * at construction, to a static helper of another class. Kinds that a switch does not list fall
 * back to that switch's default helper. Static helpers build and throw common exceptions.
 */
package unnamed;

import android.os.Bundle;

import java.util.ConcurrentModificationException;
import java.util.List;

public final class KeyedDispatcher implements yads.t40, yads.z95, yads.nu, yads.v11, io.appmetrica.analytics.impl.u6, yads.u53, yads.c03 {
    /**
     * Chooses the helper in every switch below; it never changes after construction.
     */
    public final byte kind;

    public KeyedDispatcher(byte b) {
        this.kind = b;
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    /**
     * The message comes first, then both values: message "bad ", 3 and 4 give "bad 34".
     */
    public static void throwIllegalState(Object first, Object second, String message) {
        String text = new StringBuilder(message).append(first).append(second).toString();
        throw new IllegalStateException(text);
    }

    /**
     * Wraps the throwable so checked exceptions can leave without being declared.
     */
    public static void wrapAndThrow(Throwable throwable) {
        throw new RuntimeException(throwable);
    }

    /**
     * Always fails with AssertionError, whatever arguments it gets.
     */
    public yads.n03 b(yads.xo0 target, String url, yads.s11 listener) {
        throw new AssertionError("To load patch you must provide implementation of DivDownloader to your DivConfiguration. ");
    }

    @Override
    public boolean a(List list) {
        switch (this.kind) {
        case 9:
            return yads.vb1.a(list);
        case 22:
            return yads.w41.a(list);
        default:
            return yads.x21.a(list);
        }
    }

    @Override
    public boolean a_3(Object o) {
        // Each kind fixes whether the argument is unboxed as Double or Long, so a value of the
        // other type throws ClassCastException; kinds not listed go to ww0 with a Long.
        switch (this.kind) {
        case 1:
                return yads.ui1.a(((Double) o).doubleValue());
        case 8:
                return yads.vb1.c(((Long) o).longValue());
        case 10:
                return yads.vb1.a(((Double) o).doubleValue());
        case 11:
                return yads.vb1.a(((Long) o).longValue());
        case 12:
                return yads.vb1.b(((Long) o).longValue());
        case 13:
                return yads.vp1.a((Long) o);
        case 14:
                return yads.vp1.b((Long) o);
        case 15:
                return yads.vp1.c((Long) o);
        case 18:
                return yads.w41.a(((Double) o).doubleValue());
        case 19:
                return yads.w41.a(((Long) o).longValue());
        case 20:
                return yads.w41.b(((Long) o).longValue());
        case 21:
                return yads.w41.c(((Long) o).longValue());
        case 24:
            return yads.wl1.a((Double) o);
        case 26:
            return yads.wp0.a(((Long) o).longValue());
        case 27:
            return yads.wp0.b(((Long) o).longValue());
        default:
            return yads.ww0.a((Long) o);
        }
    }

    public void c(Object resource) {
        yads.uh4.a((yads.th4) resource);
    }

    @Override
    public yads.ou a(Bundle bundle) {
        // Kinds 3 and 17 have their own helpers; every other kind uses w63.
        switch (this.kind) {
        case 3:
                return yads.uz3.b(bundle);
        case 17:
                return yads.w10.a(bundle);
        default:
            return yads.w63.a(bundle);
        }
    }

    @Override
    public boolean a(Throwable throwable) {
        return io.appmetrica.analytics.impl.v2.a(throwable);
    }

    @Override
    public int a(Object object) {
        byte b = this.kind;
        // The cast happens before the switch, so a wrong argument type fails for every kind.
        yads.h53 h53 = (yads.h53) object;
        switch (b) {
        case 6:
                return yads.v53.a(h53);
        default:
                return yads.v53.b(h53);
        }
    }
}
