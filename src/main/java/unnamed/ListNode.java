/*
 * One placed character of a timeline.
 */
package unnamed;

public class ListNode extends DisplayNode {
    public ListNode next;
    public ListNode prev;
    public int position;
    public int stamp;
    public int mode;
    public Transform transform = new Transform();
    public Symbol symbol;

    public boolean isDead() {
        throw new RuntimeException("not implemented");
    }

    public boolean isLocked() {
        throw new RuntimeException("not implemented");
    }

    public boolean isPinned() {
        throw new RuntimeException("not implemented");
    }

    public boolean isBound() {
        throw new RuntimeException("not implemented");
    }

    public boolean isNamedNode() {
        throw new RuntimeException("not implemented");
    }

    public boolean accepts(ListNode node) {
        throw new RuntimeException("not implemented");
    }

    public void adoptTransform(Transform transform) {
        throw new RuntimeException("not implemented");
    }

    public void release() {
        throw new RuntimeException("not implemented");
    }

    public void attach() {
        throw new RuntimeException("not implemented");
    }

    public void notifyChanged() {
        throw new RuntimeException("not implemented");
    }

    public void setName(String name) {
        throw new RuntimeException("not implemented");
    }

    public void setDictionary(Dictionary dictionary) {
        throw new RuntimeException("not implemented");
    }

    public void draw(Canvas target) {
        throw new RuntimeException("not implemented");
    }
}
