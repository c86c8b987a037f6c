/*
 * The fill a text run draws with: the run's color.
 */
package unnamed;

public final class RunContext extends FillStyle {
    public RunContext() {
        super(true);
    }
}
