/*
 * A native script module: its constants (filled by registerConstants), its methods (named by
 * getMethodNames, run by invoke with their index) and its listeners.
 */
package unnamed;

import java.util.Vector;

public abstract class NativeModule {
    public final PropertyMap constants;
    private final Vector listeners = new Vector();

    public NativeModule(PropertyMap constants) {
        this.constants = constants;
    }

    public abstract void registerConstants(PropertyMap constants);

    /** Method names by index; null for none. */
    public String[] getMethodNames() {
        return null;
    }

    /** Runs method index; index -1 is `new` on the module. */
    public abstract Object invoke(int index, Arguments args);

    public void addListener(Arguments args) {
        listeners.addElement(args.get(0));
    }

    public Object removeListener(Arguments args) {
        return listeners.removeElement(args.get(0)) ? Boolean.TRUE : Boolean.FALSE;
    }
}
