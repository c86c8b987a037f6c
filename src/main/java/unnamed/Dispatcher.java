/*
 * Queue of script tasks that run after a frame is shown.
 */
package unnamed;

import java.util.Vector;

public final class Dispatcher {
    private static final Dispatcher instance = new Dispatcher();
    private final Vector queue = new Vector();

    public static Dispatcher getInstance() {
        return instance;
    }

    public void post(EventTask task) {
        queue.addElement(task);
    }

    /** Runs and removes the tasks queued so far; tasks they post wait for the next call. */
    public void runAll() {
        for (int n = queue.size(); n > 0; n--) {
            Task task = (Task) queue.elementAt(0);
            queue.removeElementAt(0);
            task.perform();
        }
    }
}
