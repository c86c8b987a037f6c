/*
 * Draw command for a rectangle whose fill and outline depend on an opcode, a fill color and an
 * outline Offset. render configures the styles and then draws the stored bounds.
 */
package unnamed;

public final class OpcodeInstruction extends DrawCommand {
    public Rect bounds;
    public Offset outline;
    public int color;
    public int opcode;

    public OpcodeInstruction(Rect area, int color, int opcode, Offset outline) {
        this.bounds = new Rect();
        this.outline = new Offset();
        this.bounds.set(area);
        this.color = color;
        this.opcode = opcode;
        this.outline.copyFrom(outline);
    }

    /**
     * Grows only the maximum corner, by outline.width times 20: a width of 2 adds 40 to both xMax
     * and yMax.
     */
    public final Rect getExpandedBounds() {
        int extra = FontManager.toTwips(this.outline.width);
        return new Rect(this.bounds.xMin, this.bounds.yMin, this.bounds.xMax + extra, this.bounds.yMax + extra);
    }

    public final void render(RenderContext target, Rect clip) {
        boolean stroked = this.outline.width > 0;
        // Opcode 170 draws no fill.
        boolean filled = this.opcode != 170;
        LineStyle line = new LineStyle(stroked);
        FillStyle fill = new FillStyle(filled);
        // A positive outline.width turns the outline on, drawn in outline.color.
        if (stroked) {
            line.set(1, this.outline.color);
        }

        // Opcodes other than 0, 10 and 204 leave the fill color at its default.
        switch (this.opcode) {
            case 0:
                fill.setColor(this.color);
                break;
            case 10:
                fill.setBlendColor(this.color);
                break;
            case 204:
                fill.setCopyColor(this.color);
                break;
        }

        target.setStyles(line, fill);
        target.configure(stroked, false, filled);
        target.drawRect(this.bounds);
    }
}
