/*
 * What Typesetter.fillMetrics fills in: SWF version, frame size in pixels and frame rate.
 */
package unnamed;

public final class Metrics {
    public int version;
    public int width;
    public int height;
    public int rate;
}
