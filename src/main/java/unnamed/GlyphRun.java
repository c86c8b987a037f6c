/*
 * One text record of a DefineText.
 */
package unnamed;

public final class GlyphRun {
    public GlyphFont font;
    public int headerSize;

    public GlyphRun(int flags, GlyphFont font, int height, int color, int x, int y, int headerSize) {
        throw new RuntimeException("not implemented");
    }

    public boolean hasFlag(int flag) {
        throw new RuntimeException("not implemented");
    }

    public int getOffset(GlyphFont font) {
        throw new RuntimeException("not implemented");
    }

    public long position(long pen) {
        throw new RuntimeException("not implemented");
    }
}
