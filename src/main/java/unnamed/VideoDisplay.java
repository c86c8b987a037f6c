/*
 * The video window of the player's screen.
 */
package unnamed;

public final class VideoDisplay {
    public static VideoDisplay getInstance() {
        throw new RuntimeException("not implemented");
    }
}
