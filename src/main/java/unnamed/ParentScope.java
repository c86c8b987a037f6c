/*
 * The scope a native function was made in.
 */
package unnamed;

public final class ParentScope {
    public final Scriptable parent;

    public ParentScope(Scriptable parent) {
        this.parent = parent;
    }
}
