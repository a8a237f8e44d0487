/*
 * Fetches one adapter's signals as a Callable: call asks the collector's SignalConfig for the
 * adapter's text and wraps it as the name and signals object that SignalCollectionTask reads, with
 * exceptions left to reach the caller's future.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/** Asks one adapter for its signals: the result is {"name": adapter, "signals": text}. */
public final class SignalFetchTask implements Callable<JSONObject> {
  private final SignalCollector collector;
  private final String adapterName;
  private final List<?> adapterConfigs;
  private final Bundle requestBundle;
  private final boolean firstFlag;
  private final boolean secondFlag;

  public SignalFetchTask(SignalCollector collector, String adapterName, List<?> adapterConfigs, Bundle requestBundle,
      boolean firstFlag, boolean secondFlag) {
    this.collector = collector;
    this.adapterName = adapterName;
    this.adapterConfigs = adapterConfigs;
    this.requestBundle = requestBundle;
    this.firstFlag = firstFlag;
    this.secondFlag = secondFlag;
  }

  @Override
  public JSONObject call() throws Exception {
    // signalConfig is read when call runs, not when the task is built.
    String signals = collector.signalConfig.signalsFor(adapterName, adapterConfigs, requestBundle, firstFlag, secondFlag);
    // org.json drops a key put with a null value, so null signals leave only "name", which the
    // collector's has("signals") check then skips.
    return new JSONObject().put("name", adapterName).put("signals", signals);
  }
}
