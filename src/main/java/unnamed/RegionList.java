/*
 * A few rectangles that need repainting, with their union in bounds.
 */
package unnamed;

public final class RegionList {
    public Rect bounds = new Rect();
    public Rect[] rects = new Rect[4];
    public int count;

    public void add(Rect rect) {
        throw new RuntimeException("not implemented");
    }

    public void clear() {
        throw new RuntimeException("not implemented");
    }

    public void markAll() {
        throw new RuntimeException("not implemented");
    }

    public boolean isFull() {
        throw new RuntimeException("not implemented");
    }

    public boolean isEmpty() {
        throw new RuntimeException("not implemented");
    }

    public void offset(long delta) {
        throw new RuntimeException("not implemented");
    }

    public void clip(Rect area) {
        throw new RuntimeException("not implemented");
    }

    public void transformInto(Transform transform, RegionList target) {
        throw new RuntimeException("not implemented");
    }
}
