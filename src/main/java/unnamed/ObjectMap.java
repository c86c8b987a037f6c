/*
 * A Hashtable whose entries can be taken as a snapshot queue.
 */
package unnamed;

public final class ObjectMap {
    public ObjectMap(int capacity) {
        throw new RuntimeException("not implemented");
    }

    public CacheQueue createQueue() {
        throw new RuntimeException("not implemented");
    }

    public void configure(int capacity) {
        throw new RuntimeException("not implemented");
    }

    public void put(Object key, Object value) {
        throw new RuntimeException("not implemented");
    }

    public Object get(Object key) {
        throw new RuntimeException("not implemented");
    }

    public void remove(Object key) {
        throw new RuntimeException("not implemented");
    }

    public void clear() {
        throw new RuntimeException("not implemented");
    }

    public void fill(CacheQueue queue) {
        throw new RuntimeException("not implemented");
    }
}
