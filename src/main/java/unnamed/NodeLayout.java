/*
 * The layout the stage holds.
 */
package unnamed;

public final class NodeLayout extends Layout {
}
