package unnamed;

import android.os.Bundle;

import java.util.List;

/** Where an adapter's signals come from. */
public interface SignalConfig {
  /** The adapter's signals for its configs and the request's bundle for it (null when none). */
  String signalsFor(String adapterName, List<?> adapterConfigs, Bundle requestBundle, boolean firstFlag,
      boolean secondFlag) throws Exception;
}
