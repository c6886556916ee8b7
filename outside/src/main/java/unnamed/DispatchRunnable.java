/*
 * Runs one static step of yads.DispatchHelper on a stored helper, chosen by a type code: 0 starts,
 * 1 updates, 2 completes, and any other code cancels. The step runs on whichever thread executes
 * this runnable.
 */
package unnamed;

public final class DispatchRunnable implements Runnable
{
    // Selects which helper step run() performs
    public final byte type;
    public final yads.DispatchHelper callback;

    public DispatchRunnable(final yads.DispatchHelper callback, final byte type)
    {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 1:
                yads.DispatchHelper.update(this.callback);
                break;
            case 0:
                yads.DispatchHelper.start(this.callback);
                break;
            case 2:
                yads.DispatchHelper.complete(this.callback);
                break;
            default:
                yads.DispatchHelper.cancel(this.callback);
                break;
        }
    }
}
