/*
 * A script object: its kind and members.
 */
package unnamed;

public abstract class Scriptable {
    /** 20 for an XML object, 0 for the others. */
    public abstract int kind();

    /** The member of that name, undefined when there is none. */
    public abstract Object get(String name);

    public abstract void put(String name, Object value);
}
