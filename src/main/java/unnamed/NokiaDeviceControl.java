/*
 * Display light control through the Nokia UI API.
 */
package unnamed;

public final class NokiaDeviceControl extends DeviceControl {
    public boolean activate() {
        throw new RuntimeException("not implemented");
    }

    public boolean deactivate() {
        throw new RuntimeException("not implemented");
    }
}
