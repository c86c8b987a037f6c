/*
 * Type of the surface a Painter reports; no member is used.
 */
package unnamed;

public interface Surface {
}
