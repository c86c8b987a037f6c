/*
 * Maps int keys to objects.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Wraps each int key in an Integer so the Hashtable can hold it; equal ints find one entry.
 */
public final class Dictionary {
    private Hashtable entries = new Hashtable();

    public void put(int key, Object value) {
        this.entries.put(new Integer(key), value);
    }

    public Object get(int key) {
        return this.entries.get(new Integer(key));
    }
}
