/*
 * A definition that can be placed on a timeline; the plain one draws nothing.
 */
package unnamed;

public class Symbol extends Definition {
    public ListNode lookup(int depth) {
        throw new RuntimeException("not implemented");
    }

    public void draw(Canvas target) {
        throw new RuntimeException("not implemented");
    }
}
