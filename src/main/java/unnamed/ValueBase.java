/*
 * An operand node of a script (a pushed value).
 */
package unnamed;

public class ValueBase {
    public short kind;

    public ValueBase(short kind) {
        this.kind = kind;
    }
}
