/*
 * Implements two listener interfaces by passing each event, unchanged and synchronously, to the
 * matching wrapped listener, so one object can be registered where either type is expected.
 */
package unnamed;

public final class ForwardingListener implements FirstEventListener, SecondEventListener
{
    public final FirstEventListener firstListener;
    public final SecondEventListener secondListener;

    public ForwardingListener(final FirstEventListener firstListener, final SecondEventListener secondListener)
    {
        this.firstListener = firstListener;
        this.secondListener = secondListener;
    }

    @Override
    public final void forwardToFirst(final EventB eventB)
    {
        this.firstListener.forwardToFirst(eventB);
    }

    @Override
    public final void forwardToSecond(final EventA eventA) {
        this.secondListener.forwardToSecond(eventA);
    }
}
