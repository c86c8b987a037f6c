/*
 * The outline a shape draws with.
 */
package unnamed;

public final class LineStyle {
    public LineStyle(boolean enabled) {
        throw new RuntimeException("not implemented");
    }

    public void set(int width, int color) {
        throw new RuntimeException("not implemented");
    }
}
