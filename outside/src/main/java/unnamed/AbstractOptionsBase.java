/*
 * Abstract OptionsInterface base over AbstractBaseBase; its constructor passes null upward, and
 * DEFAULT_FLAGS is zero.
 */
package unnamed;

public abstract class AbstractOptionsBase extends AbstractBaseBase implements OptionsInterface {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected AbstractOptionsBase() {
        super(null);
    }
}
