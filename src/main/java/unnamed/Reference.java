/*
 * Reads bits (most significant first) and little-endian bytes from a byte array.
 */
package unnamed;

/**
 * Reads from data at position, holding the unread bits of a partly read byte in bitBuffer and
 * bitCount. Bit reads use that byte high bit first; byte reads and skips drop any bits left in it.
 * mark and reset save and restore the whole state.
 */
public class Reference {
    public byte[] data;
    public int position;
    private int bitBuffer;
    private int bitCount;

    public Reference(byte[] data) {
        this.data = data;
    }

    /** The position with the bit buffer and its count, for reset. */
    public long mark() {
        // bitBuffer (0 to 255) and bitCount (0 to 8) fit in 16 bits above the 32-bit position.
        return (long) (this.bitBuffer << 8 | this.bitCount) << 32 | this.position;
    }

    public void reset(long mark) {
        this.position = (int) mark;
        this.bitCount = (int) (mark >> 32) & 0xFF;
        this.bitBuffer = (int) (mark >> 40) & 0xFF;
    }

    public void seek(int position) {
        this.position = position;
        // Drops unread bits, so the next bit read loads the byte at the new position.
        this.bitCount = 0;
    }

    public void alignByte() {
        this.bitCount = 0;
    }

    public boolean readFlag() {
        return this.readBits(1) != 0;
    }

    public int readBits(int count) {
        int value = 0;
        while (count-- > 0) {
            if (this.bitCount == 0) {
                this.bitBuffer = this.data[this.position++] & 0xFF;
                this.bitCount = 8;
            }
            // bitCount is decremented before the shift, so the highest unread bit comes first.
            value = value << 1 | this.bitBuffer >> --this.bitCount & 1;
        }
        return value;
    }

    public int readSignedBits(int count) {
        // Sign-extends from count bits: 5 bits 11110 (30) shift up 27 and back to -2.
        return this.readBits(count) << 32 - count >> 32 - count;
    }

    public int readUnsignedByte() {
        this.bitCount = 0;
        return this.data[this.position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // Low byte first; Java evaluates left to right, so bytes 34 12 give 0x1234.
        return this.readUnsignedByte() | this.readUnsignedByte() << 8;
    }

    public void skipBytes(int count) {
        this.bitCount = 0;
        this.position += count;
    }
}
