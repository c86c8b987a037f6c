/*
 * Settings read from the JAD properties: SWF-Name (the movie to open at start), SWF-Dir (the work
 * directory, a file URL ending in '/') and SWF-Suspend ("false" keeps movies playing while paused).
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

public final class Constants {
    public static boolean suspendOnPause = true;
    public static String workDir = "file:///c/swf/";
    public static String swfName;
    /** The system property holding the battery level (Nokia). */
    public static final String PROPERTY_NAME = "com.nokia.mid.batterylevel";
    /** How often, in ms, the display keep-alive switches the backlight on again. */
    public static final long PERIOD = 5000;

    public static void init(MIDlet midlet) {
        swfName = midlet.getAppProperty("SWF-Name");
        String value = midlet.getAppProperty("SWF-Dir");
        workDir = value != null ? value : "file:///c/swf/";
        value = midlet.getAppProperty("SWF-Suspend");
        suspendOnPause = !"false".equalsIgnoreCase(value);
    }
}
