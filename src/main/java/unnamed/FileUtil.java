/*
 * FileConnection helpers: each opens the URL, does one thing and closes it again.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * Opens a FileConnection for one check or one mkdir and closes it in a finally block, so the
 * connection is released even when the call throws.
 */
public final class FileUtil {
    public static boolean exists(String url) throws IOException {
        FileConnection file = (FileConnection) Connector.open(url, Connector.READ);
        try {
            return file.exists();
        } finally {
            file.close();
        }
    }

    public static void createDirectory(String url) throws IOException {
        // Opened in the default read-write mode, which mkdir needs; exists only reads.
        FileConnection file = (FileConnection) Connector.open(url);
        try {
            file.mkdir();
        } finally {
            file.close();
        }
    }
}
