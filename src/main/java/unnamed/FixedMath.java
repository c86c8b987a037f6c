/*
 * Builds 16.16 values and divides them by whole numbers.
 */
package unnamed;

public final class FixedMath {
    public static int make(int whole, int fraction) {
        throw new RuntimeException("not implemented");
    }

    public static int div(int fixed, int divisor) {
        throw new RuntimeException("not implemented");
    }
}
