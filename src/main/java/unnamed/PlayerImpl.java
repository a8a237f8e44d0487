package unnamed;

/** A player: its analytics collector, its current video output and its listener set. */
public final class PlayerImpl {
  public final AnalyticsCollector analyticsCollector;
  /** The output frames currently go to. */
  public volatile Object videoOutput;
  public final ListenerSet listeners;

  public PlayerImpl(AnalyticsCollector analyticsCollector, ListenerSet listeners) {
    this.analyticsCollector = analyticsCollector;
    this.listeners = listeners;
  }
}
