/*
 * Reads an SWF movie: header and tag records.
 */
package unnamed;

public final class DataReader extends Reference {
    public int offset;
    public int tag;
    public int version;
    public int rate;

    public DataReader(byte[] data, boolean headerRead, boolean checkLength) {
        super(data);
    }

    public static boolean isValid(byte[] data) {
        throw new RuntimeException("not implemented");
    }

    public boolean readHeader() {
        throw new RuntimeException("not implemented");
    }

    public TextSize getBounds() {
        throw new RuntimeException("not implemented");
    }

    public int readUnsignedInt() {
        throw new RuntimeException("not implemented");
    }

    public int readInt() {
        throw new RuntimeException("not implemented");
    }

    public long readLong() {
        throw new RuntimeException("not implemented");
    }

    public String readString() {
        throw new RuntimeException("not implemented");
    }

    public int readCompact() {
        throw new RuntimeException("not implemented");
    }

    public void skipValue() {
        throw new RuntimeException("not implemented");
    }

    public int firstTag() {
        throw new RuntimeException("not implemented");
    }

    public int nextTag() {
        throw new RuntimeException("not implemented");
    }

    public void restore(int length) {
        throw new RuntimeException("not implemented");
    }

    public void setPosition(long position) {
        throw new RuntimeException("not implemented");
    }
}
