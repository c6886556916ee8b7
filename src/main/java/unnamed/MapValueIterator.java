/*
 * Turns an iterator over map entries into one over their values. hasNext and remove delegate to
 * the source, and next passes each element through extractValue, which subclasses may override.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public abstract class MapValueIterator implements Iterator {
   public final Iterator source;

   public MapValueIterator(Iterator iterator) {
      // Fails fast with NullPointerException for a null iterator.
      iterator.getClass();
      this.source = iterator;
   }

   public Object extractValue(Object entry) {
      return ((Map.Entry)entry).getValue();
   }

   @Override
   public final boolean hasNext() {
      return this.source.hasNext();
   }

   @Override
   public final Object next() {
      return this.extractValue(this.source.next());
   }

   @Override
   public final void remove() {
      this.source.remove();
   }
}
