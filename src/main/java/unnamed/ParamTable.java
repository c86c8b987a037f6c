/*
 * Applies paint parameters to a paint state.
 */
package unnamed;

public final class ParamTable {
    public static ParamTable DEFAULT = new ParamTable();

    public void apply(ParamSet params, PaintState state) {
        throw new RuntimeException("not implemented");
    }
}
