/*
 * Display light control through the RIM backlight API.
 */
package unnamed;

import net.rim.device.api.system.Backlight;

public final class RimAlertControl extends DeviceControl {
    public boolean activate() {
        Backlight.enable(true);
        return true;
    }

    public boolean deactivate() {
        Backlight.enable(false);
        return true;
    }
}
