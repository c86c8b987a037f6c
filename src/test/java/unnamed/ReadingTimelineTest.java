/*
 * Reading movies: the timeline of placed shapes through attach, advance and gotoFrame, clip-action
 * tables, a started sound and refused headers.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ReadingTimelineTest {
    /**
     * Depths are stored offset by D, so depth 1 sits at position 1 + D and list() subtracts D to
     * print it.
     */
    private static final int D = -16384;

    private static byte[] shape(int id, int width) {
        // u32(0) writes no fill styles, no line styles, zero bit counts and the end record, so the
        // shape has bounds but no edges.
        return Swf.tag(2, new Swf().u16(id).rect(0, width, 0, 10).u32(0));
    }

    private static ScriptContext attach(byte[] movie) {
        Globals.init();
        ScriptContext context = new RootClip(Globals.rootContext());
        Globals.stage().addChild(context);
        context.attach(new Download(movie));
        return context;
    }

    private static String list(ScriptContext context) {
        StringBuffer text = new StringBuffer();
        for (ReverseIterator i = context.list.reverseIterator(); !i.atEnd();) {
            ListNode n = i.next();
            Transform t = n.transform;
            // xScale >> 15 prints 16.16 scales doubled: 1.0 as 2 and 2.0 as 4.
            text.append(n.position - D).append(':').append(n.symbol.id).append(':').append(t.xOffset).append(',')
                    .append(t.yOffset).append('x').append(t.xScale >> 15).append(' ');
        }
        return text.toString();
    }

    @Test
    public void framesLoopAndGotoRebuildTheList() {
        byte[] show = Swf.tag(1, new byte[0]);
        // Flags 0x86 add clip actions: a reserved word, all-event flags 1, one record for event 1
        // of length 1 holding an end action, and a closing zero; frame 1 moves depth 2 to
        // (300,400) at scale 1 and removes depth 1, and frame 2 places shape 3 with the older
        // PlaceObject tag.
        ScriptContext c = attach(Swf.movie(6, 2000, 2000, 12, 3, shape(1, 20), shape(2, 40), shape(3, 60),
                Swf.tag(26, new Swf().u8(0x86).u16(1).u16(1).matrix(0, 0, 10, 20)
                        .u16(0).u32(1).u32(1).u32(1).u8(0).u32(0)),
                Swf.tag(26, new Swf().u8(0x06).u16(2).u16(2).matrix(0x20000, 0x20000, 100, 200)), show,
                Swf.tag(26, new Swf().u8(0x05).u16(2).matrix(0, 0, 300, 400)), Swf.tag(28, new Swf().u16(1)), show,
                Swf.tag(4, new Swf().u16(3).u16(3).matrix(0, 0, 50, 60)), show));
        String first = "1:1:10,20x2 2:2:100,200x4 ", second = "2:2:300,400x2 ";
        String third = second + "3:3:50,60x2 ";
        Dictionary actions = c.nodeAt(1 + D).clipActions;
        assertTrue(actions.get(1) instanceof EventBinding);
        assertEquals(first, list(c));
        Globals.stage().clearRegions();
        c.advance();
        assertEquals(second, list(c));
        Rect dirty = Globals.stage().getDirtyRegion();
        // The union of all that changed: removed shape 1 at x 10..30, y 20..30, shape 2's old
        // place at 100..180, 200..220 and its new place at 300..340, 400..410.
        assertEquals("10,20,340,410", dirty.xMin + "," + dirty.yMin + "," + dirty.xMax + "," + dirty.yMax);
        c.advance();
        assertEquals(third, list(c));
        // A third advance wraps the three-frame movie back to frame 0, rebuilding its first list.
        c.advance();
        assertEquals(0, c.state.frame);
        assertEquals(first, list(c));
        // The rebuilt node keeps the very same clip-action table rather than a newly read one.
        assertSame(actions, c.nodeAt(1 + D).clipActions);
        // Frames are counted from 0, so gotoFrame(2) shows the third frame's list.
        c.gotoFrame(2);
        assertEquals(third, list(c));
        c.gotoFrame(1);
        assertEquals(second, list(c));
    }

    @Test
    public void startSoundHandsAWavWithItsLoopCount() {
        ScriptContext c = attach(Swf.movie(6, 200, 200, 12, 1,
                Swf.tag(14, new Swf().u16(4).u8(0x36).u32(2).u32(0x04030201)),
                Swf.tag(15, new Swf().u16(4).u8(0x05).u32(7).u16(3)), Swf.tag(1, new byte[0])));
        // The expected WAV: PCM, mono, 11025 Hz, 16 bits, block align 2, byte rate 22050, the 4
        // sample bytes, and a RIFF size of 36 + 4 = 40.
        byte[] wav = new Swf().bytes("RIFF".getBytes()).u32(40).bytes("WAVEfmt ".getBytes()).u32(16).u16(1).u16(1)
                .u32(11025).u32(22050).u16(2).u16(16).bytes("data".getBytes()).u32(4).u32(0x04030201).toBytes();
        assertEquals("audio/x-wav", c.sound.type);
        assertArrayEquals(wav, c.sound.media);
        assertEquals(3, c.sound.loops);
    }

    @Test
    public void bytesThatAreNoMovieAreRefused() {
        byte[] movie = Swf.movie(6, 200, 200, 12, 1);
        byte[] cws = movie.clone();
        // A 'C' first byte marks a compressed header.
        cws[0] = 'C';
        byte[] cut = new byte[movie.length - 1];
        System.arraycopy(movie, 0, cut, 0, cut.length);
        assertTrue(DataReader.isValid(movie));
        assertFalse(DataReader.isValid(cws) || DataReader.isValid("FWS".getBytes()));
        assertFalse(new DataReader(cws, false, false).readHeader());
        assertFalse(new DataReader(cut, false, true).readHeader());
        // With the other constructor flags the cut movie still yields its header values.
        DataReader reader = new DataReader(cut, true, false);
        assertEquals(200, reader.getBounds().width);
        assertEquals(12, reader.rate);
    }
}
