/*
 * A native object (a NativeModule or the VideoDisplay) bound to the context a script runs in. A
 * module's members are its constants and its methods, as IndexedValueRef values.
 */
package unnamed;

public final class NativeBinding {
    public Object context;
    private final Object target;

    /** A module gets its constants registered and, when a PimObject, this as host. */
    public NativeBinding(Object target, Object context) {
        this.target = target;
        this.context = context;
        if (target instanceof NativeModule) {
            NativeModule module = (NativeModule) target;
            module.registerConstants(module.constants);
            if (module instanceof PimObject) {
                ((PimObject) module).host = this;
            }
        }
    }

    /** A constant, a method or undefined. */
    public Object get(String name) {
        if (target instanceof NativeModule) {
            NativeModule module = (NativeModule) target;
            Object value = module.constants.get(name);
            if (value != null) {
                return value;
            }
            String[] names = module.getMethodNames();
            for (int i = 0; names != null && i < names.length; i++) {
                if (names[i].equals(name)) {
                    return new IndexedValueRef(this, i);
                }
            }
        }
        return Conversions.UNDEFINED;
    }

    public Object invoke(int index, Arguments args) {
        return target instanceof NativeModule ? ((NativeModule) target).invoke(index, args) : Conversions.UNDEFINED;
    }
}
