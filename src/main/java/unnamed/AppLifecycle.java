/*
 * Creates the application-wide state and shuts the running engine down on stop.
 */
package unnamed;

public final class AppLifecycle {
    public static void start() {
        throw new RuntimeException("not implemented");
    }

    public static void stop() {
        throw new RuntimeException("not implemented");
    }
}
