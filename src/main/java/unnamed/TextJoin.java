package unnamed;

/** Text joins. */
public final class TextJoin {
  private TextJoin() {}

  /** The parts one after another. */
  public static String join(String... parts) {
    return String.join("", parts);
  }
}
