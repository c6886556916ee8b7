/*
 * Abstract list base that passes false to BaseList and declares RandomAccess, marking subclasses
 * as fast to index.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ReadOnlyRandomList<E> extends BaseList<E> implements RandomAccess {

    protected ReadOnlyRandomList() {
        super(false);
    }
}
