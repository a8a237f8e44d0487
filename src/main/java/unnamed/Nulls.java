package unnamed;

/** Null reports. */
public final class Nulls {
  private Nulls() {}

  /** Reports a null that is not allowed, as a NullPointerException with the message. */
  public static void report(String message) {
    throw new NullPointerException(message);
  }
}
