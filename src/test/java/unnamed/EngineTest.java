/*
 * The engine and its loading: metrics of a movie, the frame clock, loads from every kind of name,
 * mba URL errors, and the error reports of ResourceCache.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.NoSuchElementException;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class EngineTest implements LoadListener {
    /**
     * Version 6, 4000 by 2000 twips, 12 frames per second and one frame; as metrics that is 200 by
     * 100 pixels.
     */
    private static final byte[] MOVIE = Swf.movie(6, 4000, 2000, 12, 1);
    private final StringBuffer log = new StringBuffer();

    public void onStart(ScriptContext target, String url, int length) {
    }

    public void onComplete(ScriptContext target) {
        log.append("done ");
    }

    public void onError(ScriptContext target, String url, int code) {
        log.append(url + " " + code + " ");
    }

    static void write(File file, byte[] data) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
    }

    @Test
    public void fillsMetrics() {
        Metrics m = new Metrics();
        assertTrue(Typesetter.fillMetrics(new FontSource("m", MOVIE, null), m));
        assertEquals("6 200 100 12", m.version + " " + m.width + " " + m.height + " " + m.rate);
        assertFalse(Typesetter.fillMetrics(new FontSource("x", "no movie".getBytes(), null), m));
    }

    /** The colour at the middle of what the screen shows. */
    private static int middle(RenderTarget target) {
        Image image = Image.createImage(target.getWidth(), target.getHeight());
        target.paint(image.getGraphics());
        int[] p = new int[1];
        image.getRGB(p, 0, 1, target.getWidth() / 2, target.getHeight() / 2, 1, 1);
        return p[0] & 0xFFFFFF;
    }

    private static void waitForFrame(ScriptContext level, int frame) throws InterruptedException {
        // Polls up to 200 times at 10 ms, about two seconds, and returns whether or not the frame
        // was reached.
        for (int i = 0; i < 200 && level.state.frame != frame; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void clockShowsFrameZeroForAFrameTimeAndPausesAndResumes() throws Exception {
        TestDevice.setUp();
        Globals.init();
        // frame 0 shows a red square that fills the frame, frame 1 removes it; 4 fps
        byte[] movie = Swf.movie(6, 200, 200, 4, 2, DrawingTest.square(),
                Swf.tag(26, new Swf().u8(6).u16(1).u16(1).matrix(0, 0, 0, 0)), Swf.tag(1, new byte[0]),
                Swf.tag(28, new Swf().u16(1)), Swf.tag(1, new byte[0]));
        RenderTarget target = new RenderTarget();
        Typesetter typesetter = new Typesetter();
        synchronized (Typesetter.class) {
            // At 4 frames per second a frame lasts 250 ms; the first frame is already painted when
            // render returns.
            typesetter.render(target, new FontSource("clock.swf", movie, new Options(1, 1)), 0, 0, null, null);
            assertEquals(0xFF0000, middle(target));
        }
        ScriptContext level = Globals.level(0);
        // 100 ms is less than one frame time, so frame 0 is still shown.
        Thread.sleep(100);
        assertEquals(0, level.state.frame);
        waitForFrame(level, 1);
        synchronized (Typesetter.class) {
            assertEquals(1, level.state.frame);
            assertEquals(0xFFFFFF, middle(target));
        }
        RenderEngine engine = RenderEngine.current();
        engine.pause();
        // 400 ms, more than a frame time, passes while paused with no frame change.
        Thread.sleep(400);
        assertEquals(1, level.state.frame);
        engine.resume();
        // Resuming does not jump ahead: 100 ms later the frame is still 1, and the two-frame movie
        // then loops back to 0.
        Thread.sleep(100);
        assertEquals(1, level.state.frame);
        waitForFrame(level, 0);
        assertEquals(0, level.state.frame);
        typesetter.dispose();
    }

    @Test
    public void loadsFromEveryKindOfName() throws Exception {
        File c = TestFiles.c();
        // workDir is the first root VendorLocator tries, so the mba name below finds
        // swf/v/app/m.swf under it.
        Constants.workDir = "file:///c/swf/";
        write(new File(c, "t/b.swf"), MOVIE);
        write(new File(c, "swf/v/app/m.swf"), MOVIE);
        // Written into the test classes directory so /res/e.swf loads as a class-path resource.
        write(new File(new File(EngineTest.class.getResource("/").toURI()), "res/e.swf"), MOVIE);
        // Port 0 takes any free port; the handler answers every path with the movie.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            x.sendResponseHeaders(200, MOVIE.length);
            x.getResponseBody().write(MOVIE);
            x.close();
        });
        server.start();
        TestDevice.setUp();
        Globals.init();
        // level 0 from a registered source, through the engine
        Typesetter typesetter = new Typesetter();
        typesetter.render(new RenderTarget(), new FontSource("file:///c/t/a.swf", MOVIE, new Options(1, 1)), 0, 0, null, null);
        RenderEngine.current().pause();
        // Stage bounds are in twips: the 4000-twip width of the level 0 movie.
        assertEquals(4000, Globals.stage().bounds.width());
        String[] names = {"b.swf", "/res/e.swf", "file:///c/t/b.swf", "mba:///application/v/app/m.swf",
            "http://127.0.0.1:" + server.getAddress().getPort() + "/h.swf"};
        for (int i = 0; i < names.length; i++) {
            // The names go to levels 1 to 5; each completed load appends "done " to the log.
            Globals.cache().load(Globals.level(i + 1), names[i], false, this);
        }
        // Five "done " reports make 25 characters; releaseExpired is called on every poll while
        // waiting.
        for (int i = 0; i < 500 && log.length() < 25; i++) {
            Thread.sleep(10);
            Globals.cache().releaseExpired();
        }
        server.stop(0);
        assertEquals("done done done done done ", log.toString());
        // Levels 0 to 5 all read the rate 12 of the same movie.
        for (int i = 0; i <= names.length; i++) {
            assertEquals(12, Globals.level(i).reader.rate);
        }
        typesetter.dispose();
    }

    @Test
    public void refusesBadMbaUrls() throws Exception {
        TestFiles.c();
        try {
            // An mba name that stops after the vendor, with no app part, is refused as soon as it
            // is built.
            new MbaUrl("mba:///application/v/m.swf");
            fail();
        } catch (IllegalArgumentException e) {
        }
        try {
            // A well-formed name whose file none of the three roots holds fails only at resolve.
            new MbaUrl("mba:///application/v/app/none.swf").resolve();
            fail();
        } catch (NoSuchElementException e) {
        }
    }

    @Test
    public void reportsAbortAndInvalidMovie() {
        Globals.init();
        Globals.registerSource(new FontSource("m", MOVIE, null));
        Globals.registerSource(new FontSource("bad", "bad".getBytes(), null));
        // Per the expected log, loading m twice into one level yields a single report for m with
        // code 1 and no done, and the bytes that are no movie report code 0.
        Globals.cache().load(Globals.rootContext(), "m", false, this);
        Globals.cache().load(Globals.rootContext(), "m", false, this);
        Globals.cache().load(Globals.level(1), "bad", true, this);
        assertEquals("m 1 bad 0 ", log.toString());
    }
}
