package unnamed;

/** A named flag with its default value. */
public final class FeatureFlag {
  public final String name;
  public final Object defaultValue;

  public FeatureFlag(String name, Object defaultValue) {
    this.name = name;
    this.defaultValue = defaultValue;
  }
}
