package unnamed;

/** A rendered-output event: its event time, the output and the timestamp. */
public final class pu {
  public final za4 entry;
  public final Object target;
  public final long timestamp;

  public pu(za4 entry, Object target, long timestamp) {
    this.entry = entry;
    this.target = target;
    this.timestamp = timestamp;
  }
}
