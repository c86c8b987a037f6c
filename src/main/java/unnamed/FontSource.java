/*
 * A movie source: its name, bytes and render settings.
 */
package unnamed;

/**
 * Holds a movie's name, its bytes and the Options to render it with, all fixed at construction;
 * the getters return the same objects, the byte array included.
 */
public final class FontSource {
    private final String name;
    private final byte[] data;
    private final Options settings;

    public FontSource(String name, byte[] data, Options settings) {
        this.name = name;
        this.data = data;
        this.settings = settings;
    }

    public String getName() {
        return name;
    }

    public byte[] getData() {
        return data;
    }

    public Options getSettings() {
        return settings;
    }
}
