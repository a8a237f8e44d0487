package unnamed;

/** Wraps a request. */
public class e04 {
  public final h04 request;

  public e04(h04 request) {
    this.request = request;
  }
}
