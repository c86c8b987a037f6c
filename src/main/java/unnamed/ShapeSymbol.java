/*
 * A DefineShape: its bounds and ShapeData.
 */
package unnamed;

public final class ShapeSymbol extends DisplayItem {
    private ShapeData shape;

    public int parseHeader(DataReader reader, Resolver resolver) {
        int id = super.parseHeader(reader, resolver);
        bounds.read(reader);
        // The bounds come before the shape record, so they are read first; ShapeData then reads
        // its styles and edges.
        shape = new ShapeData(resolver, reader, true);
        return id;
    }

    public void draw(Canvas target) {
        // This shape has styles, so ShapeData uses neither argument and nulls are passed.
        shape.draw(target, null, null);
    }
}
