/*
 * Lazily yields only those elements of a source iterator that pass a filter. Mode 0 asks an
 * ElementFilter to accept each element, and mode 1 keeps elements that the allowed Set contains.
 * hasNext reads ahead until it finds a match and caches it in nextValue, tracking progress in a
 * state byte. next hands out that cached value and resets the state, so the following hasNext
 * searches again.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public final class FilteringIterator extends BaseIterator {
  public Iterator source;
  public Object filter;
  public byte mode = (byte)0;
  public Object nextValue;
  // 1 = value ready, 2 = not computed, 3 = exhausted, 4 = computing
  public byte state;

  public FilteringIterator(Iterator iterator, ElementFilter predicate) {
    this();
    this.mode = 0;
    this.source = iterator;
    this.filter = predicate;
  }

  public FilteringIterator(IntersectionView view, Set elements, Set allowed) {
    this();
    this.mode = 1;
    this.filter = allowed;
    this.source = elements.iterator();
  }

  public FilteringIterator() {
    super((byte)5);
    this.state = (byte)2;
  }

  @Override
  public final boolean hasNext() {
    // State 4 marks a search in progress, and this check guards against hasNext being reentered
    // during it, for example from inside the filter.
    MapUtils2.checkState(this.state != 4);
    if (this.state == 0) {
      throw null;
    }
    // Subtracting one maps state 1 (ready) to case 0 and state 3 (exhausted) to case 2; state 2
    // falls through to the search.
    switch(this.state - 1) {
      case 0:
        return true;
      case 2:
        return false;
      default:
        this.state = 4;

        Object found = null;
        Object candidate;
        search:
        switch(this.mode) {
          case 0:
            do {
              if (!this.source.hasNext()) {
                this.state = 3;
                break search;
              }

              candidate = this.source.next();
            } while(!((ElementFilter)this.filter).accept(candidate));
            found = candidate;
            break;
          default:
            do {
              if (!this.source.hasNext()) {
                this.state = 3;
                break search;
              }

              candidate = this.source.next();
            } while(!((Set)this.filter).contains(candidate));
            found = candidate;
            break;
        }

        // On exhaustion found is still null, so any stale cached value is cleared as well.
        this.nextValue = found;
        if (this.state == 3) {
          return false;
        }

        this.state = 1;
        return true;
    }
  }

  @Override
  public final Object next() {
    if (!this.hasNext()) {
      IteratorErrors.noSuchElement();
      return null;
    } else {
      // Resetting to 2 before returning makes the next hasNext fetch a fresh element instead of
      // returning this one again.
      this.state = 2;
      Object value = this.nextValue;
      this.nextValue = null;
      return value;
    }
  }
}
