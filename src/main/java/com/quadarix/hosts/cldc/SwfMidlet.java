/*
 * Hosts the player as a MIDlet. The first startApp initializes constants and the lifecycle,
 * creates a Player on the MIDlet's Display and makes sure the work directory exists. It then
 * either opens a located SWF or shows the Launcher. Later startApp and pauseApp calls only resume
 * or pause the player's engine, and only when Constants.suspendOnPause is set. exit destroys the
 * MIDlet when an SWF was opened at startup, and otherwise returns to the Launcher.
 */
package com.quadarix.hosts.cldc;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.AppLifecycle;
import unnamed.Constants;
import unnamed.FileUtil;
import unnamed.Launcher;
import unnamed.Player;

public class SwfMidlet extends MIDlet {
    public Player player;
    /**
     * Set only when startApp opened an SWF; exit reads it to choose between notifyDestroyed and
     * the Launcher.
     */
    public boolean swfLoaded;

    public SwfMidlet() {
    }

    public void destroyApp(boolean unconditional) {
        AppLifecycle.stop();
    }

    public void pauseApp() {
        if (this.player != null && Constants.suspendOnPause) {
            this.player.engine.pause();
        }

    }

    public void startApp() throws MIDletStateChangeException {
        try {
            // A non-null player means startup has already run, so this call is a resume after
            // pause and must not rebuild anything.
            if (this.player != null) {
                if (Constants.suspendOnPause) {
                    this.player.engine.resume();
                }

                return;
            }

            // Constants.init has to run before anything below reads Constants.workDir or
            // Constants.swfName.
            Constants.init(this);
            AppLifecycle.start();
            this.player = new Player(this, Display.getDisplay(this));
            // If the work directory can't be made, startup stops here with the player created but
            // nothing opened or shown.
            if (!ensureWorkDir()) {
                return;
            }

            String swfPath = findSwfFile();
            if (swfPath != null) {
                this.swfLoaded = true;
                this.player.open(swfPath);
                return;
            }

            Launcher.attach(this);
            Launcher.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the "swfFile" property if set; otherwise looks for the configured
     * file in the work directory and falls back to the bundled resource.
     */
    private static String findSwfFile() {
        String name = System.getProperty("swfFile");
        if (name != null) {
            return name;
        } else {
            name = Constants.swfName;
            if (name != null) {
                // The directory and name are joined with no separator added, so a work directory
                // of a/ and a name of x.swf give a/x.swf.
                String dir = Constants.workDir;
                FileConnection connection = null;

                try {
                    connection = (FileConnection) Connector.open(dir + name);
                    if (connection.exists()) {
                        return dir + name;
                    }

                    // Falls back to the bundled resource path when the file is absent, while an
                    // IOException returns the bare name instead.
                    return "/res/" + name;
                } catch (IOException e) {
                    return name;
                } finally {
                    try {
                        if (connection != null) {
                            connection.close();
                        }
                    } catch (IOException e) {
                    }

                }
            } else {
                // name is null here, which makes startApp show the Launcher.
                return name;
            }
        }
    }

    private static boolean ensureWorkDir() {
        try {
            if (!FileUtil.exists(Constants.workDir)) {
                FileUtil.createDirectory(Constants.workDir);
            }

            return true;
        } catch (IOException e) {
            return false;
        } catch (SecurityException e) {
            return false;
        }
    }

    public final void exit() {
        if (this.swfLoaded) {
            this.notifyDestroyed();
        } else {
            Launcher.attach(this);
            Launcher.show();
        }
    }
}
