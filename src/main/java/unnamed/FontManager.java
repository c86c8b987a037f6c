/*
 * Converts between twips and pixels (20 twips a pixel) and hands out device fonts.
 */
package unnamed;

public final class FontManager {
    public static int toPixels(int twips) {
        return twips / 20;
    }

    public static int toTwips(int pixels) {
        return pixels * 20;
    }

    public TextFont getFont(String name, boolean bold, boolean italic, int size) {
        return new TextFont(name, bold, italic, size);
    }
}
