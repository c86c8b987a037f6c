/*
 * Render settings of a movie source.
 */
package unnamed;

public final class Options {
    public Options(int speed, int workers) {
        throw new RuntimeException("not implemented");
    }

    public void reset() {
        throw new RuntimeException("not implemented");
    }
}
