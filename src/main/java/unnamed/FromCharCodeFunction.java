/*
 * Provides a callable builtin. Calling it returns its first argument converted to a string, or ""
 * when there are no arguments. dispatch sends method id 120 to fromCharCodes and passes every
 * other id to the superclass.
 */
package unnamed;

public final class FromCharCodeFunction extends BuiltinFunction {
	private static final MethodDef[] functions = {
		new MethodDef("fromCharCode", 120, 48)
	};
	
	public static PrototypeDesc functionDef = new PrototypeDesc(functions, BuiltinFunction.definition);
	
	public final PrototypeDesc getDefinition() {
		return functionDef;
	}
	
	public FromCharCodeFunction(Scriptable scope, Scriptable parent) {
		super(scope, new ParentScope(parent));
	}
	
	public final Object invoke(Scriptable scope, Arguments args) {
		if(args.count != 0)
			return Conversions.toStringValue(args.get(0));
		else
			return "";
	}
	
	public final Object dispatch(int methodId, Arguments args) {
		switch(methodId) {
		case 120: return fromCharCodes(args);
		default: return super.dispatch(methodId, args);
		}
	}
	
	private static Object fromCharCodes(Arguments args) {
		char[] chars = new char[args.count];
		// toInt32 converts each argument and the char cast keeps its low 16 bits, so 65601
		// (0x10041) gives 'A'.
		for(int i = 0, n = args.count; i < n; i++)
			chars[i] = (char)Conversions.toInt32(args.get(i));
		return new String(chars);
	}
}
