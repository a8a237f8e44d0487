package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;

/** Collects every configured adapter's signals into one SignalBundle, a fallback standing for each that failed. */
public final class SignalCollectionTask implements Callable<SignalBundle> {
  private final SignalCollector collector;
  /** The caller's kind tag, kept as given. */
  public final int kind;

  public SignalCollectionTask(SignalCollector collector, int kind) {
    this.collector = collector;
    this.kind = kind;
  }

  @Override
  public SignalBundle call() throws Exception {
    ArrayList<Future<?>> futures = new ArrayList<>();
    collector.collectBundles(futures, collector.signalSource.adapters);
    JSONArray json = new JSONArray();
    Bundle signals = new Bundle();
    for (Future<?> future : futures) {
      JSONObject adapter = (JSONObject) future.get();
      json.put(adapter);
      if (adapter.has("signals")) {
        signals.putString(adapter.getString("name"), adapter.getString("signals"));
      }
    }
    return new SignalBundle(json.toString(), signals, collector.adapterName);
  }
}
