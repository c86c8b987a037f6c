package unnamed;

import java.util.NoSuchElementException;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * Parses an MBA URL in the form {@code mba:///application/vendor/app/filepath}
 * and resolves it to a local file system path.
 * Uses {@link VendorLocator} to search for the appropriate vendor
 * file system root.
 */
public final class MbaUrl extends UrlBase {

  public String vendor;

  public String app;

  public String path;

  /**
   * Parses the given URL string as an MBA URL.
   * The expected format is {@code mba:///application/vendor/app/filepath}.
   *
   * @param url the URL string to parse
   * @throws IllegalArgumentException if the URL is not a valid MBA URL
   */
  public MbaUrl(String url) throws IllegalArgumentException {
    super(url);
    try {
      // Only the MBA type is accepted; any other type is rejected.
      if (UrlBase.typeOf(url) != UrlBase.MBA) {
        throw new IllegalArgumentException((cachedClass == null ?
            (cachedClass = loadClass("unnamed.MbaUrl")) : cachedClass).getName() +
            ".MBAURL: illegal MBA URL: " + url);
      }
    } catch (ConnectionNotFoundException ex) {
      throw new IllegalArgumentException(ex.toString());
    }

    // The parse starts just after the fixed prefix, whose case must match exactly.
    int offset = "mba:///application/".length();

    // Text is required after the prefix.
    if (url.length() <= offset) {
      throw new IllegalArgumentException((cachedClass == null ?
          (cachedClass = loadClass("unnamed.MbaUrl")) : cachedClass).getName() +
          ".resolve: illegal MBA URL: " + url);
    }

    int vendorEnd = url.indexOf('/', offset);

    if (vendorEnd == -1) {
      throw new IllegalArgumentException((cachedClass == null ?
          (cachedClass = loadClass("unnamed.MbaUrl")) : cachedClass).getName() +
          ".resolve: illegal MBA URL: " + url);
    }

    this.vendor = url.substring(offset, vendorEnd);
    int appEnd = url.indexOf('/', vendorEnd + 1);

    if (appEnd == -1) {
      throw new IllegalArgumentException((cachedClass == null ?
          (cachedClass = loadClass("unnamed.MbaUrl")) : cachedClass).getName() +
          ".resolve: illegal MBA URL: " + url);
    }

    this.app = url.substring(vendorEnd + 1, appEnd);

    // The file path must not be empty.
    if (url.length() <= appEnd + 1) {
      throw new IllegalArgumentException((cachedClass == null ?
          (cachedClass = loadClass("unnamed.MbaUrl")) : cachedClass).getName() +
          ".resolve: illegal MBA URL: " + url);
    }

    this.path = url.substring(appEnd + 1);
  }

  /**
   * Resolves this MBA URL to a local file system path.
   *
   * @return the absolute local file path
   * @throws NoSuchElementException if no vendor file system root
   *                                contains the requested file
   * @throws Exception              if an error occurs during resolution
   */
  public final String resolve() throws Exception {
    return resolvePath(vendor, app, path);
  }

  /**
   * Resolves a file path from a vendor/application MBA URI.
   *
   * @param vendor     the vendor name
   * @param app        the application name
   * @param path       the file path within the vendor directory
   * @return the absolute local file path
   * @throws NoSuchElementException if no vendor file system root
   *                                contains the requested file
   * @throws Exception              if an error occurs during resolution
   */
  private static String resolvePath(String vendor, String app,
      String path) throws Exception {

    VendorLocator locator = new VendorLocator(vendor, app);
    int rootIndex = locator.findIndex(path);

    // Index 3 means no root holds the file.
    if (rootIndex == 3) {
      throw new NoSuchElementException((cachedClass == null ?
          (cachedClass = loadClass("unnamed.MbaUrl")) : cachedClass).getName() +
          ".resolve: file not found for vendor:" + vendor + ", app:" +
          app + ", path:" + path);
    }

    // The root and the path are joined directly, so the root must end with its own separator.
    return new StringBuffer().append(locator.rootFor(rootIndex))
        .append(path).toString();
  }

  /** Cached class whose name prefixes the error messages. */
  public static Class cachedClass;

  /**
   * Lazily loaded and cached without a lock; loading twice just gives the same class.
   */
  private static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
