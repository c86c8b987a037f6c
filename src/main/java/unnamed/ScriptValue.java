/*
 * A callable script value.
 */
package unnamed;

public class ScriptValue {
    public ScriptValue(PrototypeDesc prototype) {
        throw new RuntimeException("not implemented");
    }
}
