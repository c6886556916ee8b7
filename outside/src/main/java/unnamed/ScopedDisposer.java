/*
 * Marks its LockableState disposed while holding that object's lock, then calls release after the
 * lock is released.
 */
package unnamed;

public final class ScopedDisposer {
    public final LockableState owner;

    public ScopedDisposer(LockableState lockableState) {
        this.owner = lockableState;
    }

    public final void markDisposed() {
        LockableState lockableState = this.owner;
        synchronized (lockableState) {
            lockableState.disposed = true;
        }
        this.owner.release();
    }
}
