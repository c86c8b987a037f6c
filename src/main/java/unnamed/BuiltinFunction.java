/*
 * A script function implemented natively: a direct call runs invoke, its native methods (by the
 * ids of getDefinition) run dispatch.
 */
package unnamed;

public abstract class BuiltinFunction extends ScriptBase {
    public static PrototypeDesc definition = new PrototypeDesc(new MethodDef[0], null);

    public BuiltinFunction(Scriptable scope, ParentScope parent) {
        super(scope, parent);
    }

    public abstract PrototypeDesc getDefinition();

    public abstract Object invoke(Scriptable scope, Arguments args);

    public PrototypeDesc getPrototype() {
        return getDefinition();
    }

    public Object invokeNative(Scriptable target, int id, Arguments args) {
        return dispatch(id, args);
    }

    public Object dispatch(int id, Arguments args) {
        return invokeDefault(id, args);
    }
}
