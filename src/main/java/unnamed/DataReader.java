/*
 * Reads an SWF movie: the uncompressed ("FWS") header and the tag records after it.
 */
package unnamed;

public final class DataReader extends Reference {
    /** Position of the current tag's record header. */
    public int offset;
    public int tag;
    public int version;
    public int rate;
    public int frameCount;
    private TextSize bounds;
    /** Refuse data shorter than the file length in the header. */
    private boolean checkLength;
    /** End of the current tag's body. */
    int end;
    /** Position after the last readCompact, where restore counts from. */
    private int compactEnd;

    public DataReader(byte[] data, boolean headerRead, boolean checkLength) {
        super(data);
        this.checkLength = checkLength;
        if (headerRead) {
            this.readHeader();
        }
    }

    public static boolean isValid(byte[] data) {
        return data.length > 8 && data[0] == 'F' && data[1] == 'W' && data[2] == 'S';
    }

    /** Reads the header up to the first tag; false when the data is no (complete) movie. */
    public boolean readHeader() {
        if (!isValid(this.data)) {
            return false;
        }
        this.seek(3);
        this.version = this.readUnsignedByte();
        if (this.checkLength && this.data.length < this.readUnsignedInt()) {
            return false;
        }
        this.seek(8);
        Rect frame = new Rect();
        frame.read(this);
        this.bounds = new TextSize(frame.width(), frame.height());
        this.rate = Math.max(1, this.readUnsignedShort() >> 8);
        this.frameCount = this.readUnsignedShort();
        return true;
    }

    public TextSize getBounds() {
        return this.bounds;
    }

    public int readUnsignedInt() {
        return this.readUnsignedShort() | this.readUnsignedShort() << 16;
    }

    public String readString() {
        this.alignByte();
        int start = this.position;
        while (this.data[this.position++] != 0) {
        }
        return new String(this.data, start, this.position - 1 - start);
    }

    public int readCompact() {
        int value = this.readUnsignedInt();
        this.compactEnd = this.position;
        return value;
    }

    /** Reads the record header at the position; the end of the data counts as End (0). */
    public int firstTag() {
        this.alignByte();
        this.offset = this.position;
        if (this.position + 2 > this.data.length) {
            return this.tag = 0;
        }
        int header = this.readUnsignedShort();
        int length = header & 63;
        if (length == 63) {
            length = this.readUnsignedInt();
        }
        this.end = this.position + length;
        return this.tag = header >> 6;
    }

    public int nextTag() {
        this.seek(this.end);
        return this.firstTag();
    }

    public void restore(int length) {
        this.seek(this.compactEnd + length);
    }
}
