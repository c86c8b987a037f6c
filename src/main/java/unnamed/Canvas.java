/*
 * A RenderContext that brackets the drawing of a text block.
 */
package unnamed;

public final class Canvas extends RenderContext {
    public Canvas(javax.microedition.lcdui.Graphics graphics, Transform base) {
        super(graphics, base);
    }

    public void begin() {
        throw new RuntimeException("not implemented");
    }

    public void end() {
        throw new RuntimeException("not implemented");
    }
}
