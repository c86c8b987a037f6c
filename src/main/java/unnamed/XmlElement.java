/*
 * A script XML element node: its name is the member nodeName.
 */
package unnamed;

public final class XmlElement extends ScriptBase {
    public XmlElement(String name) {
        super(null, null);
        put("nodeName", name);
    }
}
