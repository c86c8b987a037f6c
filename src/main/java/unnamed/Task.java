/*
 * A piece of work that a WorkerThread or the Dispatcher performs.
 */
package unnamed;

public interface Task {
    void perform();
}
