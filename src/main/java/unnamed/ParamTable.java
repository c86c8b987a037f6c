/*
 * Applies paint parameters to a paint state; a ParamSet holds none, so nothing changes.
 */
package unnamed;

public final class ParamTable {
    public static ParamTable DEFAULT = new ParamTable();

    public void apply(ParamSet params, PaintState state) {
    }
}
