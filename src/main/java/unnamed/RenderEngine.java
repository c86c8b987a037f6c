/*
 * One playing movie: the current engine (EngineScope sets it), its movie source, settings and
 * layout, and a frame clock at the movie's rate that advances every level, paints what changed,
 * runs the script tasks and finishes the loads that are done.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

public final class RenderEngine extends Renderer implements LoadListener {
    private static RenderEngine current;
    /** Settings that Typesetter.apply stores and the screen keeps. */
    private static PropertyMap settings = new PropertyMap(null);
    private FontSource source;
    Options options;
    /** Origin of the movie on the screen, in pixels. */
    int x, y;
    /** Frames per second of level 0, 0 until it is loaded and again after shutdown. */
    private int rate;
    private Timer clock;

    public void render(RenderTarget target, int x, int y, Options options) {
        this.target = target;
        this.x = x;
        this.y = y;
        this.options = options;
    }

    public void register(FontSource source) {
        this.source = source;
        Globals.registerSource(source);
    }

    /** Loads the source into level 0, paints its frame 0 and starts the clock. */
    void start() {
        Globals.cache().load(Globals.rootContext(), source.getName(), true, this);
        update(Globals.stage());
        resume();
    }

    /** Stops the clock for good and leaves the application state fresh for the next movie. */
    public void shutdown() {
        synchronized (Typesetter.class) {
            pause();
            rate = 0;
            Globals.init();
        }
    }

    public void pause() {
        if (clock != null) {
            clock.cancel();
            clock = null;
        }
    }

    /** Starts the clock; its first tick comes one frame time later. */
    public void resume() {
        if (clock == null && rate > 0) {
            long period = 1000 / (rate * options.speed);
            clock = new Timer();
            clock.schedule(new TimerTask() {
                public void run() {
                    tick();
                }
            }, period, period);
        }
    }

    private void tick() {
        synchronized (Typesetter.class) {
            // A tick that waited for the lock while the clock was stopped does nothing.
            if (clock != null) {
                ScriptContext stage = Globals.stage();
                stage.advance();
                update(stage);
                Dispatcher.getInstance().runAll();
                Globals.cache().releaseExpired();
            }
        }
    }

    public static PropertyMap properties() {
        return settings;
    }

    /** The stage's layout, made on first use. */
    public static Layout layout() {
        ScriptContext stage = Globals.stage();
        if (stage.layout == null) {
            stage.layout = new NodeLayout();
        }
        return stage.layout;
    }

    public static void resetAll() {
        settings.clear();
    }

    public static void setLimit(int limit, int low, boolean on) {
        settings.put("limit", new int[] {limit, low, on ? 1 : 0});
    }

    public static void setRange(int high, int low, boolean on) {
        settings.put("range", new int[] {high, low, on ? 1 : 0});
    }

    public static RenderEngine current() {
        return current;
    }

    public static void setCurrent(RenderEngine engine) {
        current = engine;
    }

    /** The options of the current engine, or the defaults when none plays. */
    static Options options() {
        return current != null && current.options != null ? current.options : Typesetter.defaults;
    }

    public void onStart(ScriptContext target, String url, int length) {
    }

    /** Level 0 is in: the stage takes the movie's frame and the layout fits it to the screen. */
    public void onComplete(ScriptContext target) {
        TextSize frame = target.reader.getBounds();
        rate = target.reader.rate;
        Globals.stage().resetBounds(new Rect(0, 0, frame.width, frame.height));
        layout().apply(source, null);
    }

    public void onError(ScriptContext target, String url, int code) {
    }
}
