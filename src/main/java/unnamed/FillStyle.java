/*
 * The fill a shape or glyph draws with: one color with its alpha (0xAARRGGBB).
 */
package unnamed;

public class FillStyle {
    public boolean enabled;
    public int color = 0xFF000000;

    public FillStyle(boolean enabled) {
        this.enabled = enabled;
    }

    /** A plain color: drawn opaque. */
    public void setColor(int color) {
        this.color = color | 0xFF000000;
    }

    /** A color with its alpha: RenderContext.fillPath draws it opaque from half opaque on. */
    public void setBlendColor(int color) {
        this.color = color;
    }

    /** A color copied over what is there: opaque. */
    public void setCopyColor(int color) {
        setColor(color);
    }
}
