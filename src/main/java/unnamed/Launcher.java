/*
 * Lists the movies (.swf files) of the work directory and opens the chosen one in the player.
 * Exit destroys the MIDlet.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import com.quadarix.hosts.cldc.SwfMidlet;

/**
 * Shows a list of the work directory's movie files and reacts to its commands: choosing an entry
 * opens that path in the attached midlet's player, Exit destroys the midlet. attach must come
 * before show, since show and commandAction both use the stored midlet.
 */
public final class Launcher implements CommandListener {
    private static final Command EXIT = new Command("Exit", Command.EXIT, 1);
    private static SwfMidlet midlet;
    /**
     * Static so that commandAction, run on another Launcher instance, reads the same list's
     * selection.
     */
    static List list;

    public static void attach(SwfMidlet midlet) {
        Launcher.midlet = midlet;
    }

    public static void show() {
        list = new List("Movies", List.IMPLICIT);
        list.addCommand(EXIT);
        list.setCommandListener(new Launcher());
        try {
            FileConnection dir = (FileConnection) Connector.open(Constants.workDir, Connector.READ);
            try {
                Enumeration names = dir.list();
                while (names.hasMoreElements()) {
                    String name = (String) names.nextElement();
                    // The match ignores case, so ".SWF" files are listed too.
                    if (name.toLowerCase().endsWith(".swf")) {
                        list.append(name, null);
                    }
                }
            } finally {
                // Closed in finally so the connection goes even when listing throws; that
                // IOException then falls to the outer catch.
                dir.close();
            }
        } catch (IOException e) {
            // An unreadable folder shows an empty list.
        }
        Display.getDisplay(midlet).setCurrent(list);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == EXIT) {
            midlet.destroyApp(true);
            midlet.notifyDestroyed();
        } else if (list.getSelectedIndex() >= 0) {
            // The entry name is appended to workDir as it stands, so workDir must already end with
            // a separator.
            midlet.player.open(Constants.workDir + list.getString(list.getSelectedIndex()));
        }
    }
}
