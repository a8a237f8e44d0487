package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Collects every configured adapter's signals into one SignalBundle, a fallback standing for each that failed.
 * It starts the per-adapter futures and returns at once; the bundle is built once all of them are complete, so no
 * executor thread waits for them.
 */
public final class SignalCollectionTask implements Callable<SignalResult> {
  private final SignalCollector collector;
  /** The caller's kind tag, kept as given. */
  public final int kind;

  public SignalCollectionTask(SignalCollector collector, int kind) {
    this.collector = collector;
    this.kind = kind;
  }

  @Override
  public SignalResult call() {
    ArrayList<Future<?>> futures = new ArrayList<>();
    collector.collectBundles(futures, collector.signalSource.adapters);
    SignalResult bundle = new SignalResult();
    CompletableFuture.allOf(futures.toArray(new CompletableFuture<?>[0])).whenComplete((done, thrown) -> {
      try {
        bundle.complete(build(futures));
      } catch (Exception failed) {
        bundle.completeExceptionally(failed);
      }
    });
    return bundle;
  }

  /** The bundle from futures that are all complete. */
  private SignalBundle build(ArrayList<Future<?>> futures) throws Exception {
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
