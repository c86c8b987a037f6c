/*
 * Draws on a MIDP Graphics through a transform stack.
 */
package unnamed;

public class RenderContext {
    public RenderContext(javax.microedition.lcdui.Graphics graphics, Transform base) {
        throw new RuntimeException("not implemented");
    }

    public void save() {
        throw new RuntimeException("not implemented");
    }

    public void restore() {
        throw new RuntimeException("not implemented");
    }

    public void concat(Transform transform) {
        throw new RuntimeException("not implemented");
    }

    public void setStyles(LineStyle line, FillStyle fill) {
        throw new RuntimeException("not implemented");
    }

    public void configure(boolean stroke, boolean unused, boolean fill) {
        throw new RuntimeException("not implemented");
    }

    public void drawRect(Rect rect) {
        throw new RuntimeException("not implemented");
    }
}
