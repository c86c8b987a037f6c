/*
 * The movie at level 0.
 */
package unnamed;

public final class RootClip extends ScriptContext {
    public RootClip(ScriptContext from) {
        super(from, true, new DisplayState(), true);
    }

    public void load(Download download, j parent) {
        // With a null parent the one copied from the constructor's from is kept; attach then
        // parses the download and enters frame 0.
        if (parent != null) {
            this.setParent(parent);
        }
        this.attach(download);
    }
}
