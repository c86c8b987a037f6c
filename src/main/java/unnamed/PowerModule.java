/*
 * Script-facing power module: invoke maps method indices 0 to 5, in the order of getMethodNames,
 * to handlers, and each index without its own return yields UNDEFINED. Display control goes
 * through a DeviceControl picked once at construction by probing for platform classes; if neither
 * class is present, setDisplayState changes nothing. The state field records the last display
 * result, with -1 after a failure, and the keep-alive timer thread may also reset it.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Device power management module providing access to power state
 * and display control. Supports RIM BlackBerry and Nokia
 * platforms for keeping the screen on.
 */
public final class PowerModule extends NativeModule {

	private static final Integer unknownState = new Integer(-1);

	private DeviceControl deviceControl;
	/**
	 * Last display state: 1 on, 0 off, 2 always on, matching the registered constants, or -1
	 * initially and after a failed call.
	 */
	private int state = -1;
	private Timer timer;

	public PowerModule(PropertyMap constants) {
		super(constants);
		detectDeviceControl();
	}

	public final void registerConstants(PropertyMap constants) {
		constants.put("DISCONNECTED", new Integer(0));
		constants.put("CONNECTED", new Integer(1));
		constants.put("CHARGING", new Integer(2));
		constants.put("ON", new Integer(1));
		constants.put("OFF", new Integer(0));
		constants.put("ALWAYS_ON", new Integer(2));
	}

	public final String getModuleName() {
		return "Power";
	}

	public final String[] getMethodNames() {
		return new String[] { "getACState", "getBatteryLevel", "getDisplayState", "setDisplayState", "addListener",
				"removeListener" };
	}

	/**
	 * Index 4 breaks out to the UNDEFINED return below, as does any index outside 0 to 5.
	 */
	public final Object invoke(int methodIndex, Arguments args) {
		switch (methodIndex) {
			case 0:
				return getUnknownState();
			case 1:
				return readPowerProperty();
			case 2:
				return getState();
			case 3:
				return handleStateCall(args);
			case 4:
				addListener(args);
				break;
			case 5:
				return removeListener(args);
		}
		return Conversions.UNDEFINED;
	}

	/**
	 * Detects and initializes the appropriate device control implementation.
	 */
	private void detectDeviceControl() {
		// The order sets priority: if both classes are present, the first check wins.
		if (isClassAvailable("net.rim.device.api.system.Alert")) {
			deviceControl = new RimAlertControl();
		} else if (isClassAvailable("com.nokia.mid.ui.DeviceControl")) {
			deviceControl = new NokiaDeviceControl();
		}
	}

	/**
	 * Checks whether a given class is available on the classpath.
	 */
	private static boolean isClassAvailable(final String className) {
		// Errors other than ClassNotFoundException are printed, and the class is still treated as
		// unavailable.
		try {
			return Class.forName(className) != null;
		} catch (ClassNotFoundException e) {
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return false;
	}

	private static Object getUnknownState() {
		return unknownState;
	}

	private static Object readPowerProperty() {
		int level = -1;
		try {
			// parseInt throws NumberFormatException for a missing (null) or non-numeric property,
			// so the level stays -1.
			level = Integer.parseInt(System.getProperty(Constants.PROPERTY_NAME));
		} catch (NumberFormatException e) {
		}
		return new Integer(level);
	}

	private Object getState() {
		return new Integer(state);
	}

	private Object handleStateCall(Arguments args) {
		int desiredState = -1;
		// Any argument count other than one leaves desiredState at -1, which matches no case, so
		// the state is left as is and only reported.
		if (args.count == 1) {
			desiredState = Conversions.toInt32(args.get(0));
		}
		if (null != deviceControl) {
			switch (desiredState) {
				case 1:
					// Each mode first stops any keep-alive timer, so switching from always-on to
					// on or off ends the periodic re-activation.
					cancelTimer();
					state = deviceControl.activate() ? 1 : -1;
					break;
				case 0:
					cancelTimer();
					state = deviceControl.deactivate() ? 0 : -1;
					break;
				case 2:
					cancelTimer();
					timer = new Timer();
					// Keeps re-activating the display; stops once activation fails
					timer.scheduleAtFixedRate(new TimerTask() {
						public void run() {
							// Runs on the timer thread.
							if (!deviceControl.activate()) {
								cancelTimer();
								state = -1;
							}
						}
					}, Constants.PERIOD, Constants.PERIOD);
					// The timer's first run comes one PERIOD after scheduling, so this immediate
					// call sets the initial state.
					state = deviceControl.activate() ? 2 : -1;
					break;
			}
		}
		// A call with a bad argument still returns TRUE if an earlier call succeeded, since only
		// the stored state is checked.
		return state != -1 ? Boolean.TRUE : Boolean.FALSE;
	}

	/**
	 * Cancels any active keep-alive timer.
	 */
	private synchronized void cancelTimer() {
		// Called from script calls and from the timer thread; clearing the field lets a later mode
		// 2 create a fresh Timer, since a cancelled Timer accepts no new tasks.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
