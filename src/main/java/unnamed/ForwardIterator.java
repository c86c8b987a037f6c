/*
 * Walks a NodeList from the head.
 */
package unnamed;

public final class ForwardIterator {
    public ForwardIterator(ListNode start) {
        throw new RuntimeException("not implemented");
    }

    public boolean atEnd() {
        throw new RuntimeException("not implemented");
    }

    public ListNode next() {
        throw new RuntimeException("not implemented");
    }
}
