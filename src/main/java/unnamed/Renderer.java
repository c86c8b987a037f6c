/*
 * Paints the dirty regions of the stage.
 */
package unnamed;

public class Renderer {
    public Transform view = new Transform();
    public RenderTarget target;

    public void paint(javax.microedition.lcdui.Graphics graphics, Rect clip) {
        throw new RuntimeException("not implemented");
    }

    public void finish() {
        throw new RuntimeException("not implemented");
    }

    public void update(ScriptContext stage) {
        throw new RuntimeException("not implemented");
    }
}
