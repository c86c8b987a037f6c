/*
 * Walks a NodeList from the head; next gives null at the end.
 */
package unnamed;

public class ForwardIterator {
    public ListNode current;

    public ForwardIterator(ListNode start) {
        this.current = start;
    }

    public boolean atEnd() {
        return this.current == null;
    }

    public ListNode next() {
        ListNode node = this.current;
        if (node != null) {
            this.current = this.step(node);
        }
        return node;
    }

    /** The node that follows node in this walk's direction. */
    ListNode step(ListNode node) {
        return node.next;
    }
}
