/*
 * A few rectangles that need repainting, with their union in bounds. Once more arrive than rects
 * holds, the list is full and keeps only the union as its one rectangle.
 */
package unnamed;

public final class RegionList {
    private static final int ALL = 1 << 24;
    public Rect bounds = new Rect();
    public Rect[] rects = new Rect[4];
    public int count;
    private boolean full;

    public void add(Rect rect) {
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        if (count == 0) {
            bounds.set(rect);
        } else {
            bounds = new Rect(Math.min(bounds.xMin, rect.xMin), Math.min(bounds.yMin, rect.yMin),
                    Math.max(bounds.xMax, rect.xMax), Math.max(bounds.yMax, rect.yMax));
        }
        if (full || count == rects.length) {
            full = true;
            count = 0;
            rect = bounds;
        }
        rects[count++] = new Rect(rect.xMin, rect.yMin, rect.xMax, rect.yMax);
    }

    public void clear() {
        count = 0;
        full = false;
        bounds = new Rect();
    }

    public void markAll() {
        clear();
        add(new Rect(-ALL, -ALL, ALL, ALL));
        full = true;
    }

    public boolean isFull() {
        return full;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public void offset(long delta) {
        for (int i = 0; i < count; i++) {
            rects[i] = rects[i].offset(delta);
        }
        bounds = bounds.offset(delta);
    }

    public void clip(Rect area) {
        for (int i = 0; i < count; i++) {
            rects[i] = rects[i].intersect(area);
        }
        transformInto(null, this);
    }

    /** Puts the rectangles, mapped by transform (null: as they are), into target. */
    public void transformInto(Transform transform, RegionList target) {
        Rect[] from = new Rect[count];
        System.arraycopy(rects, 0, from, 0, count);
        boolean wasFull = full;
        target.clear();
        for (int i = 0; i < from.length; i++) {
            target.add(transform == null ? from[i] : transform.mapRect(from[i]));
        }
        target.full |= wasFull;
    }
}
