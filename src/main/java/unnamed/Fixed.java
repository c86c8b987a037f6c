/*
 * 16.16 fixed-point arithmetic; mulLong and divLong give 32.32 values that toInt rounds back.
 */
package unnamed;

public final class Fixed {
    public static int ONE = 65536;
    public static int ZERO = 0;

    public static boolean nearlyEqual(int a, int b) {
        return Math.abs(a - b) <= 256;
    }

    public static boolean notEqual(int a, int b) {
        return a != b;
    }

    public static boolean isEqual(int a, int b) {
        return a == b;
    }

    public static int add(int a, int b) {
        return a + b;
    }

    public static int mul(int a, int b) {
        return (int) ((long) a * b >> 16);
    }

    public static int div(int a, int b) {
        return (int) (((long) a << 16) / b);
    }

    /** a (16.16) times b as a 32.32 value. */
    public static long mulLong(int a, int b) {
        return (long) a * b << 16;
    }

    /** a divided by b (16.16) as a 32.32 value. */
    public static long divLong(int a, int b) {
        return ((long) a << 32) / b << 16;
    }

    public static int toInt(long value) {
        return (int) ((value + 0x80000000L) >> 32);
    }
}
