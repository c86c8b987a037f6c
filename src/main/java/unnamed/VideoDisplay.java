/*
 * The video window of the player's screen. Video streams are not played, so it has no script
 * methods; there is always one.
 */
package unnamed;

public final class VideoDisplay {
    private static final VideoDisplay instance = new VideoDisplay();

    public static VideoDisplay getInstance() {
        return instance;
    }
}
