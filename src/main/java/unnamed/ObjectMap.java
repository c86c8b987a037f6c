/*
 * A Hashtable whose entries can be taken as a snapshot queue.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class ObjectMap {
    private Hashtable table;

    public ObjectMap(int capacity) {
        table = new Hashtable(capacity);
    }

    public CacheQueue createQueue() {
        return new CacheQueue();
    }

    /** Starts over, empty, with room for capacity entries. */
    public void configure(int capacity) {
        table = new Hashtable(capacity);
    }

    public void put(Object key, Object value) {
        table.put(key, value);
    }

    public Object get(Object key) {
        return table.get(key);
    }

    public void remove(Object key) {
        table.remove(key);
    }

    public void clear() {
        table.clear();
    }

    /** Adds every entry to the queue. */
    public void fill(CacheQueue queue) {
        for (Enumeration keys = table.keys(); keys.hasMoreElements();) {
            MapEntry entry = new MapEntry();
            entry.key = keys.nextElement();
            entry.value = table.get(entry.key);
            queue.entries.add(entry);
        }
    }
}
