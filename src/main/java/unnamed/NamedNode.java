/*
 * A placed character with an instance name.
 */
package unnamed;

public class NamedNode extends ListNode {
    public String name;

    public boolean hasName() {
        throw new RuntimeException("not implemented");
    }
}
