/*
 * The current frame (counted from 0) of a timeline and whether it plays.
 */
package unnamed;

public final class DisplayState {
    public int frame;
    public boolean playing = true;
}
