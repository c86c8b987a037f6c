/*
 * Makes an engine current; close starts it.
 */
package unnamed;

public final class EngineScope {
    private final RenderEngine engine;

    public EngineScope(RenderEngine engine) {
        this.engine = engine;
        RenderEngine.setCurrent(engine);
    }

    public void close() {
        engine.start();
    }
}
