/*
 * Sets or clears the bits of a mask in a flag word.
 */
package unnamed;

public final class Bits {
    public static int set(int flags, int mask, boolean on) {
        return on ? flags | mask : flags & ~mask;
    }
}
