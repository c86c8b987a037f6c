/*
 * SHAPE and SHAPEWITHSTYLE records and their drawing. Edges are kept as straight segments (curves
 * flattened) with their fill0, fill1 and line style indices into fills and lines (0 = none; new
 * styles are appended). Each fill style fills the edges that have it on one side only, even-odd;
 * each line style strokes its edges. A shape without styles (a glyph) fills with the given fill.
 */
package unnamed;

import java.util.Vector;

/**
 * All parsing happens in the constructor; draw can then run any number of times over the same
 * edges.
 */
public final class ShapeData {
    /**
     * Index 0 is a null placeholder so style index 0 means none; a null past index 0 is a skipped
     * bitmap fill.
     */
    private final Vector fills = new Vector();
    private final Vector lines = new Vector();
    /**
     * Seven ints per edge: fill0, fill1, line, x0, y0, x1, y1; count counts ints, not edges.
     */
    private int[] edges = new int[70];
    private int count;
    private final boolean withStyles;
    /**
     * The tag decides whether colors carry alpha and whether a 255 fill count is escaped.
     */
    private int tag;

    public ShapeData(Resolver resolver, Reference in, boolean withStyles) {
        this.withStyles = withStyles;
        fills.addElement(null);
        lines.addElement(null);
        if (withStyles) {
            tag = ((DataReader) in).tag;
            readStyles(in);
        } else {
            // A styleless shape gets one null fill at index 1 so draw makes one fill pass, which
            // uses the FillStyle passed to draw.
            fills.addElement(null);
        }
        // Widths in bits of the fill and line indices in style change records.
        int fillBits = in.readBits(4), lineBits = in.readBits(4);
        int x = 0, y = 0, f0 = 0, f1 = 0, ln = 0;
        for (;;) {
            if (in.readFlag()) {
                boolean straight = in.readFlag();
                // The coordinate bit count is stored minus 2.
                int n = in.readBits(4) + 2;
                if (straight) {
                    boolean general = in.readFlag();
                    // A non-general straight edge has one delta: the flag picks vertical (dy only)
                    // or horizontal (dx only).
                    boolean vertical = !general && in.readFlag();
                    int dx = general || !vertical ? in.readSignedBits(n) : 0;
                    int dy = general || vertical ? in.readSignedBits(n) : 0;
                    add(f0, f1, ln, x, y, x + dx, y + dy);
                    x += dx;
                    y += dy;
                } else {
                    // Control is relative to the current point and the anchor relative to the
                    // control.
                    int cx = x + in.readSignedBits(n), cy = y + in.readSignedBits(n);
                    int ax = cx + in.readSignedBits(n), ay = cy + in.readSignedBits(n);
                    // The quadratic curve is flattened into 8 segments at t = i/8, scaled by 64;
                    // with x 0, control 64, anchor 128, i = 4 gives (0 + 2048 + 2048) / 64 = 64,
                    // and i = 8 lands exactly on the anchor.
                    for (int i = 1, px = x, py = y; i <= 8; i++) {
                        int nx = ((8 - i) * (8 - i) * x + 2 * i * (8 - i) * cx + i * i * ax) / 64;
                        int ny = ((8 - i) * (8 - i) * y + 2 * i * (8 - i) * cy + i * i * ay) / 64;
                        add(f0, f1, ln, px, py, nx, ny);
                        px = nx;
                        py = ny;
                    }
                    x = ax;
                    y = ay;
                }
            } else {
                // All five flags zero ends the shape; otherwise bit 1 moves, 2, 4 and 8 set fill0,
                // fill1 and line, and 16 brings new styles.
                int flags = in.readBits(5);
                if (flags == 0) {
                    break;
                }
                if ((flags & 1) != 0) {
                    int n = in.readBits(5);
                    x = in.readSignedBits(n);
                    y = in.readSignedBits(n);
                }
                // -1 marks a style this record leaves unchanged.
                int r0 = (flags & 2) != 0 ? in.readBits(fillBits) : -1;
                int r1 = (flags & 4) != 0 ? in.readBits(fillBits) : -1;
                int rl = (flags & 8) != 0 ? in.readBits(lineBits) : -1;
                int fillBase = 0, lineBase = 0;
                // Indices in this record point into the new block, so the bases are the counts
                // before it minus the placeholder; with 3 fills before, fillBase is 2 and new
                // index 1 maps to entry 3.
                if ((flags & 16) != 0) {
                    fillBase = fills.size() - 1;
                    lineBase = lines.size() - 1;
                    readStyles(in);
                    fillBits = in.readBits(4);
                    lineBits = in.readBits(4);
                }
                // Index 0 stays none and is not offset by the base.
                f0 = r0 < 0 ? f0 : r0 == 0 ? 0 : fillBase + r0;
                f1 = r1 < 0 ? f1 : r1 == 0 ? 0 : fillBase + r1;
                ln = rl < 0 ? ln : rl == 0 ? 0 : lineBase + rl;
            }
        }
    }

    private void readStyles(Reference in) {
        boolean alpha = tag == 32;
        int n = in.readUnsignedByte();
        // The 255 escape to a 16-bit fill count applies to all tags but 2; the line count below
        // always allows it.
        if (n == 255 && tag != 2) {
            n = in.readUnsignedShort();
        }
        for (int i = 0; i < n; i++) {
            int type = in.readUnsignedByte();
            FillStyle fill = new FillStyle(true);
            if (type == 0) {
                fill.setBlendColor(ColorReader.read(in, alpha));
            } else if (type < 0x40) {
                // a gradient draws with its first color
                new Transform().read(in);
                // The low 4 bits give the number of gradient records, each a ratio byte and a
                // color.
                int k = in.readUnsignedByte() & 15;
                for (int j = 0; j < k; j++) {
                    in.readUnsignedByte();
                    int color = ColorReader.read(in, alpha);
                    if (j == 0) {
                        fill.setBlendColor(color);
                    }
                }
                // Type 0x13 carries one more 16-bit field, read and dropped.
                if (type == 0x13) {
                    in.readUnsignedShort();
                }
            } else {
                // bitmaps are skipped
                in.readUnsignedShort();
                new Transform().read(in);
                // A null entry keeps later fill indices aligned; draw skips it.
                fill = null;
            }
            fills.addElement(fill);
        }
        n = in.readUnsignedByte();
        if (n == 255) {
            n = in.readUnsignedShort();
        }
        for (int i = 0; i < n; i++) {
            LineStyle line = new LineStyle(true);
            // Each line style is a 16-bit width followed by a color.
            line.set(in.readUnsignedShort(), ColorReader.read(in, alpha));
            lines.addElement(line);
        }
    }

    /**
     * The array doubles when full; 70 and count are both multiples of 7, so count == length
     * catches it exactly.
     */
    private void add(int f0, int f1, int ln, int x0, int y0, int x1, int y1) {
        if (count == edges.length) {
            int[] grown = new int[count * 2];
            System.arraycopy(edges, 0, grown, 0, count);
            edges = grown;
        }
        edges[count] = f0;
        edges[count + 1] = f1;
        edges[count + 2] = ln;
        edges[count + 3] = x0;
        edges[count + 4] = y0;
        edges[count + 5] = x1;
        edges[count + 6] = y1;
        count += 7;
    }

    /** Copies into seg the segments of the edges with line style s, or with fill s on one side only. */
    private int select(int[] seg, boolean line, int s) {
        int n = 0;
        for (int i = 0; i < count; i += 7) {
            // For fills, an edge with s on both sides is skipped, so it does not split the
            // even-odd interior.
            if (line ? edges[i + 2] == s : edges[i] == s != (edges[i + 1] == s)) {
                System.arraycopy(edges, i + 3, seg, n * 4, 4);
                n++;
            }
        }
        return n;
    }

    public void draw(RenderContext target, LineStyle line, FillStyle fill) {
        // One buffer sized for every edge is reused by each pass; select overwrites only its first
        // n * 4 values.
        int[] seg = new int[count / 7 * 4];
        // All fills go before any line, so strokes draw on top.
        for (int s = 1; s < fills.size(); s++) {
            FillStyle style = withStyles ? (FillStyle) fills.elementAt(s) : fill;
            int n = select(seg, false, s);
            if (style != null && n > 0) {
                target.fillPath(style, seg, n);
            }
        }
        for (int s = 1; s < lines.size(); s++) {
            int n = select(seg, true, s);
            if (n > 0) {
                target.strokePath((LineStyle) lines.elementAt(s), seg, n);
            }
        }
    }
}
