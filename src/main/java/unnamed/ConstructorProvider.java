/*
 * Supplies a reflective Constructor. Obtaining it may fail with class-lookup, access,
 * missing-method or invocation exceptions.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public interface ConstructorProvider {
    Constructor getConstructor() throws ClassNotFoundException,
        IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
