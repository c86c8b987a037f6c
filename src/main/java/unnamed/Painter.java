/*
 * Abstract drawable that reports a region, level, count and surface and draws into a DrawContext
 * area.
 */
package unnamed;

public abstract class Painter {
    public abstract Rect getRegion();

    public abstract int getLevel();

    public abstract void draw(DrawContext context, int x, int y, int width, int height, boolean flag);

    public abstract int getCount();

    public abstract Surface getSurface();

}
