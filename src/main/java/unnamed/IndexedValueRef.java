/*
 * Script function value that forwards calls to a NativeBinding under a fixed index. call wraps the
 * result with Values.wrap, while apply returns it raw and ignores the target.
 */
package unnamed;

public final class IndexedValueRef extends ScriptValue {
    private NativeBinding source;
    private int index;

    public IndexedValueRef(NativeBinding source, int index) {
        super(Globals.runtime().prototype);
        this.source = source;
        this.index = index;
    }

    public final ScriptValue call(Arguments args) {
        return Values.wrap(this.source.invoke(this.index, args));
    }

    public final Object apply(ScriptValue target, Arguments args) {
        return this.source.invoke(this.index, args);
    }
}
