/*
 * Stand-in for the Nokia UI API's DeviceControl, which these machines lack: setLights keeps the
 * level it was given, where the real one drives the display backlight.
 */
package com.nokia.mid.ui;

public final class DeviceControl {
    private static int level;

    public static void setLights(int num, int level) {
        DeviceControl.level = level;
    }

    /** The level setLights was last given. */
    public static int getLights() {
        return level;
    }
}
