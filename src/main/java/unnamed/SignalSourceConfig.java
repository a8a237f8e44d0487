package unnamed;

import java.util.Map;

/** The adapters to collect signals from, in order. */
public final class SignalSourceConfig {
  public final Map<String, AdapterSignalSpec> adapters;

  public SignalSourceConfig(Map<String, AdapterSignalSpec> adapters) {
    this.adapters = adapters;
  }
}
