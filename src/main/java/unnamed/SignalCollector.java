/*
 * Builds ad signal results asynchronously on the given executor. zza returns empty signals at once
 * for an ad unit outside the allowlist when allowlistOnly is set; otherwise it submits a
 * SignalCollectionTask. fetchSignals runs a SignalFetchTask for one adapter, adds a timeout unless
 * a flag disables it, and turns any failure into a SignalErrorFallback result. collectBundles
 * calls fetchSignals once per map entry.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.nonagon.signalgeneration.zzv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public final class SignalCollector implements SignalProvider {
  /**
   * An empty JSON array ("[]") as text, an empty bundle and an empty string.
   */
  public static final SignalBundle emptySignals = new SignalBundle(new JSONArray().toString(), new Bundle(), "");
  public final ListeningExecutor executor;
  public final ScheduledExecutorService scheduler;
  public final String adapterName;
  public final SignalConfig signalConfig;
  public final Context context;
  public final RequestConfig requestConfig;
  public final SignalSourceConfig signalSource;
  public final SignalCache signalCache;
  public final SignalLogger signalLogger;

  public SignalCollector(ListeningExecutor executor, ScheduledExecutorService scheduler, String adapterName,
      SignalConfig signalConfig, Context context, RequestConfig requestConfig, SignalSourceConfig signalSource,
      SignalCache signalCache, SignalLogger signalLogger) {
    this.executor = executor;
    this.scheduler = scheduler;
    this.adapterName = adapterName;
    this.signalConfig = signalConfig;
    this.context = context;
    this.requestConfig = requestConfig;
    this.signalSource = signalSource;
    this.signalCache = signalCache;
    this.signalLogger = signalLogger;
  }

  public final void collectBundles(ArrayList arrayList, Map map) {
    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
      AdapterSignalSpec spec = (AdapterSignalSpec) entry.getValue();
      String str = spec.adapterName;
      // Each entry becomes one future. The adapter's extras bundle is looked up by adapter name
      // when zzm is present; otherwise null is passed.
      arrayList.add(fetchSignals(str, Collections.singletonList(spec.adapterConfig),
          this.requestConfig.adRequest.zzm != null ? this.requestConfig.adRequest.zzm.getBundle(str) : null,
          spec.firstFlag, spec.secondFlag));
    }
  }

  public final ChainedFuture fetchSignals(String str, List list, Bundle bundle, boolean z, boolean z2) {
    SignalFetchTask signalTask = new SignalFetchTask(this, str, list, bundle, z, z2);
    ListeningExecutor executor = this.executor;
    ChainedFuture signalFuture = ChainedFuture.from(FutureUtils.submit(signalTask, executor));
    FeatureFlag timeoutDisabledFlag = FeatureFlags.signalTimeoutDisabled;
    // The timeout length is read from a flag in milliseconds, and the scheduler enforces it.
    if (!((Boolean) zzba.zzc().get(timeoutDisabledFlag)).booleanValue()) {
      signalFuture =
          (ChainedFuture) FutureUtils.withTimeout(signalFuture,
              ((Long) zzba.zzc().get(FeatureFlags.signalTimeoutMillis)).longValue(), TimeUnit.MILLISECONDS,
              this.scheduler);
    }
    // Catches Throwable, so a timeout or task failure yields the fallback rather than a failed
    // future.
    return FutureUtils.catching(signalFuture, Throwable.class, new SignalErrorFallback(str, 3), executor);
  }

  @Override
  public final SignalResult zza() {
    RequestConfig config = this.requestConfig;
    // Only in allowlist mode is the ad unit checked.
    if (config.allowlistOnly) {
      String adUnit = zzv.zzb(zzv.zzc(config.adRequest));
      // The flag is split on bare commas without trimming, so with "a, b" the entry " b" does not
      // match "b".
      if (!Arrays.asList(((String) zzba.zzc().get(FeatureFlags.signalAdUnitAllowlist)).split(","))
          .contains(adUnit)) {
        return FutureUtils.immediate(emptySignals);
      }
    }
    return FutureUtils.submit(new SignalCollectionTask(this, 6), this.executor);
  }

  @Override
  public final int zzb() {
    return 32;
  }
}
