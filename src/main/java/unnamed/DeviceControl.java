/*
 * Turns the display light on or off.
 */
package unnamed;

public abstract class DeviceControl {
    public abstract boolean activate();

    public abstract boolean deactivate();
}
