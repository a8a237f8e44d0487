package unnamed;

/** Text helpers. */
public final class po {
  private po() {}

  /** Appends the parts to the builder and returns its text. */
  public static String o(StringBuilder builder, String... parts) {
    for (String part : parts) {
      builder.append(part);
    }
    return builder.toString();
  }
}
