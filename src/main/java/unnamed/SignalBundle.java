package unnamed;

import android.os.Bundle;

/** Collected signals: a JSON array with one object per adapter, each adapter's signals by name, and the adapter name. */
public final class SignalBundle {
  public final String json;
  public final Bundle signals;
  public final String adapterName;

  public SignalBundle(String json, Bundle signals, String adapterName) {
    this.json = json;
    this.signals = signals;
    this.adapterName = adapterName;
  }
}
