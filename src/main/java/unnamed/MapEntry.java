/*
 * A key and value of an ObjectMap.
 */
package unnamed;

public final class MapEntry {
    public Object key;
    public Object value;
}
