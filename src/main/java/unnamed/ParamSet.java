/*
 * Paint parameters applied to a text block.
 */
package unnamed;

public final class ParamSet {
}
