/*
 * FileConnection helpers.
 */
package unnamed;

public final class FileUtil {
    public static boolean exists(String url) throws java.io.IOException {
        throw new RuntimeException("not implemented");
    }

    public static void createDirectory(String url) throws java.io.IOException {
        throw new RuntimeException("not implemented");
    }
}
