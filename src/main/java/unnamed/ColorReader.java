/*
 * Reads an RGB or RGBA color record.
 */
package unnamed;

public final class ColorReader {
    public static int read(Reference in, boolean alpha) {
        throw new RuntimeException("not implemented");
    }
}
