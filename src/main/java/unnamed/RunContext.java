/*
 * The fill a text run draws with.
 */
package unnamed;

public final class RunContext extends FillStyle {
    public RunContext(Object[] runs) {
        super(true);
    }

    public void setOffset(int color) {
        throw new RuntimeException("not implemented");
    }
}
