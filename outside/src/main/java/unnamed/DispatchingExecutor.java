/*
 * Executor whose kind byte selects how target is interpreted when a Runnable is submitted. Targets
 * include a plain or safe main-thread handler, a holder's handler, an initialized scheduler, and a
 * handler-thread holder. kind and target are fixed at construction, so each constructor must pair
 * a kind with a target of the type execute will cast to.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class DispatchingExecutor implements Executor {
    public final byte kind;
    public final Object target;
    public DispatchingExecutor(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
        
    }
    /**
     * For kind 5 this builds a BaseHandler on the main looper, which execute reaches through its
     * default branch. Every other kind gets a SafeHandler, which kind 2 requires.
     */
    public DispatchingExecutor(byte kind) {
        this.kind = kind;

        switch (kind) {
        case 5:
            BaseHandler baseHandler = new BaseHandler(Looper.getMainLooper(), (byte) 1, false);
            Looper mainLooper = Looper.getMainLooper();
            target = baseHandler;

            return;
        default:
            target = new SafeHandler(Looper.getMainLooper(), (byte) 4);
            return;
        }
    }
    @Override
    public final void execute(final Runnable command) {

        byte kind = this.kind;
        Object $target = this.target;

            switch (kind) {
            case 0: {
                ((BaseHandler) $target).post(command);
                return;
            }
            case 1: {
            	HandlerHolder hHolder = (HandlerHolder) $target;
                ((Handler) hHolder.handler).post(command);
                return;
            }
            case 2:
                Looper mainLooper = Looper.getMainLooper();
                boolean flag = mainLooper.getThread() == Thread.currentThread();
                
                
                // On the main thread the command runs inline instead of being posted. Anything it
                // throws is reported when a context exists and the error-reporting flag is on,
                // then rethrown to the caller.
                if (flag) {
                    try {
                        command.run();
                        return;
                    } catch (Throwable t) {
                        
                         ErrorReporter errorReporter = AdsRuntime.INSTANCE.errorReporter;
                         AdsEnvironment environment = AdsRuntime.INSTANCE.environment;
                        
                        Context context = environment.context;
                        
                        
                        if (context != null) {
                        	boolean test = false;
                            // An IllegalStateException while reading the flag is treated as
                            // disabled, so reporting is skipped rather than failing.
                            try {
                                test = (Boolean) FeatureFlags.ERROR_REPORTING.get();
                            } catch (IllegalStateException e) {
                                test = false;
                            }
                            if (test) {
                                ErrorReporting.report(context, t);
                            }
                        }

                        throw t;
                    }
                    
                    
                } else {
                   ((SafeHandler) $target).post(command);
                   return;
                    
                    
                }
            case 3: {
                SchedulerContext holder = (SchedulerContext) ((ExecutorHolder) $target).holder;
                Scheduler scheduler = holder.scheduler;
                // The scheduler is required to be initialized before posting, so a command is not
                // queued on an unready scheduler.
                SchedulerContext.requireInitialized(scheduler);
                scheduler.post(command);
                return;
            }
            case 4: {
                HandlerThreadHolder threadHandler = (HandlerThreadHolder) $target;
                threadHandler.execute(command);
                return;
            }
            default: {
                ((BaseHandler) $target).post(command);
                return;
            }
            }
    }
    public DispatchingExecutor(Looper looper) {
        // Kind 0 posts straight to a BaseHandler bound to the given looper.
        this.kind = 0;
        this.target = new BaseHandler(looper, (byte) 3);
    }
}
