/*
 * Creates the application-wide state and shuts the running engine down on stop.
 */
package unnamed;

public final class AppLifecycle {
    public static void start() {
        Globals.init();
    }

    public static void stop() {
        RenderEngine engine = RenderEngine.current();
        if (engine != null) {
            engine.shutdown();
        }
    }
}
