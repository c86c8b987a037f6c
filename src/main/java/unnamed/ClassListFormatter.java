/*
 * Joins class names.
 */
package unnamed;

public final class ClassListFormatter {
    public static String format(Class[] classes) {
        throw new RuntimeException("not implemented");
    }
}
