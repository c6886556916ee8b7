/*
 * Single-method callback that maps one long value to another long.
 */
package unnamed;

public interface LongUnaryFunction {
    long apply(long value);
}
