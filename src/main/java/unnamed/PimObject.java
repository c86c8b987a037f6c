/*
 * A native script object with constants: registerConstants gives defineConstants', calls go to
 * dispatch, and host is the NativeBinding that exposes it to scripts.
 */
package unnamed;

public class PimObject extends NativeModule {
    public NativeBinding host;

    public PimObject(PropertyMap constants) {
        super(constants);
    }

    public void registerConstants(PropertyMap constants) {
        defineConstants(constants);
    }

    public void defineConstants(PropertyMap constants) {
    }

    public Object invoke(int index, Arguments args) {
        return dispatch(index, args);
    }

    public Object dispatch(int id, Arguments args) {
        return Conversions.UNDEFINED;
    }
}
