/*
 * Reads bits and little-endian bytes from a byte array.
 */
package unnamed;

public class Reference {
    public byte[] data;
    public int position;

    public Reference(byte[] data) {
        this.data = data;
    }

    public long mark() {
        throw new RuntimeException("not implemented");
    }

    public void reset(long mark) {
        throw new RuntimeException("not implemented");
    }

    public void seek(int position) {
        throw new RuntimeException("not implemented");
    }

    public void alignByte() {
        throw new RuntimeException("not implemented");
    }

    public boolean readFlag() {
        throw new RuntimeException("not implemented");
    }

    public int readBits(int count) {
        throw new RuntimeException("not implemented");
    }

    public int readSignedBits(int count) {
        throw new RuntimeException("not implemented");
    }

    public int readUnsignedByte() {
        throw new RuntimeException("not implemented");
    }

    public int readUnsignedShort() {
        throw new RuntimeException("not implemented");
    }

    public void skipBytes(int count) {
        throw new RuntimeException("not implemented");
    }
}
