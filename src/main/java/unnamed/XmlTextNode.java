/*
 * A script XML text node: its value is the member nodeValue.
 */
package unnamed;

public final class XmlTextNode extends ScriptBase {
    public XmlTextNode(String value) {
        super(null, null);
        put("nodeValue", value);
    }
}
