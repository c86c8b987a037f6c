/*
 * A callable script value; a plain value wrapped by Values.wrap gives undefined when called.
 */
package unnamed;

public class ScriptValue {
    public final PrototypeDesc prototype;
    /** The value Values.wrap wrapped. */
    public Object value;

    public ScriptValue(PrototypeDesc prototype) {
        this.prototype = prototype;
    }

    /** Calls this value with target as this. */
    public Object apply(ScriptValue target, Arguments args) {
        return Conversions.UNDEFINED;
    }
}
