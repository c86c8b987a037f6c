/*
 * Converts a table of 2-byte entries.
 */
package unnamed;

public final class ByteArrays {
    /**
     * Copies count little-endian entries, keeping the order Bytes.readShort reads; in place it
     * leaves the table as it is, so converting the same data twice does no harm.
     */
    public static void convert(byte[] src, int srcOffset, byte[] dst, int dstOffset, int count) {
        System.arraycopy(src, srcOffset, dst, dstOffset, count * 2);
    }
}
