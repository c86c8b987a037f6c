/*
 * A definition that can be placed on a timeline; the plain one draws nothing.
 */
package unnamed;

public class Symbol extends Definition {
    /** A new node showing this symbol at the depth. */
    public ListNode createNode(int depth) {
        NamedNode node = new NamedNode();
        node.symbol = this;
        node.position = depth;
        return node;
    }

    /** Draws the symbol in its own coordinates. */
    public void draw(Canvas target) {
    }
}
