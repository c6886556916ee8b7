/*
 * Closeable runner whose execute takes a flag, a two-argument Kotlin function, and a Continuation
 * for suspending completion.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface TaskRunner extends AutoCloseable {
    Object execute(final boolean bool, final Function2 func,
            final Continuation completion);
}
