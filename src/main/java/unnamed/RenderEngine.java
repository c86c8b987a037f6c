/*
 * One playing movie: its frame clock, layout and settings.
 */
package unnamed;

public final class RenderEngine extends Renderer implements LoadListener {
    public RenderEngine() {
    }

    public void render(RenderTarget target, int x, int y, Options options) {
        throw new RuntimeException("not implemented");
    }

    public void register(FontSource source) {
        throw new RuntimeException("not implemented");
    }

    public void shutdown() {
        throw new RuntimeException("not implemented");
    }

    public void pause() {
        throw new RuntimeException("not implemented");
    }

    public void resume() {
        throw new RuntimeException("not implemented");
    }

    public static RenderEngine fontRegistry() {
        throw new RuntimeException("not implemented");
    }

    public static PropertyMap properties() {
        throw new RuntimeException("not implemented");
    }

    public static Layout layout() {
        throw new RuntimeException("not implemented");
    }

    public static void resetAll() {
        throw new RuntimeException("not implemented");
    }

    public static void setLimit(int limit, int low, boolean on) {
        throw new RuntimeException("not implemented");
    }

    public static void setRange(int high, int low, boolean on) {
        throw new RuntimeException("not implemented");
    }

    public static RenderEngine current() {
        throw new RuntimeException("not implemented");
    }

    public static void setCurrent(RenderEngine engine) {
        throw new RuntimeException("not implemented");
    }

    public void onStart(ScriptContext target, String url, int length) {
        throw new RuntimeException("not implemented");
    }

    public void onComplete(ScriptContext target) {
        throw new RuntimeException("not implemented");
    }

    public void onError(ScriptContext target, String url, int code) {
        throw new RuntimeException("not implemented");
    }
}
