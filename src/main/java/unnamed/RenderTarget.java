/*
 * The screen a movie shows on: the stage draws into an offscreen Image of its size, which paint
 * shows.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RenderTarget extends javax.microedition.lcdui.Canvas {
    private Image image;
    public PropertyMap properties;

    public RenderTarget() {
    }

    /** A Graphics on the offscreen image, made anew when the screen size changed. */
    public Graphics offscreen() {
        if (image == null || image.getWidth() != getWidth() || image.getHeight() != getHeight()) {
            image = Image.createImage(getWidth(), getHeight());
        }
        return image.getGraphics();
    }

    protected void paint(Graphics graphics) {
        if (image != null) {
            graphics.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void setProperties(PropertyMap properties) {
        this.properties = properties;
    }
}
