/*
 * A native method of a prototype: name, id and flags.
 */
package unnamed;

public final class MethodDef {
    public MethodDef(String name, int id, int flags) {
        throw new RuntimeException("not implemented");
    }
}
