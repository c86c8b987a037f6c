/*
 * A URL and its kind.
 */
package unnamed;

public class UrlBase {
    public String url;

    public UrlBase(String url) {
        this.url = url;
    }

    public static int typeOf(String url) throws javax.microedition.io.ConnectionNotFoundException {
        throw new RuntimeException("not implemented");
    }
}
