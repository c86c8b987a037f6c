/*
 * One movie's dictionary: its definitions by id, and the clip-action tables by the position of
 * their data.
 */
package unnamed;

public final class Resolver {
    private Dictionary definitions = new Dictionary();
    private Dictionary actionTables = new Dictionary();
    private Symbol empty = new Symbol();

    public Object lookup(int id, boolean required) {
        return this.definitions.get(id);
    }

    /** The symbol of an id; one the dictionary does not hold draws nothing. */
    public Symbol symbolFor(int id, boolean required) {
        Object found = this.definitions.get(id);
        return found instanceof Symbol ? (Symbol) found : this.empty;
    }

    /** The action list at the reader, through ActionEnd. */
    public Object readActions(DataReader reader) {
        return new EventBinding(reader);
    }

    public Dictionary lookupClipActions(DataReader reader) {
        return (Dictionary) this.actionTables.get(reader.position);
    }

    public void storeClipActions(DataReader reader, Dictionary actions) {
        this.actionTables.put(reader.position, actions);
    }

    /** Parses the definition tag at the reader; other tags are skipped. */
    void define(DataReader reader) {
        Definition definition;
        switch (reader.tag) {
            case 2:
            case 22:
            case 32:
                definition = new ShapeSymbol();
                ((ShapeSymbol) definition).parseHeader(reader, this);
                break;
            case 10:
            case 48:
                definition = new GlyphFont();
                definition.parse(reader, this);
                break;
            case 13:
            case 62:
                ((GlyphFont) this.lookup(reader.readUnsignedShort(), true)).readHeader(reader);
                return;
            case 11:
                definition = new GlyphRunPainter();
                ((GlyphRunPainter) definition).parseHeader(reader, this);
                break;
            case 14:
                definition = new PlayableSymbol();
                definition.parse(reader, this);
                break;
            default:
                return;
        }
        this.definitions.put(definition.id, definition);
    }
}
