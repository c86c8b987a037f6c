/*
 * Walks a NodeList from the tail.
 */
package unnamed;

public final class ReverseIterator {
    public ListNode current;

    public ReverseIterator(ListNode start) {
        throw new RuntimeException("not implemented");
    }

    public boolean atEnd() {
        throw new RuntimeException("not implemented");
    }

    public ListNode next() {
        throw new RuntimeException("not implemented");
    }
}
