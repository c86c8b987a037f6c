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
        image = Image.createImage(40, 40);
        canvas = new Canvas(image.getGraphics(), new Transform(0, 0, Fixed.ONE / 20, Fixed.ONE / 20));
    }

    private int rgb(int x, int y) {
        int[] p = new int[1];
        image.getRGB(p, 0, 1, x, y, 1, 1);
        return p[0] & 0xFFFFFF;
    }

    @Test
    public void opcodesChooseFillAndOutline() {
        Offset none = new Offset(), outline = new Offset();
        outline.dx = 1;
        outline.dy = 0x00FF00;
        new OpcodeInstruction(new Rect(0, 0, 200, 200), 0xFF0000, 0, none).render(canvas, null);
        new OpcodeInstruction(new Rect(200, 0, 400, 200), 0x400000FF, 10, none).render(canvas, null);
        new OpcodeInstruction(new Rect(0, 200, 200, 400), 0x000000FF, 204, none).render(canvas, null);
        new OpcodeInstruction(new Rect(200, 200, 400, 400), 0xFF0000, 170, outline).render(canvas, null);
        assertEquals(0xFF0000, rgb(5, 5));
        assertEquals(0x0000FF, rgb(5, 15));
        assertEquals(0x00FF00, rgb(20, 15));
        assertEquals(0xFFFFFF, rgb(15, 15));
        assertEquals(0xFFFFFF, rgb(15, 5));
    }
}
