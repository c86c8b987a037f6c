/*
 * A rectangle in twips (SWF RECT); xMax and yMax lie just outside it.
 */
package unnamed;

public final class Rect {
    public int xMin;
    public int yMin;
    public int xMax;
    public int yMax;

    public Rect() {
    }

    public Rect(int xMin, int yMin, int xMax, int yMax) {
        this.xMin = xMin;
        this.yMin = yMin;
        this.xMax = xMax;
        this.yMax = yMax;
    }

    public void set(Rect other) {
        xMin = other.xMin;
        yMin = other.yMin;
        xMax = other.xMax;
        yMax = other.yMax;
    }

    public int width() {
        return xMax - xMin;
    }

    public int height() {
        return yMax - yMin;
    }

    /** This rectangle moved by a packed point. */
    public Rect offset(long delta) {
        int dx = PackedPoint.getX(delta), dy = PackedPoint.getY(delta);
        return new Rect(xMin + dx, yMin + dy, xMax + dx, yMax + dy);
    }

    /** The common part; empty (width or height <= 0) when there is none. */
    public Rect intersect(Rect other) {
        return new Rect(Math.max(xMin, other.xMin), Math.max(yMin, other.yMin),
                Math.min(xMax, other.xMax), Math.min(yMax, other.yMax));
    }

    public void read(Reference in) {
        in.alignByte();
        int n = in.readBits(5);
        xMin = in.readSignedBits(n);
        xMax = in.readSignedBits(n);
        yMin = in.readSignedBits(n);
        yMax = in.readSignedBits(n);
    }
}
