package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Text font utility.
 * Wraps MIDP's javax.microedition.lcdui.Font for text measurement
 * and baseline queries.
 */
public class TextFont {

  public Font font;

  /**
   * Creates a text font for the given typeface family and style.
   * The system face and the small size are always used.
   *
   * @param fontType     typeface name
   * @param bold         whether the typeface should be bold
   * @param italic       whether the typeface should be italic
   * @param points       requested size
   */
  public TextFont(String fontType, boolean bold, boolean italic, int points) {
    // The styles are combined, so bold and italic together give STYLE_BOLD | STYLE_ITALIC.
    int style = bold ? Font.STYLE_BOLD : Font.STYLE_PLAIN;
    style |= italic ? Font.STYLE_ITALIC : Font.STYLE_PLAIN;
    // The requested point size is ignored; SIZE_SMALL is always passed.
    font = Font.getFont(Font.FACE_SYSTEM, style, Font.SIZE_SMALL);
  }

  /**
   * Returns the baseline offset of this font from the top of the text block.
   */
  public final int getBaseline() {
    return font.getBaselinePosition();
  }

  /**
   * Measures the width and height of the text, ignoring trailing control characters.
   */
  public final void measure(String text, int start, int length, TextSize result) {
    result.height = font.getHeight();

    if (text != null) {
      // Trailing characters below space are dropped; with "ab\n" the length falls from 3 to 2.
      for (int last = (start + length) - 1; last >= start && text.charAt(last) < ' '; --last) {
        --length;
      }
    }

    // An empty or all-control range gives width 0 without measuring.
    if (length == 0) {
      result.width = 0;
      return;
    }
    result.width = font.substringWidth(text, start, length);
  }
}
