/*
 * A RenderContext that brackets the drawing of a text block: end restores what begin saved.
 */
package unnamed;

public final class Canvas extends RenderContext {
    public Canvas(javax.microedition.lcdui.Graphics graphics, Transform base) {
        super(graphics, base);
    }

    public void begin() {
        save();
    }

    public void end() {
        restore();
    }
}
