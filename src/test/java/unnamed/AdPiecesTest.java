/*
 * Exercises four ad pieces on Robolectric. AdListenerProxy is checked through a Binder that
 * records what each transaction carries. SignalCollector is checked through a fake adapter
 * function that can be slowed or made to throw, with feature flags set through zzba.zzc().
 * TimeoutSupplier is checked case by case with its per-case timeout flags, and DispatchTask with
 * three kinds of target.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzdx;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AdListenerProxy, SignalCollector, TimeoutSupplier and DispatchTask. */
@RunWith(RobolectricTestRunner.class)
public class AdPiecesTest {
    /**
     * Shared by all collectors and timeout sources in these tests.
     */
    private static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);

    @Test
    public void adListenerProxySendsEachCallWithItsCodeTokenAndPayload() {
        List<String> sent = new ArrayList<>();
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Each call must carry the interface token the proxy was built with, ad.callback.
                data.enforceInterface("ad.callback");
                // Code 3 carries a string, code 4 two ints and a string, and other codes nothing,
                // so each record shows the payload as read back.
                sent.add(code + (code == 3 ? " " + data.readString() : code == 4 ? " " + data.readInt() + " "
                        + data.readInt() + " " + data.readString() : ""));
                reply.writeNoException();
                return true;
            }
        };
        ResultCallback proxy = new AdListenerProxy(binder, "ad.callback");
        proxy.onComplete();
        proxy.onFailure("ignored");
        proxy.setListener(new zze(3, "no fill"));
        proxy.setListener(null);
        // onFailure sends a fixed message whatever its argument. setListener sends 1 with the
        // error's code and message, or 0, 0 and null when given null.
        assertEquals(List.of("2", "3 Adapter returned null.", "4 1 3 no fill", "4 0 0 null"), sent);
    }

    /**
     * Two adapters in insertion order, with an extras bundle only for alpha, collected on a
     * one-thread executor.
     */
    private static SignalCollector collector(String adUnit, boolean allowlistOnly) {
        Map<String, AdapterSignalSpec> adapters = new LinkedHashMap<>();
        adapters.put("a", new AdapterSignalSpec("alpha", "cfgA", false, false));
        adapters.put("b", new AdapterSignalSpec("beta", "cfgB", false, false));
        Bundle extras = new Bundle();
        extras.putBundle("alpha", new Bundle());
        // Sleeps 2 s for beta with a slow config and throws for a fail config. Otherwise it
        // answers name:first config:whether a bundle came, for example alpha:cfgA:true.
        SignalConfig adapterSignals = (name, configs, bundle, first, second) -> {
            if (name.equals("beta") && configs.contains("slow")) {
                Thread.sleep(2000);
            }
            if (configs.contains("fail")) {
                throw new IllegalStateException("adapter failed");
            }
            return name + ":" + configs.get(0) + ":" + (bundle != null);
        };
        return new SignalCollector(Executors.newFixedThreadPool(1)::execute, scheduler, "mediation", adapterSignals,
                null, new RequestConfig(new zzl(adUnit, extras), allowlistOnly), new SignalSourceConfig(adapters),
                null, null);
    }

    @Test
    public void signalCollectorGathersEachAdapterOrItsFallback() throws Exception {
        zzba.zzc().set(FeatureFlags.signalAdUnitAllowlist, "unit1,unit2");
        // With allowlistOnly set, " unit2" with its leading space does not match the allowlist
        // entry, so the shared emptySignals comes back.
        assertSame(SignalCollector.emptySignals, collector(" unit2", true).zza().get(1, TimeUnit.SECONDS));

        // unit2 matches, so both adapters answer, in map order.
        SignalBundle both = (SignalBundle) collector("unit2", true).zza().get(5, TimeUnit.SECONDS);
        assertEquals("[{\"name\":\"alpha\",\"signals\":\"alpha:cfgA:true\"},{\"name\":\"beta\",\"signals\":\"beta:cfgB:false\"}]",
                both.json);
        assertEquals("beta:cfgB:false", both.signals.getString("beta"));
        assertEquals("mediation", both.adapterName);

        // A 200 ms signal timeout, which beta's 2000 ms slow call outlasts.
        zzba.zzc().set(FeatureFlags.signalTimeoutMillis, 200L);
        SignalCollector collector = collector("other", false);
        List<Object> futures = new ArrayList<>();
        Map<String, AdapterSignalSpec> specs = new LinkedHashMap<>();
        specs.put("a", new AdapterSignalSpec("alpha", "fail", false, false));
        specs.put("b", new AdapterSignalSpec("gamma", "ok", false, false));
        specs.put("c", new AdapterSignalSpec("beta", "slow", false, false));
        // One future is added per spec, in the specs' order.
        collector.collectBundles((ArrayList) futures, specs);
        // A thrown exception becomes an error entry naming its class, and the timed-out beta call
        // becomes TimeoutException while gamma still answers.
        assertEquals("{\"name\":\"alpha\",\"error\":\"IllegalStateException\"}", ((ChainedFuture) futures.get(0)).get().toString());
        assertEquals("gamma:ok:false", ((org.json.JSONObject) ((ChainedFuture) futures.get(1)).get()).getString("signals"));
        assertEquals("{\"name\":\"beta\",\"error\":\"TimeoutException\"}", ((ChainedFuture) futures.get(2)).get().toString());
        // Restores the default so later tests see the normal timeout.
        zzba.zzc().set(FeatureFlags.signalTimeoutMillis, FeatureFlags.signalTimeoutMillis.defaultValue);
    }

    @Test
    public void timeoutSupplierWrapsTheDelegateOrTheAlternateWithItsCaseTimeout() {
        lv2 l = () -> FutureUtils.immediate("l");
        jv2 j = () -> FutureUtils.immediate("j");
        vu2 v = () -> FutureUtils.immediate("v");
        // Case i pairs a provider with its expected delegate, case code and timeout flag; i is
        // also passed to TimeoutSupplier as the case.
        p44[] primaries = {new mv2(l), new sv2(l), new uv2(j), new uw2(l), new kx2(v), new ux2(j)};
        Object[] delegates = {l, l, j, l, v, j};
        String[] codes = {"10", "54", "13", "60", "35", "39"};
        FeatureFlag[] flags = {SignalTimeoutFlags.SOURCE_10, SignalTimeoutFlags.SOURCE_54, SignalTimeoutFlags.SOURCE_13,
                SignalTimeoutFlags.SOURCE_60, SignalTimeoutFlags.SOURCE_35, SignalTimeoutFlags.SOURCE_39};
        bw2 alternate = new bw2("alt");
        for (int i = 0; i < 6; i++) {
            // The distinct values 100 + i show which flag each case reads; case 2, for example,
            // expects 102.
            zzba.zzc().set(flags[i], 100 + i);
            // The tag other keeps the provider's delegate, while the case's own code picks the
            // alternate, for example 10 for case 0.
            for (String tag : new String[] {"other", codes[i]}) {
                TimeoutSignalSource built = (TimeoutSignalSource)
                        new TimeoutSupplier(primaries[i], () -> alternate, () -> List.of(tag), () -> scheduler, i).zzb();
                assertSame(tag.equals(codes[i]) ? alternate : delegates[i], built.delegate);
                assertEquals(100 + i, built.timeoutMillis);
                assertSame(scheduler, built.scheduler);
            }
        }
    }

    @Test
    public void dispatchTaskRunsEachKind() {
        AnalyticsCollector analytics = new AnalyticsCollector();
        ListenerSet listeners = new ListenerSet();
        List<Object> heard = new ArrayList<>();
        listeners.add((id, event) -> heard.add(id + " " + event));
        PlayerImpl player = new PlayerImpl(analytics, listeners);
        Object surface = new Object();
        new DispatchTask(new EventDispatcher(new ComponentListener(player)), surface, 5L).run();
        player.videoOutput = surface;
        new DispatchTask(new EventDispatcher(new ComponentListener(player)), surface, 6L).run();
        // The first dispatch targets a surface that is not the player's video output and the
        // second one that is. Analytics records both as 26, but the listeners hear only the
        // second.
        assertEquals(List.of(26, 26), analytics.ids);
        RenderedFirstFrame second = (RenderedFirstFrame) analytics.events.get(1);
        // The second event keeps the surface, the 6L timestamp and an event time numbered 2.
        assertTrue(second.target == surface && second.timestamp == 6L && second.eventTime.number == 2);
        assertEquals(List.of("26 renderedFirstFrame"), heard);

        gc1 client = new gc1() {
            @Override
            public String toString() {
                return "client";
            }
        };
        new DispatchTask(client, "loaded", 7L).run();
        // A gc1 target records the timestamp with the message, then its own name from toString.
        assertEquals(List.of("7 loaded", "client"), client.zzx().lines);

        List<String> logged = new ArrayList<>();
        a43 state = new a43();
        // Records every argument, plus whether the state passed is the task's own.
        t33.Logger logger = (event, key, ts, primary, secondary, detail, s, label) ->
                logged.add(event + " " + key + " " + ts + " " + primary + " " + secondary + " " + detail + " " + (s == state) + " " + label);
        new DispatchTask(new t33(logger, state, 1, 2, "banner"), 8L, new ee2("no fill")).run();
        new DispatchTask(new t33(logger, state, 1, 2, "banner"), 9L, new zzdx()).run();
        new DispatchTask(new t33(null, state, 1, 2, "banner"), 10L, new ee2("x")).run();
        // ee2 logs its detail, a plain zzdx logs null, and a task without a logger logs nothing.
        assertEquals(List.of("paa pano_ts 8 1 2 no fill true banner", "paa pano_ts 9 1 2 null true banner"), logged);
    }
}
