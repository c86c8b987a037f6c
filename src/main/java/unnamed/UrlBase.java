/*
 * A URL and its kind.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

public class UrlBase {
    public static final int FILE = 1;
    public static final int HTTP = 2;
    /** A resource of the jar: /res/... */
    public static final int RES = 3;
    public static final int MBA = 100;
    public String url;

    /**
     * Keeps the url as given; its kind is not checked here, since only typeOf checks it.
     */
    public UrlBase(String url) {
        this.url = url;
    }

    public static int typeOf(String url) throws ConnectionNotFoundException {
        if (url.startsWith("file:///")) {
            return FILE;
        }
        if (url.startsWith("http://")) {
            return HTTP;
        }
        if (url.startsWith("/res/")) {
            return RES;
        }
        if (url.startsWith("mba:///application/")) {
            return MBA;
        }
        throw new ConnectionNotFoundException(url);
    }
}
