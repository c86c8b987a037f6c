/*
 * Walks a NodeList from the tail; next gives null at the end.
 */
package unnamed;

public final class ReverseIterator extends ForwardIterator {
    public ReverseIterator(ListNode start) {
        super(start);
    }

    ListNode step(ListNode node) {
        return node.prev;
    }
}
