/*
 * A snapshot queue of the entries of an ObjectMap.
 */
package unnamed;

public final class CacheQueue {
    public boolean isEmpty() {
        throw new RuntimeException("not implemented");
    }

    public MapEntry next() {
        throw new RuntimeException("not implemented");
    }
}
