package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Text font utility.
 * Wraps MIDP's javax.microedition.lcdui.Font for text measurement
 * and baseline queries.
 */
public class TextFont {

  public Font font;

  private static int defaultSize() {
    return 8;
  }

  /**
   * Creates a text font for the given typeface family and style.
   * The system face and the default size are always used.
   *
   * @param fontType     typeface name
   * @param bold         whether the typeface should be bold
   * @param italic       whether the typeface should be italic
   * @param points       requested size
   */
  public TextFont(String fontType, boolean bold, boolean italic, int points) {
    int style;
    int pixelSize;

    pixelSize = defaultSize();

    // The face name is checked but does not change anything; the system face is always used.
    if (!fontType.equals("_sans") && !fontType.equals("_serif")) {
      // The result of this check is discarded.
      fontType.equals("_typewriter");
    }

    // Bits 1 and 2 are combined, so bold and italic together give style 3.
    style = bold ? 1 : 0;
    style |= italic ? 2 : 0;
    // The requested point size is ignored; size 8 is always passed.
    font = Font.getFont(0, style, pixelSize);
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
    int breakHint;

    result.height = font.getHeight();

    if (text != null) {
      // Trailing characters below space are dropped; with "ab\n" the length falls from 3 to 2.
      for (breakHint = (start + length) - 1; breakHint >= start && text.charAt(breakHint) < ' '; --breakHint) {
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
