/*
 * One placed character of a timeline: its symbol, depth (position), the frame it was placed in
 * (stamp) and transform. Placing, moving and releasing it invalidate its area on the stage.
 */
package unnamed;

public class ListNode extends DisplayNode {
    /** Flag bits besides DisplayNode's tracking (1) and locked (2). */
    static final int DEAD = 4, PINNED = 8, MOVED = 16;
    public ListNode next;
    public ListNode prev;
    public int position;
    public int stamp;
    public int clipDepth;
    public Transform transform = new Transform();
    public Symbol symbol;
    public Dictionary clipActions;

    /** Released, off its list. */
    public boolean isDead() {
        return (this.flags & DEAD) != 0;
    }

    /** Loading: hidden from the timeline's lookups. */
    public boolean isLocked() {
        return (this.flags & 2) != 0;
    }

    /** Added from outside the timeline (addChild): a rebuild keeps it, a placement replaces it. */
    public boolean isPinned() {
        return (this.flags & PINNED) != 0;
    }

    /** No script here takes a node's transform over, so the timeline always moves it. */
    public boolean isBound() {
        return false;
    }

    public boolean isNamedNode() {
        return this instanceof NamedNode;
    }

    /** A placement of the same symbol at this depth updates this node instead. */
    public boolean accepts(ListNode node) {
        return this.symbol != null && node.symbol == this.symbol;
    }

    public void adoptTransform(Transform transform) {
        this.invalidateArea();
        this.transform.copyFrom(transform);
        this.invalidateArea();
    }

    public void release() {
        this.invalidateArea();
        this.flags |= DEAD;
        ((ScriptContext) this.parent).list.remove(this);
    }

    public void attach() {
        this.invalidateArea();
    }

    /** Called before a move: the old area now, the new one when the frame is done. */
    public void notifyChanged() {
        this.invalidateArea();
        this.flags |= MOVED;
    }

    public void setName(String name) {
    }

    public void setClipActions(Dictionary clipActions) {
        this.clipActions = clipActions;
    }

    public void draw(Canvas target) {
        target.save();
        target.concat(this.transform);
        this.symbol.draw(target);
        target.restore();
    }

    /** Invalidates the symbol's bounds mapped up to the stage. */
    void invalidateArea() {
        if (this.symbol instanceof DisplayItem) {
            Transform t = this.transform;
            for (j p = this.parent; p instanceof ListNode; p = ((ListNode) p).parent) {
                t = Transform.concat(((ListNode) p).transform, t);
            }
            this.invalidate(t.mapRect(((DisplayItem) this.symbol).bounds), false, false);
        }
    }
}
