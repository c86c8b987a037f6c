/*
 * The start: the Launcher lists only the movies of the work directory, and Constants reads its JAD
 * properties or keeps their defaults.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

import com.quadarix.hosts.cldc.SwfMidlet;

public class StartTest {
    @Test
    public void launcherListsOnlyMovies() throws Exception {
        TestDevice.setUp();
        File dir = new File(TestFiles.c(), "movies");
        dir.mkdir();
        for (String name : new String[] {"a.swf", "b.SWF", "notes.txt"}) {
            new File(dir, name).createNewFile();
        }
        Constants.workDir = "file:///c/movies/";
        Launcher.attach(new SwfMidlet());
        Launcher.show();
        HashSet shown = new HashSet();
        for (int i = 0; i < Launcher.list.size(); i++) {
            shown.add(Launcher.list.getString(i));
        }
        assertEquals(new HashSet(Arrays.asList("a.swf", "b.SWF")), shown);
    }

    @Test
    public void constantsReadJadProperties() throws Exception {
        HashMap jad = new HashMap();
        MicroEmulator saved = MIDletBridge.getMicroEmulator();
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {MicroEmulator.class}, (p, m, args) -> jad.get(args[0])));
        try {
            SwfMidlet midlet = new SwfMidlet();
            Constants.init(midlet);
            assertEquals("file:///c/swf/", Constants.workDir);
            assertNull(Constants.swfName);
            assertEquals(true, Constants.suspendOnPause);
            jad.put("SWF-Name", "intro.swf");
            jad.put("SWF-Dir", "file:///e/movies/");
            jad.put("SWF-Suspend", "false");
            Constants.init(midlet);
            assertEquals("intro.swf", Constants.swfName);
            assertEquals("file:///e/movies/", Constants.workDir);
            assertEquals(false, Constants.suspendOnPause);
        } finally {
            MIDletBridge.setMicroEmulator(saved);
        }
    }
}
