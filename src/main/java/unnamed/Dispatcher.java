/*
 * Queue of script tasks that run after a frame is shown.
 */
package unnamed;

public final class Dispatcher {
    public static Dispatcher getInstance() {
        throw new RuntimeException("not implemented");
    }

    public void post(EventTask task) {
        throw new RuntimeException("not implemented");
    }

    public void runAll() {
        throw new RuntimeException("not implemented");
    }
}
