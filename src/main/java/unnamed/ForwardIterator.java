/*
 * Walks a NodeList from the head; next gives null at the end.
 */
package unnamed;

public final class ForwardIterator {
    private ListNode current;

    public ForwardIterator(ListNode start) {
        this.current = start;
    }

    public boolean atEnd() {
        return this.current == null;
    }

    public ListNode next() {
        ListNode node = this.current;
        if (node != null) {
            this.current = node.next;
        }
        return node;
    }
}
