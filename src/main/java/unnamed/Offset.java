/*
 * A SWF LINESTYLE record: width read as an unsigned short and color through ColorReader; copying
 * from null resets both to zero.
 */
package unnamed;

public final class Offset {
    public int width;
    public int color;

    public final void read(Reference in, boolean hasAlpha) {
        this.width = in.readUnsignedShort();
        this.color = ColorReader.read(in, hasAlpha);
    }

    public final void copyFrom(Offset src) {
        if (src != null) {
            this.width = src.width;
            this.color = src.color;
        } else {
            this.width = 0;
            this.color = 0;
        }

    }
}
