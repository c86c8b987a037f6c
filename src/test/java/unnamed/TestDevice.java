/*
 * Sets up MicroEmulator's default device once, as org.microemu.app.Headless does, so that tests can
 * use lcdui Images, Graphics and Fonts.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

/**
 * Sets up the emulator's default device at most once per JVM. It reads the private emulator field
 * of a new Headless by reflection, then passes it arguments for in-memory record stores and the
 * default device descriptor.
 */
final class TestDevice {
    private static boolean ready;

    static synchronized void setUp() throws Exception {
        if (!ready) {
            // Set before any device setup so that AWT runs without a display.
            System.setProperty("java.awt.headless", "true");
            Field emulator = Headless.class.getDeclaredField("emulator");
            emulator.setAccessible(true);
            ArrayList args = new ArrayList();
            args.add("--rms");
            args.add("memory");
            ((Common) emulator.get(new Headless())).initParams(args,
                    new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
                    J2SEDevice.class);
            // This is set only after initParams returns, so if setup throws, the next call tries
            // again.
            ready = true;
        }
    }
}
