package unnamed;

/** One adapter to ask for signals, with its config and two flags handed on to it. */
public final class AdapterSignalSpec {
  public final String adapterName;
  public final Object adapterConfig;
  public final boolean firstFlag;
  public final boolean secondFlag;

  public AdapterSignalSpec(String adapterName, Object adapterConfig, boolean firstFlag, boolean secondFlag) {
    this.adapterName = adapterName;
    this.adapterConfig = adapterConfig;
    this.firstFlag = firstFlag;
    this.secondFlag = secondFlag;
  }
}
