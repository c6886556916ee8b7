/*
 * Gives futures their compare-and-set and get-and-unset steps by locking the future object itself.
 * Each check and write then happen atomically for all callers that use the same lock. Comparisons
 * are by reference identity, not equals.
 */
package unnamed;

/**
 * {@link AtomicHelper} that performs each compare-and-set under the monitor of the updated object.
 */
public final class AtomicHelperCasUpdater extends AtomicHelper {

    /**
     * The waiter thread and next links are written directly, without taking any monitor.
     */
    @Override
    public final void setThread(Waiter waiter, Thread newValue) {
        waiter.thread = newValue;
    }

    @Override
    public final void setNext(Waiter waiter, Waiter newValue) {
        waiter.next = newValue;
    }

    @Override
    public final boolean casListeners(Segment future, Waiter expect, Waiter update) {
       synchronized (future) {
           // Returns false without writing when the current waiters differ from expect by
           // identity.
           if (future.waiters != expect) {
               return false;
           }
           future.waiters = update;
       }
       return true;
    }

    @Override
    public final boolean casValue(Segment future, Object expect, Object update) {
       synchronized (future) {
           if (future.value != expect) {
               return false;
           }
           future.value = update;
       }
       return true;
    }

    @Override
    public final boolean casStatus(Holder future, Status2 expect, Status2 update) {
       synchronized (future) {
           if (future.status != expect) {
               return false;
           }
           future.status = update;
       }
       return true;
    }

    @Override
    public final Status2 getAndUnsetStatus(Holder future) {
        // Returns the previous status and leaves UNSET behind. A first call on status S returns S;
        // a second call returns UNSET and writes nothing.
        Status2 oldValue = Status2.UNSET;
        synchronized (future) {
            Status2 current = future.status;
            if (current != oldValue) {
                future.status = oldValue;
            }
            return current;
        }
    }

    @Override
    public final Waiter getAndUnsetListeners(Holder future) {
        // Works like getAndUnsetStatus, but for the waiter list: the first call returns the list
        // and later calls return Waiter.UNSET.
        Waiter oldValue = Waiter.UNSET;
        synchronized (future) {
            Waiter current = future.waiters;
            if (current != oldValue) {
                future.waiters = oldValue;
            }
            return current;
        }
    }
}
