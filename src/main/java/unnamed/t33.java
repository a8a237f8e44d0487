package unnamed;

/** A task that reports to its logger q, when it has one. */
public class t33 {
  /** Takes one log record. */
  public interface Logger {
    void p(String event, String key, long timestamp, int primary, int secondary, String detail, a43 state, String label);
  }

  public Logger q;
  public a43 s;
  private final int primary;
  private final int secondary;
  private final String label;

  public t33(Logger q, a43 s, int primary, int secondary, String label) {
    this.q = q;
    this.s = s;
    this.primary = primary;
    this.secondary = secondary;
    this.label = label;
  }

  public int s() {
    return primary;
  }

  public int t() {
    return secondary;
  }

  public String g() {
    return label;
  }
}
