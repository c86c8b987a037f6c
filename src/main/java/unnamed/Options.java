/*
 * Render settings of a movie source: speed multiplies the frame rate, workers is how many
 * WorkerThreads serve http downloads. reset goes back to the values it was made with.
 */
package unnamed;

public final class Options {
    public int speed;
    public int workers;
    private final int initialSpeed;
    private final int initialWorkers;

    public Options(int speed, int workers) {
        this.speed = initialSpeed = speed;
        this.workers = initialWorkers = workers;
    }

    public void reset() {
        speed = initialSpeed;
        workers = initialWorkers;
    }
}
