/*
 * Wraps a set through SetHolder and adds a mutable changed flag.
 */
package unnamed;

import java.util.Set;

public final class SelectionSet extends SetHolder
{
    public boolean changed;

    public SelectionSet(final Set set)
    {
        super(set);
    }
}
