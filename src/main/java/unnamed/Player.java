/*
 * Plays a movie on its screen: open reads the bytes, checks that they are a movie (an Alert
 * says when not) and renders them; the Exit command stops the movie and leaves the player.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import com.quadarix.hosts.cldc.SwfMidlet;

public final class Player implements CommandListener {
    /** The engine playing; an idle one until a movie opens, so pause and resume always work. */
    public RenderEngine engine = new RenderEngine();
    private final SwfMidlet midlet;
    private final Display display;
    private final RenderTarget screen = new RenderTarget();
    private Typesetter typesetter;

    public Player(SwfMidlet midlet, Display display) {
        this.midlet = midlet;
        this.display = display;
        screen.addCommand(new Command("Exit", Command.EXIT, 1));
        screen.setCommandListener(this);
    }

    public void open(String path) {
        Download download = Globals.openResource(path, null, null, 0);
        if (!download.isDone()) {
            download.start();
        }
        FontSource source = new FontSource(path, download.getData(), Typesetter.defaults);
        if (source.getData() == null || !Typesetter.fillMetrics(source, new Metrics())) {
            display.setCurrent(new Alert("Error", path + " is no movie", null, AlertType.ERROR));
            return;
        }
        stop();
        typesetter = new Typesetter();
        typesetter.render(screen, source, 0, 0, new Scale(), null);
        engine = RenderEngine.current();
        display.setCurrent(screen);
    }

    private void stop() {
        if (typesetter != null) {
            typesetter.dispose();
            typesetter = null;
        }
    }

    public void commandAction(Command command, Displayable displayable) {
        stop();
        midlet.exit();
    }
}
