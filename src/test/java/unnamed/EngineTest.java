/*
 * The engine and its loading: metrics of a movie, loads from every kind of name, mba URL errors,
 * and the error reports of ResourceCache.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.NoSuchElementException;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class EngineTest implements LoadListener {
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

    private static void write(File file) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(MOVIE);
        out.close();
    }

    @Test
    public void fillsMetrics() {
        Metrics m = new Metrics();
        assertTrue(Typesetter.fillMetrics(new FontSource("m", MOVIE, null), m));
        assertEquals("6 200 100 12", m.version + " " + m.width + " " + m.height + " " + m.rate);
        assertFalse(Typesetter.fillMetrics(new FontSource("x", "no movie".getBytes(), null), m));
    }

    @Test
    public void loadsFromEveryKindOfName() throws Exception {
        File c = TestFiles.c();
        Constants.workDir = "file:///c/swf/";
        write(new File(c, "t/b.swf"));
        write(new File(c, "swf/v/app/m.swf"));
        write(new File(new File(EngineTest.class.getResource("/").toURI()), "res/e.swf"));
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
        assertEquals(4000, Globals.stage().bounds.width());
        String[] names = {"b.swf", "/res/e.swf", "file:///c/t/b.swf", "mba:///application/v/app/m.swf",
            "http://127.0.0.1:" + server.getAddress().getPort() + "/h.swf"};
        for (int i = 0; i < names.length; i++) {
            Globals.cache().load(Globals.level(i + 1), names[i], false, this);
        }
        for (int i = 0; i < 500 && log.length() < 25; i++) {
            Thread.sleep(10);
            Globals.cache().releaseExpired();
        }
        server.stop(0);
        assertEquals("done done done done done ", log.toString());
        for (int i = 0; i <= names.length; i++) {
            assertEquals(12, Globals.level(i).reader.rate);
        }
        typesetter.dispose();
    }

    @Test
    public void refusesBadMbaUrls() throws Exception {
        TestFiles.c();
        try {
            new MbaUrl("mba:///application/v/m.swf");
            fail();
        } catch (IllegalArgumentException e) {
        }
        try {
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
        Globals.cache().load(Globals.rootContext(), "m", false, this);
        Globals.cache().load(Globals.rootContext(), "m", false, this);
        Globals.cache().load(Globals.level(1), "bad", true, this);
        assertEquals("m 1 bad 0 ", log.toString());
    }
}
