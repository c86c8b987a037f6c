/*
 * Draw command for a rectangle whose fill and outline depend on an opcode, an operand and a margin
 * Offset. render configures the styles and then draws the stored bounds.
 */
package unnamed;

public final class OpcodeInstruction extends DrawCommand {
    public Rect bounds;
    public Offset margin;
    public int operand;
    public int opcode;

    public OpcodeInstruction(Rect area, int operand, int opcode, Offset margin) {
        this.bounds = new Rect();
        this.margin = new Offset();
        this.bounds.set(area);
        this.operand = operand;
        this.opcode = opcode;
        this.margin.copyFrom(margin);
    }

    /**
     * Grows only the maximum corner, by margin.dx times 20: a dx of 2 adds 40 to both xMax and
     * yMax.
     */
    public final Rect getExpandedBounds() {
        int extra = this.margin.dx * 20;
        return new Rect(this.bounds.xMin, this.bounds.yMin, this.bounds.xMax + extra, this.bounds.yMax + extra);
    }

    public final void render(RenderContext target, Rect clip) {
        boolean stroked = this.margin.dx > 0;
        // Opcode 170 draws no fill.
        boolean filled = this.opcode != 170;
        LineStyle line = new LineStyle(stroked);
        FillStyle fill = new FillStyle(filled);
        // A positive margin.dx turns the outline on, and margin.dy is passed as its second
        // setting.
        if (stroked) {
            line.set(1, this.margin.dy);
        }

        // Opcodes other than 0, 10 and 204 leave the fill color at its default.
        switch (this.opcode) {
            case 0:
                fill.setColor(this.operand);
                break;
            case 10:
                fill.setBlendColor(this.operand);
                break;
            case 204:
                fill.setCopyColor(this.operand);
                break;
        }

        target.setStyles(line, fill);
        target.configure(stroked, false, filled);
        target.drawRect(this.bounds);
    }
}
