/*
 * The fill a shape or glyph draws with.
 */
package unnamed;

public class FillStyle {
    public FillStyle(boolean enabled) {
        throw new RuntimeException("not implemented");
    }

    public void setColor(int color) {
        throw new RuntimeException("not implemented");
    }

    public void setBlendColor(int color) {
        throw new RuntimeException("not implemented");
    }

    public void setCopyColor(int color) {
        throw new RuntimeException("not implemented");
    }
}
