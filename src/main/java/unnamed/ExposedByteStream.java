/*
 * Byte output stream exposing its internal array; only the first size() bytes hold data.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class ExposedByteStream extends ByteArrayOutputStream {
    public ExposedByteStream(int size) {
        super(size);
    }

    public final byte[] getBuffer() {
        return this.buf;
    }
}
