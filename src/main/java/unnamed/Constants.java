/*
 * Settings read from the JAD properties.
 */
package unnamed;

public final class Constants {
    public static boolean suspendOnPause = true;
    public static String workDir = "file:///c/swf/";
    public static String swfName;
    public static String PROPERTY_NAME = "com.nokia.mid.batterylevel";
    public static long PERIOD = 5000;

    public static void init(javax.microedition.midlet.MIDlet midlet) {
        throw new RuntimeException("not implemented");
    }
}
