/*
 * Wraps a sequence so it can be iterated only once. The first iterator call atomically takes the
 * source and clears it; every later call, even from another thread, fails.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements Sequence {
    public final AtomicReference sourceRef;

    public OnceSequence(final Sequence source) {
        super();
        sourceRef = new AtomicReference(source);
    }

    @Override
    public final Iterator iterator() {
        final Sequence source = (Sequence) sourceRef.getAndSet(null);
        if (source != null) {
            return source.iterator();
        }
        StateChecks.fail("This sequence can be consumed only once.");
        return null;
    }
}
