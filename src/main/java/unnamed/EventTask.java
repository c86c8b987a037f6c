/*
 * Runs an action list on a timeline as a Task.
 */
package unnamed;

public final class EventTask implements Task {
    public EventTask(ScriptContext context, EventBinding binding) {
        throw new RuntimeException("not implemented");
    }

    public void perform() {
        throw new RuntimeException("not implemented");
    }
}
