/*
 * Builds a new LaunchTask on every get call from the context held by a ContextModule and an intent
 * fetched from an IntentFactory.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class ContextIntentProvider implements ValueFactory {
    public final ValueProvider contextProvider;
    public final ValueProvider intentProvider;

    public ContextIntentProvider(ContextModule contextModule, IntentFactory intentFactory) {
        this.contextProvider = contextModule;
        this.intentProvider = intentFactory;
    }

    @Override // unnamed.ValueFactory
    public final LaunchTask get() {
        // The cast relies on contextProvider being the ContextModule passed to the constructor,
        // which is the only place it is set.
        Context contextA = ((ContextModule) this.contextProvider).context();
        // The intent provider is queried anew on each call, so each task gets whatever intent it
        // returns at that moment.
        Intent intent = (Intent) this.intentProvider.get();
        return new LaunchTask(contextA, intent, (byte) 2);
    }
}
