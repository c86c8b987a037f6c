/*
 * The JSR-75 list types: 1 contact, 2 event, 3 to-do.
 */
package unnamed;

public final class PimTypes {
    public static boolean isValid(int type) {
        return type >= 1 && type <= 3;
    }
}
