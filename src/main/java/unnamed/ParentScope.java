/*
 * The scope a native function was made in.
 */
package unnamed;

public final class ParentScope {
    public ParentScope(Scriptable parent) {
        throw new RuntimeException("not implemented");
    }
}
