/*
 * The start: startApp plays the movie that swfFile or SWF-Name names, makes a missing work
 * directory and answers a file that is no movie with an Alert; the Launcher lists only the movies
 * of the work directory, and Constants reads its JAD properties or keeps their defaults.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

import com.quadarix.hosts.cldc.SwfMidlet;

public class StartTest {
    private static final byte[] MOVIE = Swf.movie(6, 4000, 2000, 12, 1);

    /** Answers getAppProperty from jad; gives the emulator it replaces. */
    private static MicroEmulator useJad(HashMap jad) {
        // Every call on the proxy returns the map's value for its first argument, so
        // getAppProperty(name) reads jad and absent keys read as null.
        MicroEmulator saved = MIDletBridge.getMicroEmulator();
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(StartTest.class.getClassLoader(),
                new Class[] {MicroEmulator.class}, (p, m, args) -> jad.get(args[0])));
        return saved;
    }

    /** Starts a new MIDlet with the swfFile property (null for none) and the JAD properties. */
    private static SwfMidlet start(String swfFile, HashMap jad) throws Exception {
        TestDevice.setUp();
        SwfMidlet midlet = new SwfMidlet();
        MicroEmulator saved = useJad(jad);
        if (swfFile != null) {
            System.setProperty("swfFile", swfFile);
        }
        // The property and the emulator are reset in finally, so later tests start without them
        // even when startApp throws.
        try {
            midlet.startApp();
        } finally {
            System.clearProperty("swfFile");
            MIDletBridge.setMicroEmulator(saved);
        }
        return midlet;
    }

    @Test
    public void startPlaysTheSwfFileProperty() throws Exception {
        EngineTest.write(new File(TestFiles.c(), "start/m.swf"), MOVIE);
        SwfMidlet midlet = start("file:///c/start/m.swf", new HashMap());
        assertEquals("file:///c/start/m.swf", Globals.level(0).url);
        assertSame(RenderEngine.current(), midlet.player.engine);
        midlet.destroyApp(true);
    }

    @Test
    public void startMakesTheWorkDirectoryAndOpensAMissingSwfNameFromTheResources() throws Exception {
        File c = TestFiles.c();
        EngineTest.write(new File(new File(StartTest.class.getResource("/").toURI()), "res/r.swf"), MOVIE);
        HashMap jad = new HashMap();
        // SWF-Dir names a directory that does not exist yet, which startApp must create.
        jad.put("SWF-Dir", "file:///c/made/");
        jad.put("SWF-Name", "r.swf");
        SwfMidlet midlet = start(null, jad);
        assertTrue(new File(c, "made").isDirectory());
        // r.swf is not in the new directory, so the name is found among the resources as
        // /res/r.swf.
        assertEquals("/res/r.swf", Globals.level(0).url);
        midlet.destroyApp(true);
    }

    @Test
    public void startShowsAnAlertForAFileThatIsNoMovie() throws Exception {
        EngineTest.write(new File(TestFiles.c(), "start/bad.swf"), "no movie".getBytes());
        SwfMidlet midlet = start("file:///c/start/bad.swf", new HashMap());
        Display display = Display.getDisplay(midlet);
        // the emulator shows a new screen on its event thread
        for (int i = 0; i < 100 && !(display.getCurrent() instanceof Alert); i++) {
            Thread.sleep(10);
        }
        Alert alert = (Alert) display.getCurrent();
        assertEquals("file:///c/start/bad.swf is no movie", alert.getString());
        // The file that is no movie leaves level 0 empty.
        assertNull(Globals.stage().nodeAt(0));
    }

    @Test
    public void launcherListsOnlyMovies() throws Exception {
        TestDevice.setUp();
        File dir = new File(TestFiles.c(), "movies");
        dir.mkdir();
        // b.SWF in capitals is listed too, so the suffix check ignores case; notes.txt is left
        // out.
        for (String name : new String[] {"a.swf", "b.SWF", "notes.txt"}) {
            new File(dir, name).createNewFile();
        }
        // The launcher lists this work directory, here the movies directory.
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
        MicroEmulator saved = useJad(jad);
        try {
            SwfMidlet midlet = new SwfMidlet();
            Constants.init(midlet);
            assertEquals("file:///c/swf/", Constants.workDir);
            assertNull(Constants.swfName);
            assertEquals(true, Constants.suspendOnPause);
            jad.put("SWF-Name", "intro.swf");
            jad.put("SWF-Dir", "file:///e/movies/");
            jad.put("SWF-Suspend", "false");
            // Each init rereads the properties, so the second call picks up the three keys added
            // to the same map.
            Constants.init(midlet);
            assertEquals("intro.swf", Constants.swfName);
            assertEquals("file:///e/movies/", Constants.workDir);
            assertEquals(false, Constants.suspendOnPause);
        } finally {
            MIDletBridge.setMicroEmulator(saved);
        }
    }
}
