/*
 * Plays a movie on its screen.
 */
package unnamed;

public final class Player {
    public RenderEngine engine;

    public Player(com.quadarix.hosts.cldc.SwfMidlet midlet, javax.microedition.lcdui.Display display) {
        throw new RuntimeException("not implemented");
    }

    public void open(String path) {
        throw new RuntimeException("not implemented");
    }
}
