/*
 * A definition that draws in its bounds.
 */
package unnamed;

public class DisplayItem extends Symbol {
    public Rect bounds = new Rect();

    public int parseHeader(DataReader reader, Resolver resolver) {
        throw new RuntimeException("not implemented");
    }
}
