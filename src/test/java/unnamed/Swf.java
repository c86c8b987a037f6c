/*
 * Builds SWF bytes for the tests: bit and byte fields, RECT and MATRIX records, tags and whole
 * uncompressed movies.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

final class Swf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private int bitBuffer;
    private int bitCount;

    Swf bits(int value, int count) {
        for (int i = count - 1; i >= 0; i--) {
            bitBuffer = bitBuffer << 1 | (value >> i & 1);
            if (++bitCount == 8) {
                out.write(bitBuffer);
                bitBuffer = bitCount = 0;
            }
        }
        return this;
    }

    Swf align() {
        return bitCount == 0 ? this : bits(0, 8 - bitCount);
    }

    Swf u8(int value) {
        align();
        out.write(value);
        return this;
    }

    Swf u16(int value) {
        return u8(value & 0xFF).u8(value >> 8 & 0xFF);
    }

    Swf u32(int value) {
        return u16(value & 0xFFFF).u16(value >>> 16);
    }

    Swf bytes(byte[] data) {
        align();
        out.write(data, 0, data.length);
        return this;
    }

    Swf string(String text) {
        return bytes(text.getBytes()).u8(0);
    }

    /** Bits needed to hold each value as a signed field. */
    static int width(int... values) {
        int n = 1;
        for (int v : values) {
            while (v >= 1 << (n - 1) || v < -(1 << (n - 1))) {
                n++;
            }
        }
        return n;
    }

    Swf rect(int xMin, int xMax, int yMin, int yMax) {
        int n = width(xMin, xMax, yMin, yMax);
        return align().bits(n, 5).bits(xMin, n).bits(xMax, n).bits(yMin, n).bits(yMax, n).align();
    }

    /** A MATRIX with a scale (16.16, 0 for none) and a translation in twips. */
    Swf matrix(int scaleX, int scaleY, int x, int y) {
        align();
        if (scaleX != 0) {
            int n = width(scaleX, scaleY);
            bits(1, 1).bits(n, 5).bits(scaleX, n).bits(scaleY, n);
        } else {
            bits(0, 1);
        }
        int n = width(x, y);
        return bits(0, 1).bits(n, 5).bits(x, n).bits(y, n).align();
    }

    byte[] toBytes() {
        align();
        return out.toByteArray();
    }

    /** A tag record: long form when the body is 63 bytes or more. */
    static byte[] tag(int code, byte[] body) {
        Swf t = new Swf();
        if (body.length < 63) {
            t.u16(code << 6 | body.length);
        } else {
            t.u16(code << 6 | 63).u32(body.length);
        }
        return t.bytes(body).toBytes();
    }

    static byte[] tag(int code, Swf body) {
        return tag(code, body.toBytes());
    }

    /** An FWS movie of the given frame size in twips, rate and frame count; End is added. */
    static byte[] movie(int version, int width, int height, int rate, int frames, byte[]... tags) {
        Swf body = new Swf().rect(0, width, 0, height).u16(rate << 8).u16(frames);
        for (byte[] t : tags) {
            body.bytes(t);
        }
        byte[] rest = body.u16(0).toBytes();
        return new Swf().bytes("FWS".getBytes()).u8(version).u32(rest.length + 8).bytes(rest).toBytes();
    }
}
