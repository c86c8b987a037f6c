/*
 * Constant expression holding one of the two shared Boolean instances, returned unchanged by
 * evaluate whatever the scope.
 */
package unnamed;

/**
 * Boolean constant value expression.
 */
public final class BooleanValue extends ValueBase {

  private Boolean value;

  public BooleanValue(boolean value, short kind) {
    super(kind);
    if (value) {
      this.value = Boolean.TRUE;
    } else {
      this.value = Boolean.FALSE;
    }
  }

  public final Object evaluate(Scriptable scope) {
    return value;
  }
}
