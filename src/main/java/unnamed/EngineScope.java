/*
 * Makes an engine current; close starts it.
 */
package unnamed;

public final class EngineScope {
    public EngineScope(RenderEngine engine) {
        throw new RuntimeException("not implemented");
    }

    public void close() {
        throw new RuntimeException("not implemented");
    }
}
