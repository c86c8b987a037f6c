/*
 * The paint state of a GlyphRunPainter.
 */
package unnamed;

public final class GlyphRunState extends PaintState {
    public final GlyphRunPainter painter;

    public GlyphRunState(GlyphRunPainter painter) {
        this.painter = painter;
    }
}
