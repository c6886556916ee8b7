/*
 * Static reflection-based updaters allowing atomic get, set and compare-and-set on named fields of
 * hr6 and Segment instances without atomic wrapper objects. Each named field must exist as a
 * volatile field of the stated type, or class initialization fails.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ReferenceUpdaters extends vi3 {

    public final static AtomicReferenceFieldUpdater threadUpdater = AtomicReferenceFieldUpdater.newUpdater(hr6.class, Thread.class, "a");
    public final static AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(hr6.class, hr6.class, "b");
    public final static AtomicReferenceFieldUpdater headUpdater = AtomicReferenceFieldUpdater.newUpdater(Segment.class, hr6.class, "d");
    public final static AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(Segment.class, Status2.class, "c");
    public final static AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(Segment.class, Object.class, "b");
}
