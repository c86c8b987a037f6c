/*
 * One movie's dictionary: its definitions and clip-action tables.
 */
package unnamed;

public final class Resolver {
    public Object lookup(int id, boolean required) {
        throw new RuntimeException("not implemented");
    }

    public Symbol scopeFor(int id, boolean required) {
        throw new RuntimeException("not implemented");
    }

    public Object readValue(DataReader reader) {
        throw new RuntimeException("not implemented");
    }

    public Dictionary lookupDictionary(DataReader reader) {
        throw new RuntimeException("not implemented");
    }

    public void fillDictionary(DataReader reader, Dictionary dictionary) {
        throw new RuntimeException("not implemented");
    }
}
