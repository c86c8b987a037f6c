/*
 * Writes text.
 */
package unnamed;

/**
 * Subclasses decide where the characters go; either method may throw IOException.
 */
public abstract class TextWriter {
    public abstract void writeString(String s) throws java.io.IOException;

    public abstract void writeChar(char c) throws java.io.IOException;
}
