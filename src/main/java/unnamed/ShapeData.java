/*
 * SHAPE and SHAPEWITHSTYLE records and their drawing.
 */
package unnamed;

public final class ShapeData {
    public ShapeData(Resolver resolver, Reference in, boolean withStyles) {
        throw new RuntimeException("not implemented");
    }

    public void draw(RenderContext target, LineStyle line, FillStyle fill) {
        throw new RuntimeException("not implemented");
    }
}
