/*
 * A point packed in a long: x in the high and y in the low 32 bits.
 */
package unnamed;

public final class PackedPoint {
    public static long pack(int x, int y) {
        return (long) x << 32 | y & 0xFFFFFFFFL;
    }

    public static long translate(long point, int dx, int dy) {
        return pack(getX(point) + dx, getY(point) + dy);
    }

    public static int getX(long point) {
        return (int) (point >> 32);
    }

    public static int getY(long point) {
        return (int) point;
    }
}
