/*
 * Joins class names, separated by commas.
 */
package unnamed;

/**
 * Joins the names of the given classes with commas and no spaces; an empty array gives an empty
 * string.
 */
public final class ClassListFormatter {
    public static String format(Class[] classes) {
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < classes.length; i++) {
            if (i > 0) {
                names.append(',');
            }
            names.append(classes[i].getName());
        }
        return names.toString();
    }
}
