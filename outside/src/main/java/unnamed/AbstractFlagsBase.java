/*
 * Abstract FlagsInterface base over BaseOptionsBase, with DEFAULT_FLAGS fixed at zero.
 */
package unnamed;

public abstract class AbstractFlagsBase extends BaseOptionsBase implements FlagsInterface {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
