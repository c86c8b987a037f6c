/*
 * A script object whose members are ArgValues and whose native methods are found by name in the
 * PrototypeDesc chain of the object that serves it; it also keeps the load state XmlObject sets.
 */
package unnamed;

import java.util.Hashtable;

public class ScriptBase extends Scriptable {
    public static PrototypeDesc prototype = new PrototypeDesc(new MethodDef[0], null);
    private final Hashtable members = new Hashtable();
    /** The object this one was made from, whose natives serve it; null: it serves itself. */
    private final ScriptBase maker;
    /** The state the XML natives set: load flag, send mode, node count, bound response. */
    int flag;
    int mode;
    int count;
    int targetId;
    ScriptBase target;

    /** scope, the scope it was made in, is not kept: scripts here run in one scope. */
    public ScriptBase(Scriptable parent, Object scope) {
        maker = (ScriptBase) parent;
    }

    public int kind() {
        return maker instanceof XmlObject ? 20 : 0;
    }

    public Object get(String name) {
        ArgValue value = (ArgValue) members.get(name);
        return value == null ? Conversions.UNDEFINED : value.value;
    }

    public void put(String name, Object value) {
        setMember(name, new ArgValue(value));
    }

    public void setMember(String name, ArgValue value) {
        members.put(name, value);
    }

    public PrototypeDesc getPrototype() {
        return prototype;
    }

    /** Runs native method id with target as this. */
    public Object invokeNative(Scriptable target, int id, Arguments args) {
        return invokeDefault(id, args);
    }

    public Object invokeDefault(int id, Arguments args) {
        return Conversions.UNDEFINED;
    }

    /** Calls the native method of that name; undefined when there is none. */
    public Object callNative(String name, Arguments args) {
        ScriptBase server = maker != null ? maker : this;
        for (PrototypeDesc d = server.getPrototype(); d != null; d = d.parent) {
            for (int i = 0; i < d.methods.length; i++) {
                if (d.methods[i].name.equals(name)) {
                    return server.invokeNative(this, d.methods[i].id, args);
                }
            }
        }
        return Conversions.UNDEFINED;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void bindTarget(int id, ScriptBase target) {
        targetId = id;
        this.target = target;
    }

    public void abort() {
        flag = 0;
        target = null;
    }
}
