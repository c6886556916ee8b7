/*
 * AutoCloseable holder that exposes its current value and accepts a newly published one.
 */
package unnamed;

public interface ValueHolder extends AutoCloseable {
    Object current();

    void publish(Object obj);
}
