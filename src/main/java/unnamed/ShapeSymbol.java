/*
 * A DefineShape: its bounds and ShapeData.
 */
package unnamed;

public final class ShapeSymbol extends DisplayItem {
}
