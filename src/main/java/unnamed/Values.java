/*
 * Wraps native results as script values.
 */
package unnamed;

public final class Values {
    public static ScriptValue wrap(Object value) {
        throw new RuntimeException("not implemented");
    }
}
