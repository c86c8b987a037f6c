/*
 * A native object bound to the context a script runs in.
 */
package unnamed;

public final class NativeBinding {
    public Object context;

    public NativeBinding(VideoDisplay display, Object context) {
        throw new RuntimeException("not implemented");
    }

    public Object invoke(int index, Arguments args) {
        throw new RuntimeException("not implemented");
    }
}
