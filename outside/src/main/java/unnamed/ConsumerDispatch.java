/*
 * Adapts a one-argument callback into one of several static calls, chosen by a kind byte fixed at
 * construction. The stored target and index go along with the incoming value, which is cast to
 * yads.d24.
 */
package unnamed;

public final class ConsumerDispatch implements yads.d03 {
    public final byte kind;
    public final Object target;
    public final int index;

    public ConsumerDispatch(Object target, int index, byte kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void invoke(Object value) {
        switch (this.kind) {
            case 1:
                yads.x14 listener = (yads.x14)this.target;
                yads.d24 event = (yads.d24)value;
                yads.rw1.b(listener, this.index, event);
                break;
            case 0:
                yads.x14 source = (yads.x14)this.target;
                yads.d24 data = (yads.d24)value;
                yads.rw1.a(source, this.index, data);
                break;
            // Any kind other than 0 or 1 lands here and treats the target as yads.e73.
            default:
                yads.e73 other = (yads.e73)this.target;
                yads.d24 item = (yads.d24)value;
                yads.rw1.a(other, this.index, item);
        }

    }
}
