/*
 * One action list of a movie, run on a timeline.
 */
package unnamed;

public final class EventBinding {
    public int count;

    public EventBinding(DataReader reader) {
        throw new RuntimeException("not implemented");
    }

    public void attachTo(ScriptContext context) {
        throw new RuntimeException("not implemented");
    }
}
