/*
 * The interpreter on action lists built here: each global, If and Jump, a missing method.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ScriptInterpreterTest {
    /**
     * SWF action codes: GetVariable, SetVariable, NewObject, GetMember and CallMethod.
     */
    private static final int GETVAR = 0x1C, SETVAR = 0x1D, NEW = 0x40, GETMEMBER = 0x4E, CALLMETHOD = 0x52;
    private ScriptContext ctx;

    private static byte[] act(int code, Swf body) {
        byte[] b = body.toBytes();
        // A long action: its code, a 16-bit body length, then the body.
        return new Swf().u8(code).u16(b.length).bytes(b).toBytes();
    }

    /** Pushes strings, ints and booleans. */
    private static byte[] push(Object... values) {
        Swf s = new Swf();
        // Push type 0 is a string, 7 a 32-bit integer and 5 a boolean; 0x96 is the Push action.
        for (Object v : values) {
            if (v instanceof String) {
                s.u8(0).string((String) v);
            } else if (v instanceof Integer) {
                s.u8(7).u32((Integer) v);
            } else {
                s.u8(5).u8((Boolean) v ? 1 : 0);
            }
        }
        return act(0x96, s);
    }

    private static byte[] op(int code) {
        return new byte[] {(byte) code};
    }

    /** Runs the actions on a timeline; gives its variable r. */
    private Object run(byte[]... actions) {
        // JUnit makes a new object for each test, so one timeline serves all runs within a test
        // and its variables carry over between them.
        if (ctx == null) {
            Globals.init();
            ctx = new ScriptContext(null, true, new DisplayState(), false);
        }
        Swf s = new Swf();
        for (byte[] a : actions) {
            s.bytes(a);
        }
        // A closing 0 ends the action list; attaching the binding runs it on ctx before r is read.
        new EventBinding(new DataReader(s.u8(0).toBytes(), false, false)).attachTo(ctx);
        return ctx.variables.get("r");
    }

    @Test
    public void stringFromCharCode() {
        // CallMethod pops the name, the object, the count 2 and then the arguments from the top,
        // so 72 comes first and 105 second, giving "Hi".
        assertEquals("Hi", run(push("r", 105, 72, 2, "String"), op(GETVAR), push("fromCharCode"), op(CALLMETHOD),
                op(SETVAR)));
    }

    @Test
    public void powerReadsBatteryAndSetsLights() {
        System.setProperty(Constants.PROPERTY_NAME, "42");
        // The property value is read back as the battery level.
        assertEquals(42, run(push("r", 0, "Power"), op(GETVAR), push("getBatteryLevel"), op(CALLMETHOD), op(SETVAR)));
        // Lights go to 0 first, so reading 100 afterwards shows that setDisplayState(Power.ON)
        // turned them on.
        com.nokia.mid.ui.DeviceControl.setLights(0, 0);
        assertEquals(true, run(push("r", "Power"), op(GETVAR), push("ON"), op(GETMEMBER), push(1, "Power"), op(GETVAR),
                push("setDisplayState"), op(CALLMETHOD), op(SETVAR)));
        assertEquals(100, com.nokia.mid.ui.DeviceControl.getLights());
        Globals.init();
        assertEquals(false, run(push("r", 7, 1, "Power"), op(GETVAR), push("setDisplayState"), op(CALLMETHOD), op(SETVAR)));
    }

    @Test
    public void xmlTextNodeKeepsItsTextAndLoadNeedsAnArgument() {
        // NewObject pops the name XML and an argument count of 0; createTextNode("hi") then gives
        // a node whose nodeValue member holds the text.
        assertEquals("hi", run(push("r", "hi", 1, 0, "XML"), op(NEW), push("createTextNode"), op(CALLMETHOD),
                push("nodeValue"), op(GETMEMBER), op(SETVAR)));
        // load answers true with one argument and false with none.
        assertEquals(true, run(push("r", "a", 1, 0, "XML"), op(NEW), push("load"), op(CALLMETHOD), op(SETVAR)));
        assertEquals(false, run(push("r", 0, 0, "XML"), op(NEW), push("load"), op(CALLMETHOD), op(SETVAR)));
    }

    @Test
    public void missingMethodGivesUndefined() {
        // The undefined result of an unknown method is stored in r as it is.
        assertSame(Conversions.UNDEFINED, run(push("r", 0, 0, "XML"), op(NEW), push("none"), op(CALLMETHOD), op(SETVAR)));
    }

    @Test
    public void videoWindow() {
        // Constructing VideoWindow gives a native binding, and its ROTATION_90 member reads as 90.
        assertTrue(run(push("r", 0, "VideoWindow"), op(NEW), op(SETVAR)) instanceof NativeBinding);
        assertEquals(90, run(push("r", "VideoWindow"), op(GETVAR), push("ROTATION_90"), op(GETMEMBER), op(SETVAR)));
    }

    /** n = undefined: If falls through, n is set, Jump goes back, If now skips; a forward Jump skips r. */
    @Test
    public void ifAndJumpBothWays() {
        byte[] test = push("n"), set = push("n", true), skipped = push("r", "x");
        // If's offset set.length + 6 skips the push, SetVariable (1 byte) and the back Jump (5
        // bytes); the back Jump goes over itself, SetVariable, set, If (5), GetVariable and test,
        // 12 fixed bytes in all; the forward Jump passes the r push and its SetVariable.
        run(test, op(GETVAR), act(0x9D, new Swf().u16(set.length + 6)), set, op(SETVAR),
                act(0x99, new Swf().u16(-(test.length + set.length + 12))), act(0x99, new Swf().u16(skipped.length + 1)),
                skipped, op(SETVAR));
        assertEquals(true, ctx.variables.get("n"));
        assertNull(ctx.variables.get("r"));
    }

    /** if (String.fromCharCode(72, 105) == "Hi") gotoAndStop(2); getURL("child.swf", "_level1"); */
    @Test
    public void movieScriptGoesToFrame2AndLoadsLevel1() throws Exception {
        Swf s = new Swf().bytes(push(105, 72, 2, "String")).u8(GETVAR).bytes(push("fromCharCode")).u8(CALLMETHOD);
        // 0x49 compares and 0x12 negates; when the strings differ, If jumps 6 bytes, past
        // GotoFrame 1 (5 bytes) and Stop (0x07, 1 byte); 0x83 is GetURL with a URL and a target.
        s.bytes(push("Hi")).u8(0x49).u8(0x12).bytes(act(0x9D, new Swf().u16(6))).bytes(act(0x81, new Swf().u16(1))).u8(7);
        s.bytes(act(0x83, new Swf().string("child.swf").string("_level1"))).u8(0);
        byte[] frame = Swf.tag(1, new byte[0]);
        java.io.File child = new java.io.File(TestFiles.c(), "p/child.swf");
        child.getParentFile().mkdirs();
        java.nio.file.Files.write(child.toPath(), Swf.movie(6, 400, 400, 12, 1, frame));
        Globals.init();
        // The script sits in the parent's first frame (DoAction, tag 12); the movie has two
        // frames, so frame 1 exists to go to.
        Globals.registerSource(new FontSource("file:///c/p/parent.swf", Swf.movie(6, 400, 400, 12, 2, Swf.tag(12, s), frame, frame), null));
        Globals.cache().load(Globals.rootContext(), "file:///c/p/parent.swf", true, null);
        ScriptContext root = (ScriptContext) Globals.stage().nodeAt(0);
        assertEquals(1, root.state.frame);
        assertFalse(root.state.playing);
        // This completes the level 1 load GetURL started: child.swf, found beside the parent, has
        // one frame.
        Globals.cache().releaseExpired();
        assertEquals(1, ((ScriptContext) Globals.stage().nodeAt(1)).reader.frameCount);
    }

    @Test
    public void conversions() {
        Object u = Conversions.UNDEFINED;
        assertEquals(12, Conversions.toNumber(" 12 "), 0);
        assertEquals(0, Conversions.toNumber(""), 0);
        assertTrue(Double.isNaN(Conversions.toNumber("1a")));
        assertEquals(0, Conversions.toNumber(u), 0);
        assertEquals(1, Conversions.toNumber(true), 0);
        // 4294967297.5 truncates to 2^32 + 1, which wraps to 1; "-1.5" truncates toward zero to
        // -1.
        assertEquals(1, Conversions.toInt32(4294967297.5));
        assertEquals(-1, Conversions.toInt32("-1.5"));
        assertEquals(0, Conversions.toInt32(Double.NaN));
        assertEquals("2", Conversions.toStringValue(2.0));
        assertEquals("0.5", Conversions.toStringValue(0.5));
        assertEquals("", Conversions.toStringValue(u));
        assertEquals("null", Conversions.toStringValue(null));
        assertEquals("false", Conversions.toStringValue(false));
        // "abc" converts to NaN and so to false, while "2" is the non-zero number 2 and so true.
        assertFalse(Conversions.toBoolean("abc"));
        assertTrue(Conversions.toBoolean("2"));
        assertFalse(Conversions.toBoolean(u));
        assertFalse(Conversions.toBoolean(Double.NaN));
        assertTrue(Conversions.toBoolean(new XmlElement("a")));
    }
}
