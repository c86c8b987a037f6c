/*
 * Parent type of the display nodes: a node passes the regions that need repainting up to it.
 */
package unnamed;

public abstract class j {
    public abstract void invalidate(Rect region, boolean shifted, boolean force);
}
