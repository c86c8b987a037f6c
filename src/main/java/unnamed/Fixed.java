/*
 * 16.16 fixed-point arithmetic.
 */
package unnamed;

public final class Fixed {
    public static int ONE = 65536;
    public static int ZERO = 0;

    public static boolean nearlyEqual(int a, int b) {
        throw new RuntimeException("not implemented");
    }

    public static boolean notEqual(int a, int b) {
        throw new RuntimeException("not implemented");
    }

    public static boolean isEqual(int a, int b) {
        throw new RuntimeException("not implemented");
    }

    public static int add(int a, int b) {
        throw new RuntimeException("not implemented");
    }

    public static int mul(int a, int b) {
        throw new RuntimeException("not implemented");
    }

    public static int div(int a, int b) {
        throw new RuntimeException("not implemented");
    }

    public static long mulLong(int a, int b) {
        throw new RuntimeException("not implemented");
    }

    public static long divLong(int a, int b) {
        throw new RuntimeException("not implemented");
    }

    public static int toInt(long value) {
        throw new RuntimeException("not implemented");
    }
}
