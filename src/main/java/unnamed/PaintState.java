/*
 * The paint state of a text block.
 */
package unnamed;

public class PaintState {
}
