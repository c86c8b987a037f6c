/*
 * Points file:/// connections (JSR-75, as --impl org.microemu.cldc.file.FileSystem does in the
 * emulator) at a fresh temporary folder, once; its c/ folder is file:///c/.
 */
package unnamed;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.microemu.cldc.file.FileSystem;

final class TestFiles {
    private static File root;

    /** The folder that file:///c/ stands for. */
    static synchronized File c() throws Exception {
        if (root == null) {
            root = Files.createTempDirectory("fs").toFile();
            new File(root, "c").mkdir();
            HashMap config = new HashMap();
            config.put("fsRoot", root.getPath());
            new FileSystem().registerImplementation(config);
        }
        return new File(root, "c");
    }
}
