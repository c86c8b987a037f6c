/*
 * The scale mode of the layout; the only one is to fit the frame keeping its aspect.
 */
package unnamed;

public final class Scale {
}
