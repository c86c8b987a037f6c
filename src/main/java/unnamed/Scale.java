/*
 * The scale mode of the layout.
 */
package unnamed;

public final class Scale {
}
