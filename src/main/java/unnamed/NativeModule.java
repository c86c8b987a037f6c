/*
 * A native script module: constants, methods by index and listeners.
 */
package unnamed;

public abstract class NativeModule {
    public NativeModule(PropertyMap constants) {
        throw new RuntimeException("not implemented");
    }

    public void addListener(Arguments args) {
        throw new RuntimeException("not implemented");
    }

    public Object removeListener(Arguments args) {
        throw new RuntimeException("not implemented");
    }
}
