/*
 * A script function implemented natively.
 */
package unnamed;

public class BuiltinFunction extends ScriptBase {
    public static PrototypeDesc definition = new PrototypeDesc(new MethodDef[0], null);

    public BuiltinFunction(Scriptable scope, ParentScope parent) {
        super(scope, parent);
    }

    public Object dispatch(int id, Arguments args) {
        throw new RuntimeException("not implemented");
    }
}
