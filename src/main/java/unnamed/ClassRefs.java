/*
 * Builds a key string from four classes that are looked up by name on first use and cached in
 * static fields, then formatted by ClassListFormatter. A class that can't be found surfaces as
 * NoClassDefFoundError, which buildClassKey does not catch.
 */
package unnamed;

public final class ClassRefs {
    public static Class firstClass;
    public static Class secondClass;
    public static Class thirdClass;
    public static Class fourthClass;

    public static String buildClassKey() throws Exception {
        Class[] classes = new Class[]{firstClass == null ? (firstClass = loadClass("ou")) : firstClass,
                secondClass == null ? (secondClass = loadClass("cj")) : secondClass,
                thirdClass == null ? (thirdClass = loadClass("fs")) : thirdClass,
                fourthClass == null ? (fourthClass = loadClass("ic")) : fourthClass};

        return ClassListFormatter.format(classes);
    }

    private static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
