/*
 * Releasable handle that links a child to its parent Job and lets the child report its
 * cancellation.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public interface ChildLink extends DisposableHandle {
    boolean childCancelled(Throwable th);

    Job getParent();
}
