/*
 * Builds 16.16 values and divides them by whole numbers.
 */
package unnamed;

public final class FixedMath {
    public static int make(int whole, int fraction) {
        return whole << 16 | fraction & 0xFFFF;
    }

    public static int div(int fixed, int divisor) {
        return fixed / divisor;
    }
}
