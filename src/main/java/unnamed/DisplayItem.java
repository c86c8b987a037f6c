/*
 * A definition that draws in its bounds.
 */
package unnamed;

public class DisplayItem extends Symbol {
    public Rect bounds = new Rect();

    /** Reads the id; subclasses read the rest of their tag. */
    public int parseHeader(DataReader reader, Resolver resolver) {
        return this.parse(reader, resolver);
    }
}
