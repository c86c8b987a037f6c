/*
 * Reads the color of a text record.
 */
package unnamed;

public final class OffsetReader {
    public static int read(DataReader reader, boolean alpha) {
        return ColorReader.read(reader, alpha);
    }
}
