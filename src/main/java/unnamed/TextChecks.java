/*
 * True for null or zero-length text; spaces alone still count as text.
 */
package unnamed;

/** Text checks. */
public final class TextChecks {
  private TextChecks() {}

  public static boolean isEmpty(String text) {
    return text == null || text.isEmpty();
  }
}
