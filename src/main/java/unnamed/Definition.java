/*
 * A dictionary entry of a movie, known by its id.
 */
package unnamed;

public class Definition {
    public int id;

    public int parse(DataReader reader, Resolver resolver) {
        throw new RuntimeException("not implemented");
    }

    public void release() {
        throw new RuntimeException("not implemented");
    }
}
