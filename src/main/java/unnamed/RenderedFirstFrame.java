package unnamed;

/** A rendered-output event: its event time, the output and the timestamp. */
public final class RenderedFirstFrame {
  public final EventTime eventTime;
  public final Object target;
  public final long timestamp;

  public RenderedFirstFrame(EventTime eventTime, Object target, long timestamp) {
    this.eventTime = eventTime;
    this.target = target;
    this.timestamp = timestamp;
  }
}
