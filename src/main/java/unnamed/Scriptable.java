/*
 * A script object: its kind and members.
 */
package unnamed;

public class Scriptable {
    public int kind() {
        throw new RuntimeException("not implemented");
    }
}
