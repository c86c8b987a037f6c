/*
 * Type of the area a Painter draws into; no member is used.
 */
package unnamed;

public interface DrawContext {
}
