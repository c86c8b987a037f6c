package unnamed;

import java.io.IOException;

/**
 * A TextWriter that counts the number of characters written
 * without capturing the actual text content.
 * Useful for measuring the size of formatted output.
 */
public final class CharCounter extends TextWriter {

  /** The total number of characters written so far. */
  public int count;

  /**
   * Discards the string and increments the character count.
   *
   * @param s the string to discard (count increased by its length)
   * @throws IOException never thrown by this implementation
   */
  public final void writeString(String s) throws IOException {
    // Throws NullPointerException on a null string.
    count += s.length();
  }

  /**
   * Discards the character and increments the character count.
   *
   * @param c the character to discard
   * @throws IOException never thrown by this implementation
   */
  public final void writeChar(char c) throws IOException {
    // Each char adds exactly one to the count.
    ++count;
  }
}
