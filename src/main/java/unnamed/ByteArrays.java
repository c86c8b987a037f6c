/*
 * Converts a table of 2-byte entries.
 */
package unnamed;

public final class ByteArrays {
    public static void convert(byte[] src, int srcOffset, byte[] dst, int dstOffset, int count) {
        throw new RuntimeException("not implemented");
    }
}
