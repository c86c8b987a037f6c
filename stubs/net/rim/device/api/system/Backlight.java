/*
 * Stand-in for the RIM Backlight API, which these machines lack: only what RimAlertControl calls.
 * enable does nothing here, where the real one switches the display backlight.
 */
package net.rim.device.api.system;

public final class Backlight {
    public static void enable(boolean enable) {
    }
}
