/*
 * Supplies a signal as a PendingResult, with each branch chosen by flags read from FlagRegistry on
 * every call. The data comes either from the process-wide ChangeListener state or from a client
 * owned by this provider, and is mapped to a detailed or a basic result on the shared executor
 * pool.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SignalProvider implements SignalSource {
    public final Context context;
    public final ScheduledExecutorService scheduler;
    public final TaskExecutor executor;
    public final SignalConfig config;
    public SignalClient client;

    public SignalProvider(Context context, SignalConfig config, ScheduledExecutorService scheduler, TaskExecutor executor) {
        // Without the shared client, signals come from an own client instance.
        if (!((Boolean) FlagRegistry.instance.flags.get(Flags.sharedSignalClient)).booleanValue()) {
            // client is created only when the shared flag is off at construction; otherwise it
            // stays null.
            this.client = new SignalClient(context, (byte) 1);
        }
        this.context = context;
        this.config = config;
        this.scheduler = scheduler;
        this.executor = executor;
    }

    @Override
    public final PendingResult fetchSignal() {
        if (((Boolean) FlagRegistry.instance.flags.get(Flags.signalEnabled)).booleanValue() && !((Boolean) FlagRegistry.instance.flags.get(Flags.signalKillSwitch)).booleanValue()) {
            // The basic and the detailed signal read the same source: the shared client's data when
            // it is shared, this provider's own client otherwise.
            SignalData signalData;
            if (((Boolean) FlagRegistry.instance.flags.get(Flags.sharedSignalClient)).booleanValue()) {
                // refresh is called with false before the read; the lock guards only the read of
                // ChangeListener.current.
                ChangeListener.refresh(this.context, false);
                synchronized (ChangeListener.lock) {
                    signalData = ChangeListener.current;
                }
            } else {
                signalData = this.client.getData();
            }
            if (((Boolean) FlagRegistry.instance.flags.get(Flags.detailedSignal)).booleanValue()) {
                // Missing data gives the same empty result as the switched-off case rather than an
                // error.
                if (signalData == null) {
                    return StreamUtils.completed(new SignalResult(null, -1, (byte) 0));
                }
                PendingResult future = StreamUtils.transform(Flows.from(signalData), Mappers.detailedResult, ExecutorPool.shared);
                // The optional timeout takes its length in milliseconds from a flag and runs on
                // scheduler; exceptions from the mapping or the timeout are handled by
                // SelectorFunction on executor instead of failing the result.
                if (((Boolean) FlagRegistry.instance.flags.get(Flags.signalTimeoutEnabled)).booleanValue()) {
                    future = StreamUtils.withTimeout(future, ((Long) FlagRegistry.instance.flags.get(Flags.signalTimeoutMs)).longValue(), TimeUnit.MILLISECONDS, this.scheduler);
                }
                return StreamUtils.catching(future, Exception.class, new SelectorFunction(this, (byte) 5), this.executor);
            }
            // The basic path has no null check, no timeout and no exception handler.
            return StreamUtils.convert(Flows.from(signalData), Converters.basicResult, ExecutorPool.shared);
        }
        // Signals are switched off: answer with an empty result.
        return StreamUtils.completed(new SignalResult(null, -1, (byte) 0));
    }

    @Override
    public final int getType() {
        return 11;
    }
}
