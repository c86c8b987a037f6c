/*
 * The outline a shape draws with; drawn 1 pixel wide whatever its width.
 */
package unnamed;

public final class LineStyle {
    public boolean enabled;
    public int width;
    public int color;

    public LineStyle(boolean enabled) {
        this.enabled = enabled;
    }

    public void set(int width, int color) {
        this.width = width;
        this.color = color;
    }
}
