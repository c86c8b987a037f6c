/*
 * Reading a DefineFont2 with narrow and wide code tables: every code finds its glyph.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ReadingFontTest {
    private static void check(boolean wide, int[] codes) {
        int n = codes.length;
        // Flag 0x80 means layout and 0x84 adds 16-bit codes; the name "F" has length 2, then come
        // n glyphs.
        Swf s = new Swf().u16(1).u8(wide ? 0x84 : 0x80).u8(0).u8(2).string("F").u16(n);
        for (int i = 0; i <= n; i++) {
            // n + 1 offsets of 2 bytes each, so glyph i starts at 2n + 2 + 2i and the last entry
            // points at the code table after the 2-byte glyphs.
            s.u16(2 * n + 2 + 2 * i);
        }
        for (int i = 0; i < n; i++) {
            // Each glyph is a bits byte (1 fill bit, 0 line bits) followed by a zero end record.
            s.u8(0x10).u8(0);
        }
        for (int i = 0; i < n; i++) {
            s = wide ? s.u16(codes[i]) : s.u8(codes[i]);
        }
        s.u16(0).u16(0).u16(0);
        for (int i = 0; i < n; i++) {
            s.u16(100 + i);
        }
        Globals.init();
        ScriptContext c = new ScriptContext(null, true, new DisplayState(), true);
        c.attach(new Download(Swf.movie(6, 200, 200, 12, 1, Swf.tag(48, s), Swf.tag(1, new byte[0]))));
        GlyphFont font = (GlyphFont) c.resolver.lookup(1, true);
        TextSize size = new TextSize();
        for (int i = 0; i < n; i++) {
            // At size 1024, the em size, the width equals the glyph's advance 100 + i; a code
            // absent from the table, such as '!', gives 0.
            font.measure(String.valueOf((char) codes[i]), 0, 1, 1024, size);
            assertEquals(100 + i, size.width);
        }
        font.measure("!", 0, 1, 1024, size);
        assertEquals(0, size.width);
    }

    @Test
    public void findsEveryCodeInNarrowAndWideTables() {
        check(false, new int[] {32, 65, 66, 97, 120, 130, 160, 200, 230, 255});
        check(true, new int[] {32, 65, 0x100, 0x4E00, 0x7FFF, 0x8000, 0x9000, 0xAC00, 0xFF00, 0xFFFE});
    }
}
