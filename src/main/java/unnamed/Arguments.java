/*
 * The arguments of a script call; reading past the last gives undefined.
 */
package unnamed;

public final class Arguments {
    public int count;
    private Object[] values;

    public Arguments(Object[] values) {
        this.values = values;
        this.count = values.length;
    }

    public Object get(int index) {
        return index < this.count ? this.values[index] : Conversions.UNDEFINED;
    }
}
