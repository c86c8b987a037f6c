/*
 * Drawing: shapes, text, placements, opcode rectangles and repainting of dirty regions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class DrawingTest {
    private Image image;
    private Canvas canvas;

    @Before
    public void setUp() throws Exception {
        TestDevice.setUp();
        image = Image.createImage(50, 50);
        // The scale of one twentieth turns twips into pixels at 20 to 1, so the 50-pixel image
        // shows 1000 by 1000 twips, the stage size movie() uses.
        canvas = new Canvas(image.getGraphics(), new Transform(0, 0, Fixed.ONE / 20, Fixed.ONE / 20));
    }

    /** Attaches a one-frame movie of the tags (a ShowFrame is added) as level 0 of the stage. */
    private static ScriptContext movie(byte[]... tags) {
        Globals.init();
        ScriptContext c = new RootClip(Globals.rootContext());
        Globals.stage().addChild(c);
        byte[][] all = new byte[tags.length + 1][];
        System.arraycopy(tags, 0, all, 0, tags.length);
        // Every movie ends with a ShowFrame (tag 1), so callers pass only definitions and
        // placements.
        all[tags.length] = Swf.tag(1, new byte[0]);
        // Arguments: version 6, a 1000 by 1000 twip stage, 12 frames per second and a frame count
        // of 1.
        c.attach(new Download(Swf.movie(6, 1000, 1000, 12, 1, all)));
        return c;
    }

    /** A style change with moveTo (x, y), fill0 1 and line 1 (when lineBits is 1). */
    private static Swf move(Swf s, int lineBits, int x, int y) {
        int n = Swf.width(x, y);
        // After the non-edge bit, flags 3 set fill style 0 and move-to, and 11 adds the line-style
        // flag; the indices then take 1 bit and lineBits bits, matching the style bit counts the
        // shapes declare.
        return s.bits(0, 1).bits(lineBits == 0 ? 3 : 11, 5).bits(n, 5).bits(x, n).bits(y, n).bits(1, 1).bits(1, lineBits);
    }

    /** Straight edges by the given (dx, dy) steps. */
    private static Swf edges(Swf s, int... d) {
        for (int i = 0; i < d.length; i += 2) {
            int n = Swf.width(d[i], d[i + 1]);
            // A straight edge record: edge and straight bits (3 in 2 bits), the coordinate width
            // less 2 in 4 bits, the general-line flag, then dx and dy in n bits each.
            s.bits(3, 2).bits(n - 2, 4).bits(1, 1).bits(d[i], n).bits(d[i + 1], n);
        }
        return s;
    }

    /** DefineShape 1: a 200-twip square, red with a black outline. */
    static byte[] square() {
        // Shape id 1 with 0..200 twip bounds, one solid fill 255,0,0 and one line style 20 twips
        // wide in 0,0,0, then 1 fill bit and 1 line bit.
        Swf s = new Swf().u16(1).rect(0, 200, 0, 200).u8(1).u8(0).u8(255).u8(0).u8(0).u8(1).u16(20).u8(0).u8(0).u8(0)
                .bits(1, 4).bits(1, 4);
        // The outline walks right, down, left and up by 200 twips back to its start; six zero bits
        // are the end record.
        return Swf.tag(2, edges(move(s, 1, 0, 0), 200, 0, 0, 200, -200, 0, 0, -200).bits(0, 6));
    }

    private int rgb(int x, int y) {
        int[] p = new int[1];
        image.getRGB(p, 0, 1, x, y, 1, 1);
        return p[0] & 0xFFFFFF;
    }

    @Test
    public void squareAtItsPlaceAndScaledByTwo() {
        // Depth 1 puts the square at 100 twips, pixels 5 to 15, its 20-twip outline making pixels
        // 5 and 15 black and 4 and 16 white; depth 2 scales it by 2 (0x20000) at 400 twips, pixels
        // 20 to 40.
        movie(square(), Swf.tag(26, new Swf().u8(6).u16(1).u16(1).matrix(0, 0, 100, 100)),
                Swf.tag(26, new Swf().u8(6).u16(2).u16(1).matrix(0x20000, 0x20000, 400, 400))).draw(canvas);
        assertEquals(0xFF0000, rgb(10, 10));
        assertEquals(0, rgb(5, 10));
        assertEquals(0, rgb(15, 10));
        assertEquals(0xFFFFFF, rgb(4, 10));
        assertEquals(0xFFFFFF, rgb(16, 10));
        assertEquals(0xFF0000, rgb(38, 38));
        assertEquals(0, rgb(20, 30));
        assertEquals(0xFFFFFF, rgb(19, 30));
        assertEquals(0xFFFFFF, rgb(30, 41));
    }

    @Test
    public void triangleWithRgbaFillAndACurvedSide() {
        // DefineShape3 with one RGBA fill whose little-endian bytes give 0,255,0 at full alpha and
        // no line style; the path goes to (400,0), then curves through a control point (200,200)
        // lying on the chord to (0,400), then returns up to the origin.
        Swf s = edges(move(new Swf().u16(1).rect(0, 400, 0, 400).u8(1).u8(0).u32(0xFF00FF00).u8(0).bits(1, 4).bits(0, 4),
                0, 0, 0), 400, 0).bits(2, 2).bits(7, 4).bits(-200, 9).bits(200, 9).bits(-200, 9).bits(200, 9);
        ((Symbol) movie(Swf.tag(32, edges(s, 0, -400).bits(0, 6))).resolver.lookup(1, true)).draw(canvas);
        // The triangle is thus bounded by x + y = 20 pixels: (3,15) and (15,3) fall inside,
        // (12,10) and (10,12) outside.
        assertEquals(0x00FF00, rgb(3, 15));
        assertEquals(0x00FF00, rgb(15, 3));
        assertEquals(0xFFFFFF, rgb(12, 10));
        assertEquals(0xFFFFFF, rgb(10, 12));
    }

    @Test
    public void textDrawsItsGlyphsAtItsHeightColorAndPlace() {
        // One glyph: a box 512 units wide reaching from y -1024 up to the baseline in a 1024-unit
        // em.
        Swf glyph = edges(move(new Swf().bits(1, 4).bits(0, 4), 0, 0, -1024), 512, 0, 0, 1024, -512, 0, 0, -1024).bits(0, 6);
        byte[] g = glyph.toBytes();
        // DefineFont2 id 1 with two copies of that glyph for 'a' and 'b'; offsets start at 6
        // because the table holds three 16-bit entries, the last pointing at the code table.
        Swf font = new Swf().u16(1).u8(0).u8(0).u8(2).string("F").u16(2).u16(6).u16(6 + g.length).u16(6 + 2 * g.length)
                .bytes(g).bytes(g).u8('a').u8('b');
        // DefineText 2 shifted 100 twips right; its record (0x8F) sets font 1, blue, y 600 and
        // height 400, then two glyphs each advancing 300 twips.
        Swf text = new Swf().u16(2).rect(0, 800, 0, 800).matrix(0, 0, 100, 0).u8(1).u8(10).u8(0x8F).u16(1)
                .u8(0).u8(0).u8(255).u16(0).u16(600).u16(400).u8(2).bits(0, 1).bits(300, 10).bits(1, 1).bits(300, 10).u8(0);
        ((Symbol) movie(Swf.tag(48, font), Swf.tag(11, text)).resolver.lookup(2, true)).draw(canvas);
        // At height 400 a glyph is 200 twips wide and 400 tall above y 600: the first covers
        // pixels x 5 to 15 and y 10 to 30, the second starts 300 twips on, at pixel 20.
        assertEquals(0x0000FF, rgb(10, 20));
        assertEquals(0x0000FF, rgb(10, 11));
        assertEquals(0x0000FF, rgb(25, 28));
        assertEquals(0xFFFFFF, rgb(17, 20));
        assertEquals(0xFFFFFF, rgb(10, 8));
        assertEquals(0xFFFFFF, rgb(10, 31));
        assertEquals(0xFFFFFF, rgb(3, 20));
    }

    @Test
    public void aMoveRepaintsOnlyTheOldAndNewAreas() {
        // Frame 0 places the square at depth 1 at the origin and at depth 2 at 600 twips; frame 1
        // moves depth 1 (flags 5: move with a matrix) down to 400 twips.
        ScriptContext c = movie(square(), Swf.tag(26, new Swf().u8(6).u16(1).u16(1).matrix(0, 0, 0, 0)),
                Swf.tag(26, new Swf().u8(6).u16(2).u16(1).matrix(0, 0, 600, 0)), Swf.tag(1, new byte[0]),
                Swf.tag(26, new Swf().u8(5).u16(1).matrix(0, 0, 0, 400)));
        ScriptContext stage = Globals.stage();
        stage.bounds.set(new Rect(0, 0, 1000, 1000));
        stage.graphics = image.getGraphics();
        Renderer renderer = new Renderer();
        renderer.view = new Transform(0, 0, Fixed.ONE / 20, Fixed.ONE / 20);
        renderer.update(stage);
        assertEquals(0xFF0000, rgb(35, 5));
        // Fills the whole image in the graphics' default black, so pixels the next update leaves
        // alone stay black.
        image.getGraphics().fillRect(0, 0, 50, 50);
        c.advance();
        // Only the old place (pixels 0..10) and the new place (y 20..30) of the moved square are
        // repainted, white and red there; everything else stays black, the unmoved square at x
        // 30..40 included.
        renderer.update(stage);
        assertEquals(0xFFFFFF, rgb(5, 5));
        assertEquals(0xFF0000, rgb(5, 25));
        assertEquals(0, rgb(35, 5));
        assertEquals(0, rgb(20, 15));
        assertEquals(0, rgb(5, 40));
    }

    @Test
    public void opcodesChooseFillAndOutline() {
        Offset none = new Offset(), outline = new Offset();
        outline.width = 1;
        outline.color = 0x00FF00;
        new OpcodeInstruction(new Rect(0, 0, 200, 200), 0xFF0000, 0, none).render(canvas, null);
        new OpcodeInstruction(new Rect(200, 0, 400, 200), 0x400000FF, 10, none).render(canvas, null);
        new OpcodeInstruction(new Rect(0, 200, 200, 400), 0x000000FF, 204, none).render(canvas, null);
        new OpcodeInstruction(new Rect(200, 200, 400, 400), 0xFF0000, 170, outline).render(canvas, null);
        // By these checks the first rectangle fills red, the second leaves its area white, the
        // third fills blue and the fourth draws only a green outline around a white inside.
        assertEquals(0xFF0000, rgb(5, 5));
        assertEquals(0x0000FF, rgb(5, 15));
        assertEquals(0x00FF00, rgb(20, 15));
        assertEquals(0xFFFFFF, rgb(15, 15));
        assertEquals(0xFFFFFF, rgb(15, 5));
    }
}
