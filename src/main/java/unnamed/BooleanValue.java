package unnamed;

/**
 * Boolean constant value expression.
 */
public final class BooleanValue extends ValueBase {

  private Boolean value;

  public BooleanValue(boolean flag, short kind) {
    super(kind);
    if (flag) {
      value = Boolean.TRUE;
    } else {
      value = Boolean.FALSE;
    }
  }

  public final Object evaluate(Scriptable scope) {
    return value;
  }
}
