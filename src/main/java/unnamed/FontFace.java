/*
 * Type of the face handed to Typesetter.render; no member is used.
 */
package unnamed;

public interface FontFace {
}
