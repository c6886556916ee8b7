/*
 * Base handler whose process does nothing, whose priority is 0 and whose supported-key set is
 * empty. Subclasses override the parts they need.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public abstract class BaseHandler {
    public static final ListenerSentinel defaultListener = new ListenerSentinel();

    public void process(HandlerRequest request, HandlerCallback callback) {
    }

    public int getPriority() {
        return 0;
    }

    public Set getSupportedKeys() {
        return Collections.emptySet();
    }
}
