/*
 * Stand-in for the RIM Backlight API, which these machines lack: it keeps the state it was given,
 * where the real one drives the display backlight.
 */
package net.rim.device.api.system;

public final class Backlight {
    private static boolean on;

    public static void enable(boolean enable) {
        on = enable;
    }

    public static boolean isEnabled() {
        return on;
    }
}
