/*
 * A snapshot queue of the entries of an ObjectMap.
 */
package unnamed;

public final class CacheQueue {
    final ObjectQueue entries = new ObjectQueue(8, 8);

    public boolean isEmpty() {
        return entries.size == 0;
    }

    public MapEntry next() {
        return (MapEntry) entries.remove();
    }
}
