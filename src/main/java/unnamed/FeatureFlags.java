package unnamed;

/** The flags signal collection reads. */
public final class FeatureFlags {
  public static final FeatureFlag signalTimeoutDisabled = new FeatureFlag("signal_timeout_disabled", false);
  public static final FeatureFlag signalTimeoutMillis = new FeatureFlag("signal_timeout_millis", 1000L);
  /** Comma-separated ad units that get signals when a request asks for the allowlist. */
  public static final FeatureFlag signalAdUnitAllowlist = new FeatureFlag("signal_ad_unit_allowlist", "");

  private FeatureFlags() {}
}
