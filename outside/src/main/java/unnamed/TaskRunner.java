package unnamed;

public interface TaskRunner extends AutoCloseable {
    Object execute(final boolean bool, final CoroutineInterface func,
            final CoroutineContinuation completion);
}
