package unnamed;

/** A {@link e04} for a {@link h04}. */
public final class RequestWrapper extends e04 {
  /**
   * Hands the request straight to the e04 constructor and adds no state of its own.
   */
  public RequestWrapper(h04 request) {
    super(request);
  }
}
