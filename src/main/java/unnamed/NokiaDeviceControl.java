/*
 * Display light control through the Nokia UI API (com.nokia.mid.ui.DeviceControl.setLights).
 */
package unnamed;

public final class NokiaDeviceControl extends DeviceControl {
    public boolean activate() {
        com.nokia.mid.ui.DeviceControl.setLights(0, 100);
        return true;
    }

    public boolean deactivate() {
        com.nokia.mid.ui.DeviceControl.setLights(0, 0);
        return true;
    }
}
