/*
 * Display light control through the RIM backlight API.
 */
package unnamed;

public final class RimAlertControl extends DeviceControl {
    public boolean activate() {
        throw new RuntimeException("not implemented");
    }

    public boolean deactivate() {
        throw new RuntimeException("not implemented");
    }
}
