/*
 * Names of the JSR-75 list types.
 */
package unnamed;

public final class PimTypeNames {
    public static String nameOf(int type) {
        throw new RuntimeException("not implemented");
    }
}
