/*
 * The paint state of a GlyphRunPainter.
 */
package unnamed;

public final class GlyphRunState extends PaintState {
    public GlyphRunState(GlyphRunPainter painter) {
        throw new RuntimeException("not implemented");
    }
}
