/*
 * Integer pair read from a stream, dx as an unsigned short and dy through ColorReader; copying
 * from null resets both to zero.
 */
package unnamed;

public final class Offset {
    public int dx;
    public int dy;

    public final void read(Reference in, boolean isCompressed) {
        this.dx = in.readUnsignedShort();
        this.dy = ColorReader.read(in, isCompressed);
    }

    public final void copyFrom(Offset src) {
        if (src != null) {
            this.dx = src.dx;
            this.dy = src.dy;
        } else {
            this.dx = 0;
            this.dy = 0;
        }

    }
}
