/*
 * A rectangle in twips (SWF RECT).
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
        throw new RuntimeException("not implemented");
    }

    public void set(Rect other) {
        throw new RuntimeException("not implemented");
    }

    public int width() {
        throw new RuntimeException("not implemented");
    }

    public int height() {
        throw new RuntimeException("not implemented");
    }

    public Rect offset(long delta) {
        throw new RuntimeException("not implemented");
    }

    public Rect intersect(Rect other) {
        throw new RuntimeException("not implemented");
    }

    public void read(Reference in) {
        throw new RuntimeException("not implemented");
    }
}
