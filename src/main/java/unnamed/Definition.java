/*
 * A dictionary entry of a movie, known by its id.
 */
package unnamed;

public class Definition {
    public int id;

    /** Reads the id that starts every definition tag. */
    public int parse(DataReader reader, Resolver resolver) {
        return this.id = reader.readUnsignedShort();
    }

    /** Nothing is held beyond the movie's data, so there is nothing to free. */
    public void release() {
    }
}
