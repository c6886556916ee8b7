/*
 * Immutable list over an object array whose first count slots hold the elements. The array is
 * stored and returned by reference, not copied.
 */
package unnamed;

import j$.util.Objects;

public final class ArrayImmutableList extends ImmutableCollection {
  public static final ArrayImmutableList EMPTY = new ArrayImmutableList(0, new Object[0]);

  public final transient Object[] elements;

  /**
   * May be smaller than elements.length. Every accessor uses count, so slots beyond it are
   * ignored.
   */
  public final transient int count;

  public ArrayImmutableList(int count, Object[] elements) {
    super((byte)1);
    this.elements = elements;
    this.count = count;
  }

  @Override
  public final int copyInto(Object[] dst) {
    System.arraycopy(this.elements, 0, dst, 0, this.count);
    return this.count;
  }

  @Override
  public final int internalArrayEnd() {
    return this.count;
  }

  @Override
  public final int internalArrayStart() {
    return 0;
  }

  @Override
  public final Object get(int paramInt) {
    Preconditions.checkElementIndex(paramInt, this.count);
    // The index is checked against count, not the array length, and a null slot raises
    // NullPointerException.
    return Objects.requireNonNull(this.elements[paramInt]);
  }

  @Override
  public final Object[] internalArray() {
    return this.elements;
  }

  @Override
  public final int size() {
    return this.count;
  }
}
