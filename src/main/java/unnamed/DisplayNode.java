/*
 * Tracks a node's bounds and the screen areas that need repainting. Invalidations are recorded in
 * dirtyRegions and bubble up the parent chain, and a parentless node can also take regions
 * directly through addRegions. Before drawing, collectLocalRegions clips the dirty set to the
 * bounds and copies it into oldRegions in coordinates relative to the bounds. draw then paints
 * those old regions one rectangle at a time.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base class for things which may draw.
 */
public abstract class DisplayNode extends j {
    public Rect bounds = new Rect();
    public RegionList dirtyRegions = new RegionList();
    public RegionList oldRegions = new RegionList();
    /**
     * Bit 1 is the tracking flag that invalidate checks; bit 2 is written by setLocked.
     */
    public int flags;
    public j parent;
    public NodeLayout layout;
    public long shift;
    public Graphics graphics;
    public static Class baseClass;

    /**
     * Old regions are dropped first, and the whole new area is marked dirty so that it repaints
     * fully.
     */
    public void resetBounds(Rect newBounds) {
        this.clearOldRegions();
        this.bounds.set(newBounds);
        this.dirtyRegions.markAll();
    }

    public final boolean hasGraphics() {
        return this.graphics != null;
    }

    public void clearOldRegions() {
        this.oldRegions.clear();
    }

    public final void fillBackground(int color) {
        this.graphics.setColor(color);
        this.graphics.fillRect(this.bounds.xMin, this.bounds.yMin, this.bounds.width(), this.bounds.height());
    }

    /**
     * Can only turn tracking on, never off; it returns the previous state so a caller can restore
     * it later with setTracking.
     */
    public final boolean addTracking(boolean enable) {
        boolean wasTracking = (this.flags & 1) != 0;
        this.flags = Bits.set(this.flags, 1, enable | wasTracking);
        return wasTracking;
    }

    public final boolean setTracking(boolean enable) {
        boolean wasTracking = (this.flags & 1) != 0;
        this.flags = Bits.set(this.flags, 1, enable);
        return wasTracking;
    }

    /**
     * A node records the region when forced or tracking, and the assertion requires that it either
     * records or has a parent to pass the region to. Whenever this node records, its parent is
     * forced to record as well, so the region reaches every ancestor up to the root.
     */
    public final void invalidate(Rect region, boolean shifted, boolean force) {
        boolean record = force || (this.flags & 1) != 0;
        Assert.check(record || this.parent != null,
                (baseClass == null ? (baseClass = loadClass("unnamed.j")) : baseClass).getName());
        if (record) {
            // Shifted regions move by this node's shift (a packed point) before they are stored.
            if (shifted) {
                this.dirtyRegions.add(region.offset(this.shift));
            } else {
                this.dirtyRegions.add(region);
            }
        }

        if (this.parent != null) {
            this.parent.invalidate(region, shifted, record);
        }
    }

    public final void addRegions(Rect[] regions, int count) {
        // Only a parentless node takes regions directly.
        Assert.check(this.parent == null, (baseClass == null ? (baseClass = loadClass("unnamed.j")) : baseClass).getName());
        // Null or empty input marks everything dirty; otherwise copying stops as soon as the list
        // is full.
        if (regions != null && count != 0) {
            for (int i = 0; i < count && !this.dirtyRegions.isFull(); ++i) {
                this.dirtyRegions.add(regions[i]);
            }
        } else {
            this.dirtyRegions.markAll();
        }

    }

    public final boolean isDirty() {
        return !this.dirtyRegions.isEmpty();
    }

    public final void setParent(j newParent) {
        this.parent = newParent;
        // A full dirty list is passed up as its single bounding rectangle rather than rectangle by
        // rectangle.
        if (this.parent != null) {
            if (this.dirtyRegions.isFull()) {
                this.parent.invalidate(this.dirtyRegions.bounds, true, true);
                return;
            }
            Rect[] rects = this.dirtyRegions.rects;
            int count = this.dirtyRegions.count;
            for (int i = 0; i < count; i++) {
                this.parent.invalidate(rects[i], true, true);
            }
        }
    }

    public final void setShift(long shift) {
        this.shift = shift;
    }

    public final void shiftDirtyRegions() {
        this.dirtyRegions.offset(this.shift);
    }

    public final Rect getBounds() {
        return this.bounds;
    }

    public final void setBounds(Rect newBounds) {
        this.bounds.set(newBounds);
    }

    /**
     * Clips the dirty regions to the bounds and stores them, relative to the
     * bounds' origin, in the old regions.
     */
    public final void collectLocalRegions() {
        this.dirtyRegions.clip(this.bounds);
        Transform shift = new Transform(-this.bounds.xMin, -this.bounds.yMin);
        this.dirtyRegions.transformInto(shift, this.oldRegions);
    }

    public final void clearRegions() {
        Assert.check(this.oldRegions != null, (baseClass == null ? (baseClass = loadClass("unnamed.j")) : baseClass).getName());
        this.oldRegions.clear();
        this.dirtyRegions.clear();
    }

    /**
     * Translates the given transform in place by minus the bounds origin and returns that same
     * object.
     */
    public final Transform toLocal(Transform transform) {
        transform.translate(-this.bounds.xMin, -this.bounds.yMin);
        return transform;
    }

    public final Rect getDirtyRegion() {
        return this.dirtyRegions.bounds;
    }

    public final Rect getOldRegion() {
        return this.oldRegions.bounds;
    }

    public final void setLocked(boolean locked) {
        this.flags = Bits.set(this.flags, 2, locked);
    }

    public final Layout getLayout() {
        return this.layout;
    }

    /**
     * Paints each stored old region, clipped to area, through the renderer, then calls finish
     * once.
     */
    public final void draw(Renderer renderer, Rect area) {
        Assert.check(renderer != null, new StringBuffer().append(getClass().getName()).append(".draw()").toString());
        Rect[] rects = this.oldRegions.rects;
        int count = this.oldRegions.count;
        for (int i = 0; i < count; i++) {
            Rect clip = rects[i].intersect(area);
            renderer.paint(this.graphics, clip);
        }
        renderer.finish();
    }

    public static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
