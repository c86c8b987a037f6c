/*
 * Fits the movie frame into the output, keeping its aspect and centring it, and repaints it.
 */
package unnamed;

public class Layout {
    /** Sets the current engine's view: stage twips to screen pixels. */
    public void apply(FontSource source, Scale scale) {
        RenderEngine engine = RenderEngine.current();
        TextSize frame = new DataReader(source.getData(), true, false).getBounds();
        int width = engine.target.getWidth();
        int height = engine.target.getHeight();
        int s = (int) Math.min(((long) width << 16) / frame.width, ((long) height << 16) / frame.height);
        engine.view = new Transform(engine.x + (width - (int) ((long) frame.width * s >> 16)) / 2,
                engine.y + (height - (int) ((long) frame.height * s >> 16)) / 2, s, s);
        flush();
    }

    public void flush() {
        Globals.stage().addRegions(null, 0);
    }
}
