/*
 * A movie source: its name, bytes and render settings.
 */
package unnamed;

public final class FontSource {
    public FontSource(String name, byte[] data, Options settings) {
        throw new RuntimeException("not implemented");
    }

    public String getName() {
        throw new RuntimeException("not implemented");
    }

    public byte[] getData() {
        throw new RuntimeException("not implemented");
    }

    public Options getSettings() {
        throw new RuntimeException("not implemented");
    }
}
