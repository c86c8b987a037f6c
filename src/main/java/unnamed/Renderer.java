/*
 * Paints the dirty regions of the stage: each region is cleared to white and the stage drawn
 * into it through view (stage twips to screen pixels).
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Renderer {
    public Transform view = new Transform();
    public RenderTarget target;
    private ScriptContext stage;

    public void paint(Graphics graphics, Rect clip) {
        Rect r = view.mapRect(clip);
        // one pixel more on each side for the rounding of the edges
        graphics.setClip(r.xMin - 1, r.yMin - 1, r.width() + 2, r.height() + 2);
        graphics.setColor(0xFFFFFF);
        graphics.fillRect(r.xMin - 1, r.yMin - 1, r.width() + 2, r.height() + 2);
        stage.draw(new Canvas(graphics, view));
    }

    public void finish() {
        if (target != null) {
            target.repaint();
        }
    }

    public void update(ScriptContext stage) {
        if (stage.isDirty()) {
            this.stage = stage;
            if (target != null) {
                stage.graphics = target.offscreen();
            }
            stage.collectLocalRegions();
            stage.draw(this, stage.bounds);
            stage.clearRegions();
        }
    }
}
