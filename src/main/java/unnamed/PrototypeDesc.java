package unnamed;

/**
 * Describes a prototype with its native method table and optional
 * parent prototype.
 */
public final class PrototypeDesc {

  /**
   * Null when the prototype has no parent.
   */
  public PrototypeDesc parent;

  public MethodDef[] methods;

  public PrototypeDesc(MethodDef[] methods, PrototypeDesc parent) {
    this.parent = parent;
    this.methods = methods;
  }
}
