/*
 * The screen a movie shows on.
 */
package unnamed;

public final class RenderTarget extends javax.microedition.lcdui.Canvas {
    public RenderTarget() {
    }

    protected void paint(javax.microedition.lcdui.Graphics graphics) {
    }

    public void setProperties(PropertyMap properties) {
        throw new RuntimeException("not implemented");
    }
}
