/*
 * One action list of a movie (a DoAction body) and the ActionScript 1 interpreter that runs it on
 * a timeline. Variables live in the timeline's variables; the globals are String, XML, Power and
 * VideoWindow, made anew for each Globals instance.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Decodes an action list in place. The constructor only walks the records to count them and move
 * the reader past ActionEnd, and attachTo interprets the same bytes from start on every call. Each
 * run gets its own operand stack, constant pool and four registers. Only the globals table is
 * static: every binding shares it, and it is rebuilt when Globals.runtime() changes. Codes the
 * switch does not name are skipped by their length.
 */
public final class EventBinding {
    private static final Object U = Conversions.UNDEFINED;
    /**
     * The Globals runtime the globals table was last built for.
     */
    private static Globals owner;
    private static Hashtable globals;
    /** Number of actions before ActionEnd. */
    public int count;
    /**
     * The reader's own array; actions are decoded straight from it.
     */
    private final byte[] data;
    private final int start;

    /** Reads the actions at reader.position up to and including ActionEnd. */
    public EventBinding(DataReader reader) {
        data = reader.data;
        int p = start = reader.position;
        for (; data[p] != 0; count++) {
            // A code of 0x80 or more (negative as a signed byte) has a 2-byte length after it, so
            // a Push (0x96) of length 5 takes 3 + 5 = 8 bytes; lower codes take one.
            p += data[p] < 0 ? 3 + u16(p + 1) : 1;
        }
        // Leaves the reader just past the ActionEnd byte.
        reader.position = p + 1;
    }

    /** Runs the actions on context now. */
    public void attachTo(ScriptContext context) {
        // Fresh for each run: the pool stays empty until a ConstantPool action, and registers 0 to
        // 3 start undefined.
        Vector stack = new Vector();
        Object[] pool = new Object[0];
        Object[] registers = {U, U, U, U};
        for (int p = start; data[p] != 0;) {
            int code = data[p] & 0xFF;
            // q is where the body starts and p becomes the next action; for GotoFrame (0x81) at 10
            // with length 2, q is 13 and p is 15. Jump and If add their offsets to this p.
            int q = code < 0x80 ? p + 1 : p + 3;
            p = code < 0x80 ? q : q + u16(p + 1);
            Object value;
            String name;
            switch (code) {
            case 0x04: // NextFrame
                context.gotoFrame(context.state.frame + 1);
                context.stop();
                break;
            case 0x05: // PrevFrame
                // On frame 0 there is no earlier frame, but the timeline still stops.
                if (context.state.frame > 0) {
                    context.gotoFrame(context.state.frame - 1);
                }
                context.stop();
                break;
            case 0x06: // Play
                context.play();
                break;
            case 0x07: // Stop
                context.stop();
                break;
            case 0x12: // Not
                // Truth follows the Flash 6 rules, so the string "0" is false and Not pushes true.
                stack.addElement(Conversions.toBoolean(pop(stack)) ? Boolean.FALSE : Boolean.TRUE);
                break;
            case 0x17: // Pop
                pop(stack);
                break;
            case 0x1C: // GetVariable
                // The name is made a string first, so a pushed number 5 looks up "5".
                stack.addElement(variable(context, Conversions.toStringValue(pop(stack))));
                break;
            case 0x1D: // SetVariable
                value = pop(stack);
                name = Conversions.toStringValue(pop(stack));
                // Null is not stored: setting a variable to null deletes it from the timeline.
                if (value == null) {
                    context.variables.remove(name);
                } else {
                    context.variables.put(name, value);
                }
                break;
            case 0x3D: // CallFunction
                value = variable(context, Conversions.toStringValue(pop(stack)));
                stack.addElement(call(value, arguments(stack)));
                break;
            case 0x40: // NewObject
                // Pops the name, then the count and arguments; a NativeBinding is invoked with id
                // -1, and a value that is neither kind gives undefined.
                value = variable(context, Conversions.toStringValue(pop(stack)));
                Arguments args = arguments(stack);
                stack.addElement(value instanceof ScriptBase ? new ScriptBase((ScriptBase) value, null)
                        : value instanceof NativeBinding ? ((NativeBinding) value).invoke(-1, args) : U);
                break;
            case 0x49: // Equals2
                value = pop(stack);
                // The second operand is popped first, so the pair keeps its push order.
                stack.addElement(equal(pop(stack), value) ? Boolean.TRUE : Boolean.FALSE);
                break;
            case 0x4E: // GetMember
                name = Conversions.toStringValue(pop(stack));
                stack.addElement(member(pop(stack), name));
                break;
            case 0x4F: // SetMember
                value = pop(stack);
                name = Conversions.toStringValue(pop(stack));
                Object target = pop(stack);
                // Only a Scriptable takes members; otherwise the value is dropped, and nothing is
                // pushed either way.
                if (target instanceof Scriptable) {
                    ((Scriptable) target).put(name, value);
                }
                break;
            case 0x52: // CallMethod: a missing member calls the object's native of that name
                name = Conversions.toStringValue(pop(stack));
                // The arguments lie below the object, so they are popped last.
                Object object = pop(stack);
                value = member(object, name);
                args = arguments(stack);
                stack.addElement(value == U && object instanceof ScriptBase ? ((ScriptBase) object).callNative(name, args)
                        : call(value, args));
                break;
            case 0x81: // GotoFrame
                context.gotoFrame(u16(q));
                break;
            case 0x83: // GetURL: only _levelN targets load
                // The body holds two zero-ended strings, URL then target; "_level1" loads the URL
                // into level 1.
                name = text(q);
                String level = text(end(q) + 1);
                if (level.startsWith("_level")) {
                    Globals.cache().load(Globals.level(Integer.parseInt(level.substring(6))), name, false, null);
                }
                break;
            case 0x87: // StoreRegister
                // Copies the top without popping it; an empty stack stores undefined.
                registers[data[q] & 3] = stack.isEmpty() ? U : stack.lastElement();
                break;
            case 0x88: // ConstantPool
                // A 2-byte count and that many strings, replacing the pool for the rest of this
                // run.
                pool = new Object[u16(q)];
                for (int i = 0, r = q + 2; i < pool.length; i++, r = end(r) + 1) {
                    pool[i] = text(r);
                }
                break;
            case 0x96: // Push
                // One Push may carry several values, each a type byte and its data, up to the
                // body's end at p.
                for (int r = q; r < p;) {
                    switch (data[r++]) {
                    case 0: value = text(r); r = end(r) + 1; break;
                    case 1: value = new Double(Float.intBitsToFloat(u32(r))); r += 4; break;
                    case 2: value = null; break;
                    case 4: value = registers[data[r++] & 3]; break;
                    case 5: value = new BooleanValue(data[r++] != 0, (short) 5).evaluate(null); break;
                    // Type 6 stores the high 32 bits first; the low half is masked because u32 can
                    // be negative and sign extension would fill the high half with ones.
                    case 6: value = new Double(Double.longBitsToDouble((long) u32(r) << 32 | u32(r + 4) & 0xFFFFFFFFL));
                        r += 8; break;
                    case 7: value = new Integer(u32(r)); r += 4; break;
                    case 8: value = pool[data[r++] & 0xFF]; break;
                    case 9: value = pool[u16(r)]; r += 2; break;
                    // Types with no case, 3 among them, push undefined and consume only the type
                    // byte.
                    default: value = U;
                    }
                    stack.addElement(value);
                }
                break;
            case 0x99: // Jump
                // The signed offset counts from the next action: 0xFFF6 becomes -10 and moves back
                // 10 bytes from p.
                p += (short) u16(q);
                break;
            case 0x9D: // If
                if (Conversions.toBoolean(pop(stack))) {
                    p += (short) u16(q);
                }
                break;
            }
        }
    }

    private static Object pop(Vector stack) {
        int n = stack.size();
        // An empty stack gives undefined instead of failing.
        if (n == 0) {
            return U;
        }
        Object value = stack.elementAt(n - 1);
        stack.removeElementAt(n - 1);
        return value;
    }

    /** Pops the count, then that many arguments, the first first. */
    private static Arguments arguments(Vector stack) {
        // An empty stack or a count that is not a number becomes 0 through toInt32, so no
        // arguments are read.
        Object[] values = new Object[Conversions.toInt32(pop(stack))];
        for (int i = 0; i < values.length; i++) {
            values[i] = pop(stack);
        }
        return new Arguments(values);
    }

    private static Object variable(ScriptContext context, String name) {
        // Compared by identity; a new runtime throws the old table away.
        if (owner != Globals.runtime()) {
            owner = Globals.runtime();
            globals = new Hashtable();
            globals.put("String", new FromCharCodeFunction(null, null));
            globals.put("XML", new XmlObject(null));
            PowerModule power = new PowerModule(new PropertyMap(null));
            globals.put(power.getModuleName(), new NativeBinding(power, null));
            VideoWindowComponent video = new VideoWindowComponent(new PropertyMap(null));
            globals.put(video.getTypeName(), new NativeBinding(video, null));
        }
        // The timeline's variables hide globals of the same name; a name in neither gives
        // undefined.
        Object value = context.variables.get(name);
        if (value == null) {
            value = globals.get(name);
        }
        // The shared binding is pointed at the timeline that looked it up last.
        if (value instanceof NativeBinding) {
            ((NativeBinding) value).context = context;
        }
        return value == null ? U : value;
    }

    private static Object member(Object object, String name) {
        // A string, number or other non-object has no members here and gives undefined.
        return object instanceof Scriptable ? ((Scriptable) object).get(name)
                : object instanceof NativeBinding ? ((NativeBinding) object).get(name) : U;
    }

    private static Object call(Object function, Arguments args) {
        // Both kinds are called with null as this or scope; any other value gives undefined.
        return function instanceof ScriptValue ? ((ScriptValue) function).apply(null, args)
                : function instanceof BuiltinFunction ? ((BuiltinFunction) function).invoke(null, args) : U;
    }

    /** Equals2: null and undefined equal each other only; primitives of two types compare as numbers. */
    private static boolean equal(Object a, Object b) {
        if (a == null || a == U || b == null || b == U) {
            return (a == null || a == U) && (b == null || b == U);
        }
        // Mixed primitives go through toNumber, so "1" equals 1 and true equals 1.0, while NaN
        // never equals itself.
        if (a instanceof String && b instanceof String || !primitive(a) || !primitive(b)) {
            return a.equals(b);
        }
        return Conversions.toNumber(a) == Conversions.toNumber(b);
    }

    private static boolean primitive(Object value) {
        return value instanceof String || value instanceof Integer || value instanceof Double || value instanceof Boolean;
    }

    private int u16(int p) {
        // Little-endian: bytes 0x34 then 0x12 give 0x1234.
        return data[p] & 0xFF | (data[p + 1] & 0xFF) << 8;
    }

    private int u32(int p) {
        // The upper half reaches the sign bit, so values from 0x80000000 come out negative.
        return u16(p) | u16(p + 2) << 16;
    }

    private int end(int p) {
        while (data[p] != 0) {
            p++;
        }
        return p;
    }

    /** The zero-ended UTF-8 string at p. */
    private String text(int p) {
        try {
            return new String(data, p, end(p) - p, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Falls back to the platform's default encoding if UTF-8 is not supported.
            return new String(data, p, end(p) - p);
        }
    }
}
