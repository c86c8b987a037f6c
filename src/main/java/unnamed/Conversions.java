/*
 * ActionScript 1 value conversions.
 */
package unnamed;

public final class Conversions {
    public static final Object UNDEFINED = new Object();

    public static int toInt(Object value) {
        throw new RuntimeException("not implemented");
    }

    public static int toInt32(Object value) {
        throw new RuntimeException("not implemented");
    }

    public static Scriptable toScriptable(Object value) {
        throw new RuntimeException("not implemented");
    }

    public static String toStringValue(Object value) {
        throw new RuntimeException("not implemented");
    }
}
