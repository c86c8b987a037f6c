/*
 * Checks a condition that must hold; a false one stops with the given message.
 */
package unnamed;

public final class Assert {
    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
