/*
 * Draws on a MIDP Graphics through a transform stack. Paths are segments (x0, y0, x1, y1) in local
 * twips; they are mapped to 1/16 pixels, filled even-odd by scanlines through pixel centres and
 * stroked as 1-pixel lines.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Holds the current transform and the styles set last; save and restore must be paired, since
 * restore reads the top of a Vector and lastElement throws when it is empty.
 */
public class RenderContext {
    private final Graphics g;
    private Transform current;
    private final Vector stack = new Vector();
    private LineStyle line;
    private FillStyle fill;
    private boolean stroking, filling;

    public RenderContext(Graphics graphics, Transform base) {
        g = graphics;
        // Each field of the base is multiplied by 16, so mapped points come out in sixteenths of a
        // pixel, which fillPath and strokePath shift back by 4 bits.
        current = new Transform(base.xOffset << 4, base.yOffset << 4, base.xScale << 4, base.yScale << 4);
    }

    public void save() {
        stack.addElement(current);
    }

    public void restore() {
        current = (Transform) stack.lastElement();
        stack.removeElementAt(stack.size() - 1);
    }

    /** current = current * transform: transform applies first. */
    public void concat(Transform transform) {
        current = Transform.concat(current, transform);
    }

    public void setStyles(LineStyle line, FillStyle fill) {
        this.line = line;
        this.fill = fill;
    }

    /**
     * The middle flag is not stored; only stroking and filling gate drawRect.
     */
    public void configure(boolean stroke, boolean unused, boolean fill) {
        stroking = stroke;
        filling = fill;
    }

    public void drawRect(Rect r) {
        // Four segments of x0, y0, x1, y1: the top edge, the right edge, the bottom edge and the
        // left edge.
        int[] seg = {r.xMin, r.yMin, r.xMax, r.yMin, r.xMax, r.yMin, r.xMax, r.yMax,
                r.xMax, r.yMax, r.xMin, r.yMax, r.xMin, r.yMax, r.xMin, r.yMin};
        if (filling && fill.enabled) {
            fillPath(fill, seg, 4);
        }
        if (stroking && line.enabled) {
            strokePath(line, seg, 4);
        }
    }

    /**
     * n segments give 4n values; each (x, y) pair goes through current, so p is in 1/16 pixels.
     */
    private int[] map(int[] seg, int n) {
        int[] p = new int[n * 4];
        for (int i = 0; i < p.length; i += 2) {
            p[i] = current.mapX(seg[i], seg[i + 1]);
            p[i + 1] = current.mapY(seg[i], seg[i + 1]);
        }
        return p;
    }

    /** Fills even-odd; a color less than half opaque draws nothing, any other draws opaque. */
    public void fillPath(FillStyle style, int[] seg, int n) {
        // Alpha is the top byte, so 0x7F00FF00 returns here and 0x80FF0000 draws; MIDP setColor
        // ignores that byte, so the fill draws opaque.
        if (style.color >>> 24 < 128) {
            return;
        }
        int[] p = map(seg, n);
        int top = Integer.MAX_VALUE, bottom = Integer.MIN_VALUE;
        for (int i = 1; i < p.length; i += 2) {
            top = Math.min(top, p[i]);
            bottom = Math.max(bottom, p[i]);
        }
        // Rows are those whose centre 16y + 8 is at or below top; adding 7 before the shift finds
        // the first one, e.g. top 40 (2.5 px) gives row 2, whose centre is 40.
        int y = Math.max(top + 7 >> 4, g.getClipY());
        // end is exclusive, so a centre exactly on the bottom is not filled, matching the crossing
        // test below.
        int end = Math.min(bottom + 7 >> 4, g.getClipY() + g.getClipHeight());
        // A row has at most n crossings, one per segment.
        int[] xs = new int[n];
        g.setColor(style.color);
        for (; y < end; y++) {
            int sy = y * 16 + 8, k = 0;
            for (int i = 0; i < p.length; i += 4) {
                int y0 = p[i + 1], y1 = p[i + 3];
                // A segment counts when exactly one endpoint is at or above the centre, so a
                // shared vertex is counted once and horizontal segments never count, which keeps
                // y1 - y0 nonzero below.
                if (y0 <= sy != y1 <= sy) {
                    // Linear interpolation in long so the product cannot overflow int; segment
                    // (0,0)-(160,32) at sy = 8 gives x = 8 * 160 / 32 = 40.
                    int x = p[i] + (int) ((long) (sy - y0) * (p[i + 2] - p[i]) / (y1 - y0));
                    // Insertion sort keeps xs ascending as crossings arrive.
                    int j = k++;
                    for (; j > 0 && xs[j - 1] > x; j--) {
                        xs[j] = xs[j - 1];
                    }
                    xs[j] = x;
                }
            }
            // Even-odd: crossings pair up in order as inside spans; an odd leftover is ignored.
            for (int i = 0; i + 1 < k; i += 2) {
                // A pixel is filled when its centre lies in [xs[i], xs[i+1]); crossings 40 and 88
                // give a = 2 and b = 5, so pixels 2 to 4.
                int a = xs[i] + 7 >> 4, b = xs[i + 1] + 7 >> 4;
                if (a < b) {
                    g.fillRect(a, y, b - a, 1);
                }
            }
        }
    }

    public void strokePath(LineStyle style, int[] seg, int n) {
        // Endpoints are floored to whole pixels by the shift, negatives included; the line is
        // always 1 pixel wide and its alpha is not tested.
        int[] p = map(seg, n);
        g.setColor(style.color);
        for (int i = 0; i < p.length; i += 4) {
            g.drawLine(p[i] >> 4, p[i + 1] >> 4, p[i + 2] >> 4, p[i + 3] >> 4);
        }
    }
}
