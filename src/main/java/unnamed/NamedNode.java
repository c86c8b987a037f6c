/*
 * A placed character with an instance name.
 */
package unnamed;

public class NamedNode extends ListNode {
    public String name;

    public boolean hasName() {
        return this.name != null && this.name.length() > 0;
    }

    public void setName(String name) {
        this.name = name;
    }
}
