/*
 * Reads values from a byte array.
 */
package unnamed;

public final class Bytes {
    /** The little-endian 2-byte value at offset, the order ByteArrays.convert leaves. */
    public static short readShort(byte[] data, int offset) {
        return (short) (data[offset] & 0xFF | data[offset + 1] << 8);
    }
}
