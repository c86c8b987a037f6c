package unnamed;

/**
 * Worker thread that processes tasks from a shared queue.
 * Multiple WorkerThread instances can share the same queue,
 * allowing concurrent execution of queued tasks.
 * Tracks the total count of active worker threads globally.
 */
public final class WorkerThread extends Thread {

  private final ObjectQueue queue;
  /**
   * Guarded by the monitor of whichever queue each worker holds, so workers on different queues
   * are not serialized against one another.
   */
  private static int activeCount;

  public WorkerThread(ObjectQueue queue) {
    super("HttpRequestThread");
    this.queue = queue;
  }

  /**
   * Returns the total number of currently active worker threads.
   */
  public static int getActiveCount() {
    return activeCount;
  }

  public final void run() {
    Task task;

    for (;;) {
      synchronized (queue) {
        task = (Task) queue.poll();
        if (task == null) {
          // The count drops in the same lock as the failed poll, so a task queued afterwards sees
          // fewer active workers.
          --activeCount;
        }
      }
      if (task == null) {
        break;
      }
      // Runs outside the lock so other workers can keep polling.
      task.perform();
    }
  }

  /**
   * Starts this worker thread and increments the active count.
   * If the thread fails to start, the count is rolled back.
   *
   * @throws IllegalThreadStateException if the thread has already been started
   */
  public final void start() throws IllegalThreadStateException {
    synchronized (queue) {
      // Incremented before the thread starts, so the worker is counted before it can reach its
      // first poll.
      ++activeCount;
    }
    try {
      super.start();
    } catch (IllegalThreadStateException e) {
      synchronized (queue) {
        --activeCount;
      }
      throw e;
    }
  }
}
