/*
 * Mutable width and height pair; GlyphFont.measure leaves fields preset to Integer.MIN_VALUE
 * unwritten.
 */
package unnamed;

public final class TextSize {
    public int width;
    public int height;

    public TextSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public TextSize() {
    }
}
