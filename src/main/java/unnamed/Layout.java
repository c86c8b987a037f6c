/*
 * Fits the movie frame into the output and repaints it.
 */
package unnamed;

public class Layout {
    public void apply(FontSource source, Scale scale) {
        throw new RuntimeException("not implemented");
    }

    public void flush() {
        throw new RuntimeException("not implemented");
    }
}
