/*
 * Holds six feature flags, one per signal source kind, each a timeout in milliseconds that
 * defaults to 1000. The tests pair each flag with one source case. The constructor is private, so
 * the class serves only these constants.
 */
package unnamed;

/** Signal source timeouts in milliseconds, one flag per source kind. */
public final class SignalTimeoutFlags {
  public static final FeatureFlag SOURCE_10 = new FeatureFlag("signal_timeout_10", 1000);
  public static final FeatureFlag SOURCE_54 = new FeatureFlag("signal_timeout_54", 1000);
  public static final FeatureFlag SOURCE_13 = new FeatureFlag("signal_timeout_13", 1000);
  public static final FeatureFlag SOURCE_60 = new FeatureFlag("signal_timeout_60", 1000);
  public static final FeatureFlag SOURCE_35 = new FeatureFlag("signal_timeout_35", 1000);
  public static final FeatureFlag SOURCE_39 = new FeatureFlag("signal_timeout_39", 1000);

  private SignalTimeoutFlags() {}
}
