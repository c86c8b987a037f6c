/*
 * Reads the color of a text record.
 */
package unnamed;

public final class OffsetReader {
    public static int read(DataReader reader, boolean alpha) {
        throw new RuntimeException("not implemented");
    }
}
