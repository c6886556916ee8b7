/*
 * BaseHandler that adds error handling around message processing. dispatch reports any throwable
 * when a context exists and the reporting flag is on, then rethrows it. handleMessage catches
 * Exceptions, reports them through the environment under a fixed label, and does not rethrow them.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

public final class SafeHandler extends BaseHandler {
    public SafeHandler(Looper looper, byte kind) {
        super(looper, kind);
    }
    @Override
    public final void dispatch(Message msg) {
    	Context context;
        try {
        	 super.dispatch(msg);
        	 return;
        } catch (Throwable t) {
        	 ErrorReporter errorReporter = AdsRuntime.INSTANCE.errorReporter;
             AdsEnvironment environment = AdsRuntime.INSTANCE.environment;
            
            context = environment.context;
            
            
            if (context != null) {
            	boolean test = false;
                try {
                    // A flag read that throws IllegalStateException counts as disabled.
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
    }
    @Override
    public final void handleMessage(Message msg) {
        try {
            super.handleMessage(msg);
        } catch (Exception t) {
        	 AdsEnvironment environment = AdsRuntime.INSTANCE.environment;
            environment.report("AdMobHandler.handleMessage", t);
        }
    	
    }
}
