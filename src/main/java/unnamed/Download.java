/*
 * The bytes of a resource, read at once or in the background.
 */
package unnamed;

public final class Download {
    public void cancel() {
        throw new RuntimeException("not implemented");
    }

    public void release() {
        throw new RuntimeException("not implemented");
    }

    public boolean isDone() {
        throw new RuntimeException("not implemented");
    }

    public void setBackground(boolean background) {
        throw new RuntimeException("not implemented");
    }

    public void start() {
        throw new RuntimeException("not implemented");
    }

    public byte[] getData() {
        throw new RuntimeException("not implemented");
    }

    public int getLength() {
        throw new RuntimeException("not implemented");
    }
}
