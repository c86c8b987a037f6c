/*
 * Converts between twips and pixels and hands out device fonts.
 */
package unnamed;

public final class FontManager {
    public static int toPixels(int twips) {
        throw new RuntimeException("not implemented");
    }

    public static int toTwips(int pixels) {
        throw new RuntimeException("not implemented");
    }

    public TextFont getFont(String name, boolean bold, boolean italic, int size) {
        throw new RuntimeException("not implemented");
    }
}
