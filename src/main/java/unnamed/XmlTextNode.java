/*
 * A script XML text node.
 */
package unnamed;

public final class XmlTextNode {
    public XmlTextNode(int value) {
        throw new RuntimeException("not implemented");
    }
}
