/*
 * Runs an action list on a timeline as a Task.
 */
package unnamed;

public final class EventTask implements Task {
    private final ScriptContext context;
    private final EventBinding binding;

    public EventTask(ScriptContext context, EventBinding binding) {
        this.context = context;
        this.binding = binding;
    }

    public void perform() {
        binding.attachTo(context);
    }
}
