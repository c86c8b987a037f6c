/*
 * Wraps native results as script values.
 */
package unnamed;

public final class Values {
    /**
     * An existing ScriptValue comes back as it is; any other object, null included, is boxed in a
     * new value on the runtime prototype.
     */
    public static ScriptValue wrap(Object value) {
        if (value instanceof ScriptValue) {
            return (ScriptValue) value;
        }
        ScriptValue wrapped = new ScriptValue(Globals.runtime().prototype);
        wrapped.value = value;
        return wrapped;
    }
}
