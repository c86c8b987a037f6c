/*
 * ActionScript 1 value conversions, by the rules of Flash 6 players: undefined is 0 as a number
 * and "" as a string, and a string is true when it is a number other than 0. Numbers are Integer
 * or Double, undefined is UNDEFINED and null is null.
 */
package unnamed;

public final class Conversions {
    public static final Object UNDEFINED = new Object();

    public static double toNumber(Object value) {
        if (value instanceof Integer) {
            return ((Integer) value).intValue();
        }
        if (value instanceof Double) {
            return ((Double) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue() ? 1 : 0;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            try {
                return text.length() == 0 ? 0 : Double.parseDouble(text);
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }
        return value == null || value == UNDEFINED ? 0 : Double.NaN;
    }

    /** The number cut to 32 bits; NaN and the infinities give 0. */
    public static int toInt32(Object value) {
        double d = toNumber(value);
        return Double.isNaN(d) || Double.isInfinite(d) ? 0 : (int) (long) (d % 4294967296.0);
    }

    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        if (!(value instanceof String || value instanceof Integer || value instanceof Double)) {
            return value != null && value != UNDEFINED;
        }
        double d = toNumber(value);
        return d != 0 && d == d;
    }

    public static Scriptable toScriptable(Object value) {
        return value instanceof Scriptable ? (Scriptable) value : null;
    }

    public static String toStringValue(Object value) {
        if (value instanceof Double) {
            double d = ((Double) value).doubleValue();
            return d == (long) d ? Long.toString((long) d) : value.toString();
        }
        if (value instanceof String || value instanceof Integer || value instanceof Boolean) {
            return value.toString();
        }
        return value == UNDEFINED ? "" : value == null ? "null" : "[object Object]";
    }
}
