/*
 * Read-only window onto a parent ImmutableList, given by an offset and a size. All reads,
 * backing-array bounds and sub-slices are translated into the parent's coordinates. No elements
 * are stored here.
 */
package unnamed;

public final class ImmutableListSlice extends ImmutableList {
    
        public final ImmutableList parent;
        public final transient int offset;
        public final transient int size;
         
        public ImmutableListSlice( ImmutableList parent, int offset, int size) {
          this.parent = parent;
           this.offset = offset;
           this.size = size;
        }
         
        @Override
        public final int internalArrayEnd() {
          // For example, a parent starting at 2 with offset 3 and size 4 gives a start of 5 and an
          // end of 9.
          return parent.internalArrayStart() + offset + size;
        }
        
        @Override
        public final int internalArrayStart() {
          return parent.internalArrayStart() + offset;
        }
        
        @Override
        public final boolean isPartialView() {
          return true;
        }
        
        @Override
        public final Object get(int index) {
          // The index is checked against this slice's size, not the parent's, so positions past
          // the window are rejected before the offset is added.
          Preconditions.checkElementIndex(index, size);
          int sourceIndex = index + offset;
          return parent.get(sourceIndex);
        }
        
        @Override
        public final Object[] internalArray() {
          return parent.internalArray();
        }
        
        @Override
        public final ImmutableList subList(int fromIndex, int toIndex) {
          Preconditions.checkPositionIndexes(fromIndex, toIndex, size);
          int offset = this.offset;
          // Sub-slices are requested from the parent directly, so slices never nest. With offset
          // 3, subList(1, 3) becomes parent.subList(4, 6).
          return parent.subList(fromIndex + offset, toIndex + offset);
        }
        
        @Override
        public final int size() {
          return size;
        }
}
