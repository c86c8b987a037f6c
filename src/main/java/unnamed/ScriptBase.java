/*
 * A script object whose members are ArgValues and whose natives come from its prototype chain.
 */
package unnamed;

public class ScriptBase extends Scriptable {
    public static PrototypeDesc prototype = new PrototypeDesc(new MethodDef[0], null);

    public ScriptBase(Scriptable parent, Object scope) {
        throw new RuntimeException("not implemented");
    }

    public Object invokeDefault(int id, Arguments args) {
        throw new RuntimeException("not implemented");
    }

    public void setFlag(int flag) {
        throw new RuntimeException("not implemented");
    }

    public void setMode(int mode) {
        throw new RuntimeException("not implemented");
    }

    public void setCount(int count) {
        throw new RuntimeException("not implemented");
    }

    public void bindTarget(int id, ScriptBase target) {
        throw new RuntimeException("not implemented");
    }

    public void setMember(String name, ArgValue value) {
        throw new RuntimeException("not implemented");
    }

    public void abort() {
        throw new RuntimeException("not implemented");
    }
}
