/*
 * Finds the root that holds a vendor/app file: the work directory, then file:///c/ and
 * file:///e/, each joined with vendor/app/.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public final class VendorLocator {
    private final String[] roots;

    public VendorLocator(String vendor, String app) {
        String dir = vendor + "/" + app + "/";
        roots = new String[] {Constants.workDir + dir, "file:///c/" + dir, "file:///e/" + dir};
    }

    /** The index of the first root holding path; 3 when none does. */
    public int findIndex(String path) throws IOException {
        int i = 0;
        for (; i < 3; i++) {
            FileConnection c = (FileConnection) Connector.open(roots[i] + path, Connector.READ);
            boolean found = c.exists();
            c.close();
            if (found) {
                break;
            }
        }
        return i;
    }

    public String rootFor(int index) {
        return roots[index];
    }
}
