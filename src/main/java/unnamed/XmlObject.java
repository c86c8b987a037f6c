/*
 * Native side of the script XML object: methodTable ties each script-visible name to an id from
 * 197 to 204, and invokeNative switches on that id to a static handler, sending other ids to
 * invokeDefault. Apart from createElement and createTextNode, which build new nodes, each handler
 * works on the target object, passing a converted argument to a ScriptBase setter or setting
 * members on it.
 */
package unnamed;

/**
 * Native methods of the XML object: creating element and text nodes,
 * loading, parsing, sending and aborting.
 */
public final class XmlObject extends ScriptBase {

	/**
	 * The second number is the id invokeNative switches on; adding or renaming an entry needs a
	 * matching case there.
	 */
	private static final MethodDef[] methodTable = {
			new MethodDef("createElement", 197, 32),
			new MethodDef("createTextNode", 198, 32),
			new MethodDef("load", 199, 32),
			new MethodDef("parseXML", 200, 32),
			new MethodDef("send", 201, 32),
			new MethodDef("sendAndLoad", 202, 32),
			new MethodDef("onData", 203, 32),
			new MethodDef("abort", 204, 4)
	};
	public static PrototypeDesc prototype = new PrototypeDesc(methodTable, ScriptBase.prototype);

	public final PrototypeDesc getPrototype() {
		return prototype;
	}

	public XmlObject(Scriptable parent) {
		super(parent, null);
	}

	public final Object invokeNative(Scriptable target, int methodId, Arguments args) {
		switch (methodId) {
			case 197:
				return createElement(args);
			case 198:
				return createTextNode(args);
			case 199:
				return loadDocument((ScriptBase) target, args);
			case 200:
				return parseXML((ScriptBase) target, args);
			case 201:
				return sendDocument((ScriptBase) target, args);
			case 202:
				return sendAndLoad((ScriptBase) target, args);
			case 203:
				return onData((ScriptBase) target, args);
			case 204:
				return abortLoad((ScriptBase) target);
			default:
				return super.invokeDefault(methodId, args);
		}
	}

	// -- XML.createElement --

	private static Object createElement(Arguments args) {
		// The argument is cast, not converted, so a first argument that is not a String makes the
		// cast throw ClassCastException.
		return new XmlElement((String) args.get(0));
	}

	// -- XML.createTextNode --

	private static Object createTextNode(Arguments args) {
		// Unlike createElement, the argument is converted to a string, so numbers and other values
		// are accepted.
		return new XmlTextNode(Conversions.toStringValue(args.get(0)));
	}

	// -- XML.load --

	private static Object loadDocument(ScriptBase target, Arguments args) {
		target.setFlag(Conversions.toInt32(args.get(0)));
		// TRUE whenever at least one argument was passed; the result says nothing about the flag
		// that was set.
		return args.count != 0 ? Boolean.TRUE : Boolean.FALSE;
	}

	// -- XML.send --

	private static Object sendDocument(ScriptBase target, Arguments args) {
		target.setMode(Conversions.toInt32(args.get(0)));
		return Conversions.UNDEFINED;
	}

	// -- XML.parseXML --

	private static Object parseXML(ScriptBase target, Arguments args) {
		Object rootNode = args.get(0);
		// An omitted argument (UNDEFINED) leaves the count untouched instead of being converted to
		// a number.
		if (rootNode != Conversions.UNDEFINED) {
			target.setCount(Conversions.toInt32(rootNode));
		}
		return Conversions.UNDEFINED;
	}

	// -- XML.sendAndLoad --

	private static Object sendAndLoad(ScriptBase target, Arguments args) {
		Scriptable responseTarget = Conversions.toScriptable(args.get(1));
		if (responseTarget != null) {
			// Only a response target of kind 20 is bound; any other object, or null from the
			// conversion, makes the call do nothing.
			if (responseTarget.kind() == 20) {
				ScriptBase xml = (ScriptBase) responseTarget;
				target.bindTarget(Conversions.toInt32(args.get(0)), xml);
			}
		}
		return Conversions.UNDEFINED;
	}

	// -- XML.onData --

	private static Object onData(ScriptBase target, Arguments args) {
		Object xmlData = args.get(0);
		boolean hasArgument = xmlData != Conversions.UNDEFINED;
		if (hasArgument) {
			// Pass the received data on to parseXML
			target.setMember("parseXML", new ArgValue(xmlData));
		}
		// onLoad receives TRUE when data was passed and FALSE for UNDEFINED; parseXML is set only
		// in the first case.
		target.setMember("onLoad", new ArgValue(hasArgument ? Boolean.TRUE : Boolean.FALSE));
		return Conversions.UNDEFINED;
	}

	// -- XML.abort --

	private static Object abortLoad(ScriptBase target) {
		target.abort();
		return Conversions.UNDEFINED;
	}
}
