/*
 * Reads values from a byte array.
 */
package unnamed;

public final class Bytes {
    public static short readShort(byte[] data, int offset) {
        throw new RuntimeException("not implemented");
    }
}
