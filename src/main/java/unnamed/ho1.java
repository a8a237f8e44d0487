package unnamed;

/** Signal source timeouts in milliseconds, one flag per source kind. */
public final class ho1 {
  public static final FeatureFlag Zd = new FeatureFlag("signal_timeout_10", 1000);
  public static final FeatureFlag je = new FeatureFlag("signal_timeout_54", 1000);
  public static final FeatureFlag ie = new FeatureFlag("signal_timeout_13", 1000);
  public static final FeatureFlag Je = new FeatureFlag("signal_timeout_60", 1000);
  public static final FeatureFlag Wd = new FeatureFlag("signal_timeout_35", 1000);
  public static final FeatureFlag Td = new FeatureFlag("signal_timeout_39", 1000);

  private ho1() {}
}
