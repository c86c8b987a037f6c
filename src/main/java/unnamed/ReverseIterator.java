/*
 * Walks a NodeList from the tail; next gives null at the end.
 */
package unnamed;

public final class ReverseIterator {
    public ListNode current;

    public ReverseIterator(ListNode start) {
        this.current = start;
    }

    public boolean atEnd() {
        return this.current == null;
    }

    public ListNode next() {
        ListNode node = this.current;
        if (node != null) {
            this.current = node.prev;
        }
        return node;
    }
}
