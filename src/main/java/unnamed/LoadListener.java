/*
 * Receives the reports of ResourceCache on a load.
 */
package unnamed;

public interface LoadListener {
    void onStart(ScriptContext target, String url, int length);

    void onComplete(ScriptContext target);

    void onError(ScriptContext target, String url, int code);
}
