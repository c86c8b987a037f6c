/*
 * A DefineSound that a StartSound plays.
 */
package unnamed;

public final class PlayableSymbol extends Symbol {
}
