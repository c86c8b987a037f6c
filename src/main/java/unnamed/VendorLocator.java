/*
 * Finds the root that holds a vendor/app file.
 */
package unnamed;

public final class VendorLocator {
    public VendorLocator(String vendor, String app) {
        throw new RuntimeException("not implemented");
    }

    public int findIndex(String path) {
        throw new RuntimeException("not implemented");
    }

    public String rootFor(int index) {
        throw new RuntimeException("not implemented");
    }
}
