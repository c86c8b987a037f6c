/*
 * A script XML element node.
 */
package unnamed;

public final class XmlElement {
    public XmlElement(String name) {
        throw new RuntimeException("not implemented");
    }
}
