/*
 * Reads an RGB or RGBA color record as 0xAARRGGBB (RGB is opaque).
 */
package unnamed;

public final class ColorReader {
    public static int read(Reference in, boolean alpha) {
        int rgb = in.readUnsignedByte() << 16 | in.readUnsignedByte() << 8 | in.readUnsignedByte();
        return (alpha ? in.readUnsignedByte() : 255) << 24 | rgb;
    }
}
