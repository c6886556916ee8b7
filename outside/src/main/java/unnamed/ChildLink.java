/*
 * Releasable handle that links a child to its ParentTask and lets the child report its
 * cancellation.
 */
package unnamed;

public interface ChildLink extends ReleasableHandle {
    boolean childCancelled(Throwable th);

    ParentTask getParent();
}
