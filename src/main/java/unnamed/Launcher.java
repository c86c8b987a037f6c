/*
 * Lists the movies of the work directory and opens the chosen one.
 */
package unnamed;

public final class Launcher {
    public static void attach(com.quadarix.hosts.cldc.SwfMidlet midlet) {
        throw new RuntimeException("not implemented");
    }

    public static void show() {
        throw new RuntimeException("not implemented");
    }
}
