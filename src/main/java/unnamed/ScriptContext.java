/*
 * A timeline: its movie (reader, dictionary, one CodeReader per frame), its display list, the
 * current frame and its variables. Going back rebuilds the list from frame 0: the nodes placed
 * after frame 0 are released and frame 0's placements give back its nodes' transforms.
 */
package unnamed;

import java.util.Vector;

public class ScriptContext extends NamedNode {
    public ScriptContext parent;
    public String url;
    public PlayableSymbol sound;
    public DataReader reader;
    public Resolver resolver;
    public DisplayState state;
    public PropertyMap variables = new PropertyMap(null);
    NodeList list = new NodeList();
    private Vector frames = new Vector();
    private boolean visible;

    public ScriptContext(ScriptContext from, boolean visible, DisplayState state, boolean playing) {
        if (from != null) {
            this.parent = from.parent;
            this.setParent(this.parent);
            this.position = from.position;
            this.name = from.name;
        }
        this.visible = visible;
        this.state = state;
        state.playing = playing;
    }

    public void addNode(ListNode node, int depth, boolean keepTransform) {
        ListNode old = this.nodeAt(depth);
        if (keepTransform && old != null) {
            node.transform.copyFrom(old.transform);
        }
        node.setParent(this);
        this.list.refresh(node, this.state.frame);
    }

    public ListNode nodeAt(int depth) {
        return this.list.findNode(depth, 1);
    }

    public void removeNode(int depth) {
        ListNode node = this.nodeAt(depth);
        if (node != null) {
            node.release();
        }
    }

    /** Starts or stops the sound; offset is unused. */
    public void playSound(boolean start, int offset, int loops) {
        if (start) {
            this.sound.start(loops);
        } else {
            this.sound.stop();
        }
    }

    /** A loading placeholder is locked: the timeline's lookups pass it by. */
    public void setLoading(boolean loading) {
        this.setLocked(loading);
    }

    public void addChild(ListNode child) {
        if (child instanceof ScriptContext) {
            ((ScriptContext) child).parent = this;
        }
        child.setParent(this);
        child.flags |= PINNED;
        this.list.refresh(child, this.state.frame);
    }

    /** Parses the movie into this timeline and enters frame 0, running its scripts at once. */
    public void attach(Download download) {
        this.url = download.url;
        this.reader = new DataReader(download.getData(), true, false);
        this.resolver = new Resolver();
        CodeReader frame = new CodeReader();
        for (int tag = this.reader.firstTag(); tag != 0; tag = this.reader.nextTag()) {
            if (!frame.processTag(this.reader, this.resolver)) {
                this.resolver.define(this.reader);
            }
            if (tag == 1) {
                this.frames.addElement(frame);
                frame = new CodeReader();
            }
        }
        if (this.frames.size() > 0) {
            this.run(0);
            this.frameAt(0).applyAll(this);
        }
    }

    /** One clock tick: the next frame when playing (frame 0 after the last), then the children's. */
    public void advance() {
        int count = this.frames.size();
        if (this.state.playing && count > 1) {
            this.gotoFrame((this.state.frame + 1) % count);
        }
        for (ReverseIterator i = this.list.reverseIterator(); !i.atEnd();) {
            ListNode node = i.next();
            if (node instanceof ScriptContext) {
                ((ScriptContext) node).advance();
            }
        }
    }

    /** Goes to a frame counted from 0 (past the end: the last) and queues its scripts. */
    public void gotoFrame(int frame) {
        frame = Math.min(frame, this.frames.size() - 1);
        if (frame >= 0 && frame != this.state.frame) {
            int f = this.state.frame + 1;
            if (frame < this.state.frame) {
                this.list.removeAbove(0);
                f = 0;
            }
            while (f <= frame) {
                this.run(f++);
            }
            this.frameAt(frame).startAll(this);
        }
    }

    public void play() {
        this.state.playing = true;
    }

    public void stop() {
        this.state.playing = false;
    }

    /** Draws the display list, lowest depth first; a loading placeholder draws nothing. */
    public void draw(Canvas target) {
        if (this.visible) {
            target.save();
            target.concat(this.transform);
            for (ReverseIterator i = this.list.reverseIterator(); !i.atEnd();) {
                i.next().draw(target);
            }
            target.restore();
        }
    }

    void invalidateArea() {
        for (ReverseIterator i = this.list.reverseIterator(); !i.atEnd();) {
            i.next().invalidateArea();
        }
    }

    private CodeReader frameAt(int frame) {
        return (CodeReader) this.frames.elementAt(frame);
    }

    /** Executes a frame's tags, then invalidates the new areas of the nodes it moved. */
    private void run(int frame) {
        this.state.frame = frame;
        this.frameAt(frame).execute(this.reader, this, this.resolver);
        for (ReverseIterator i = this.list.reverseIterator(); !i.atEnd();) {
            ListNode node = i.next();
            if ((node.flags & MOVED) != 0) {
                node.flags &= ~MOVED;
                node.invalidateArea();
            }
        }
    }
}
