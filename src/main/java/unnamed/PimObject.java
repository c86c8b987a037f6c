/*
 * A native script object with constants.
 */
package unnamed;

public class PimObject extends NativeModule {
    public NativeBinding host;

    public PimObject(PropertyMap constants) {
        super(constants);
    }

    public void registerConstants(PropertyMap constants) {
        throw new RuntimeException("not implemented");
    }

    public void defineConstants(PropertyMap constants) {
        throw new RuntimeException("not implemented");
    }
}
