/*
 * Turns an elapsed deadline into coroutine cancellation. When run as a Runnable, it builds a
 * timeout message from `timeMillis`, prefixed with the coroutine's quoted name if its context
 * carries a `CoroutineLabel`. It then cancels the coroutine with a `CoroutineTimeoutException`
 * that refers back to this object.
 */
package unnamed;

public final class CoroutineTimeout extends ScopedCoroutine implements Runnable {
    public final long timeMillis;

    public CoroutineTimeout(long timeMillis, CoroutineContinuation continuation) {
        super(continuation, continuation.getContext());
        this.timeMillis = timeMillis;
    }

    @Override
    public final String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.describe());
        sb.append("(timeMillis=");
        return Formats.appendValue(sb, this.timeMillis, ')');
    }

    @Override
    public final void run() {
        ContextMap context = this.context;
        // The context comes from the superclass, and the label lookup below needs it to be
        // non-null.
        MetadataBase.requireNotNull(context);
        CoroutineLabel label = (CoroutineLabel) context.get(CoroutineLabel.KEY);
        String coroutineName = label != null ? label.name : null;
        long millis = this.timeMillis;
        String str = Formats.format(millis, "Timed out waiting for ", "");
        String reason;
        if (coroutineName != null) {
            StringBuilder sb = Formats.joinParts("Coroutine \"", coroutineName, "\" ");
            // The empty check keeps `charAt(0)` from throwing; lowering the first letter lets the
            // formatted text read on after the `Coroutine "name" ` prefix.
            if (str.length() > 0) {
                char first = str.charAt(0);
                str = Character.toLowerCase(first) + str.substring(1);
            }
            reason = sb.append(str).toString();
        } else {
            reason = str;
        }
        // The exception keeps a reference to this coroutine, so the cancellation can be linked to
        // the timeout that raised it.
        CoroutineTimeoutException timeout = new CoroutineTimeoutException(reason, this);
        cancelCoroutine(timeout);
    }
}
