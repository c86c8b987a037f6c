/*
 * A native method of a prototype: the name scripts call and the id its object switches on.
 */
package unnamed;

public final class MethodDef {
    public final String name;
    public final int id;

    /** flags (call attributes) are not needed by this player. */
    public MethodDef(String name, int id, int flags) {
        this.name = name;
        this.id = id;
    }
}
