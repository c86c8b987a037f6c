/*
 * Base of the drawing commands.
 */
package unnamed;

public class DrawCommand {
}
