/*
 * A timeline: its movie, display list, frame and variables.
 */
package unnamed;

public class ScriptContext extends NamedNode {
    public ScriptContext parent;
    public String url;
    public PlayableSymbol symbol;
    public DataReader reader;
    public Resolver resolver;
    public DisplayState state;
    public PropertyMap variables = new PropertyMap(null);

    public ScriptContext(ScriptContext from, boolean visible, DisplayState state, boolean playing) {
        throw new RuntimeException("not implemented");
    }

    public void addNode(ListNode node, int depth, boolean keepTransform) {
        throw new RuntimeException("not implemented");
    }

    public ListNode nodeAt(int depth) {
        throw new RuntimeException("not implemented");
    }

    public void removeNode(int depth) {
        throw new RuntimeException("not implemented");
    }

    public void jump(boolean start, int offset, int loops) {
        throw new RuntimeException("not implemented");
    }

    public void setLoading(boolean loading) {
        throw new RuntimeException("not implemented");
    }

    public void addChild(ListNode child) {
        throw new RuntimeException("not implemented");
    }

    public void attach(Download download) {
        throw new RuntimeException("not implemented");
    }

    public void advance() {
        throw new RuntimeException("not implemented");
    }

    public void gotoFrame(int frame) {
        throw new RuntimeException("not implemented");
    }

    public void play() {
        throw new RuntimeException("not implemented");
    }

    public void stop() {
        throw new RuntimeException("not implemented");
    }
}
