package unnamed;

public final class ExecuteTask implements Runnable {
    public final byte kind;
    public final TaskRunner runnable;

    public ExecuteTask(TaskRunner taskRunner, byte b) {
        this.kind = b;
        this.runnable = taskRunner;
    }

    // Kind 0 runs the task directly; any other kind re-posts it on the runner's executor
    @Override
    public final void run() {
        byte kind = this.kind;
        TaskRunner runner = this.runnable;
        switch (kind) {
            case 0:
                runner.run();
                return;
            default:
                runner.executor.execute(new ExecuteTask(runner, (byte) 0));
                return;
        }
    }
}
