/*
 * One text record of a DefineText. Flags: 1 font (with its height), 2 color, 4 y, 8 x.
 */
package unnamed;

public final class GlyphRun {
    public GlyphFont font;
    public int headerSize;
    public int height;
    private final int flags, color, x, y;

    public GlyphRun(int flags, GlyphFont font, int height, int color, int x, int y, int headerSize) {
        this.flags = flags;
        this.font = font;
        this.height = height;
        this.color = color;
        this.x = x;
        this.y = y;
        this.headerSize = headerSize;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    public int getColor() {
        return color;
    }

    /** The pen moved to this run's x and y (signed 16-bit) where it gives them. */
    public long position(long pen) {
        return PackedPoint.pack(hasFlag(8) ? (short) x : PackedPoint.getX(pen),
                hasFlag(4) ? (short) y : PackedPoint.getY(pen));
    }
}
