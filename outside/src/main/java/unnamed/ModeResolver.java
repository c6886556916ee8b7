/*
 * Uses a one-byte mode, fixed at construction, to choose which task is submitted to a
 * FutureExecutor and which numeric code is reported. resolveMode and getCode switch on the same
 * mode. Mode 3 submits a SignalTask built around this instance and reports 27, while any mode
 * outside 0 to 4 falls back to SignalTask.FALLBACK_TASK and code 51.
 */
package unnamed;

import android.content.Context;

public final class ModeResolver implements SignalSource {
    public static String cachedText;
    public final byte mode;
    public final FutureExecutor source;

    public ModeResolver(Context context, FutureExecutor executor) {
        // This constructor ignores the context and always fixes mode 3.
        this.mode = (byte) 3;
        this.source = executor;
    }

    @Override // unnamed.SignalSource
    public final PendingResult resolveMode() {
        byte b2 = this.mode;
        FutureExecutor executor = this.source;
        switch (b2) {
            case 0:
                return executor.submit(new SignalTask((byte) 2));
            case 1:
                return executor.submit(SignalTask.SHARED_TASK);
            case 2:
                return executor.submit(StaticSignalTask.INSTANCE);
            case 3:
                return executor.submit(new SignalTask(this));
            case 4:
                return executor.submit(new SignalTask((byte) 5));
            default:
                return executor.submit(SignalTask.FALLBACK_TASK);
        }
    }

    public ModeResolver(FutureExecutor executor, byte b2) {
        this.mode = b2;
        this.source = executor;
    }

    @Override // unnamed.SignalSource
    public final int getCode() {
        switch (this.mode) {
            case 0:
                return 55;
            case 1:
                return 20;
            case 2:
                return 24;
            case 3:
                return 27;
            case 4:
                return 45;
            default:
                return 51;
        }
    }
}
