/*
 * Closes a queue of resources in one pass, keeping the first failure and attaching later ones to
 * it as suppressed, then rethrows that failure unless an earlier error was already recorded.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.logging.Level;

public final class StreamCloser implements Closeable {
    public final ArrayDeque<Closeable> closeables = new ArrayDeque<>(4);
    public Throwable firstError;

    @Override 
    public final void close() {
        Throwable th = this.firstError;
        // Every entry is removed even when its close fails, so a second close finds nothing left.
        while (!this.closeables.isEmpty()) {
            Closeable removeFirst = this.closeables.removeFirst();
            try {
                removeFirst.close();
            } catch (Throwable th2) {
                if (th == null) {
                    th = th2;
                } else if (th != th2) {
                    try {
                        th.addSuppressed(th2);
                    } catch (Throwable th3) {
                        // If attaching fails, the later error is logged instead of lost.
                        CloserLogger.logger.logp(Level.WARNING, "com.google.common.io.Closer", "<init>", "Suppressing exception thrown when closing ".concat(String.valueOf(removeFirst)), th2);
                    }
                }
            }
        }
        // With firstError already set, later failures are only attached to it, not thrown.
        if (this.firstError == null && th != null) {
            Object sentinels = Sentinels.NONE;
            if (!IOException.class.isInstance(th)) {
                if (th instanceof RuntimeException) {
                    throw ((RuntimeException) th);
                } else if (th instanceof Error) {
                    throw ((Error) th);
                } else {
                    ThrowableUtils.rethrowUnchecked(th);
                    return;
                }
            } else {
                // Throws the IOException unchecked, since close() declares none.
                throw StreamCloser.<RuntimeException>sneakyThrow(IOException.class.cast(th));
            }
        }
    }

    // Rethrows a checked exception without declaring it on close().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
