/*
 * Names of the JSR-75 list types (1 contact, 2 event, 3 to-do).
 */
package unnamed;

public final class PimTypeNames {
    private static final String[] names = {"contact", "event", "todo"};

    public static String nameOf(int type) {
        return names[type - 1];
    }
}
