/*
 * Name to value table of script constants and engine settings.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class PropertyMap extends Hashtable {
    /** Starts as a copy of source, or empty when source is null. */
    public PropertyMap(Hashtable source) {
        if (source != null) {
            for (Enumeration e = source.keys(); e.hasMoreElements();) {
                Object key = e.nextElement();
                this.put(key, source.get(key));
            }
        }
    }
}
