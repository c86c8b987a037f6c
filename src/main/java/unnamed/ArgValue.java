/*
 * A member value of a script object.
 */
package unnamed;

public final class ArgValue {
    public Object value;

    public ArgValue(Object value) {
        this.value = value;
    }
}
