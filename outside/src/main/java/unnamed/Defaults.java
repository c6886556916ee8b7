/*
 * Holds the constant 0. Its static initializer also reads ConstantHolder.value, which initializes
 * that class.
 */
package unnamed;

public abstract class Defaults {
    public static final int value;

    static {
        value = 0;
        int i = ConstantHolder.value;
    }
}
