/*
 * Creates and caches one FlutterEngine per process that GateActivity borrows instead of building
 * its own, running the Dart entrypoint gateMain. The same call wires a MethodChannel on
 * GuardMethodHandler.CHANNEL to a GuardMethodHandler, whose activity lookup reads GateActivity's
 * weak reference each time it is invoked, so it sees whichever gate is live at that moment. Both
 * engine and channel stay in static fields, and getChannel returns null until get has built the
 * engine.
 */
package com.solrilix.scrollpass;

import android.content.Context;
import android.os.Looper;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.plugin.common.MethodChannel;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import unnamed.CheckFailures;

public final class GateEngine {
    public static final GateEngine INSTANCE = new GateEngine();

    private static FlutterEngine engine;

    private static MethodChannel channel;

    private GateEngine() {
    }

    // The engine is created once per process, on the main thread, and reused afterwards.
    public final FlutterEngine get(Context context) {
        FlutterEngine existing = engine;
        if (existing != null) return existing;
        // Building the engine off the main thread is refused: the failure is reported and null is
        // returned.
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            CheckFailures.reportState("Check failed.");
            return null;
        }
        Context applicationContext = context.getApplicationContext();
        FlutterInjector instance = FlutterInjector.instance();
        FlutterLoader flutterLoader = instance.flutterLoader();
        if (!flutterLoader.initialized()) {
            flutterLoader.startInitialization(applicationContext);
            flutterLoader.ensureInitializationComplete(applicationContext, null);
        }
        FlutterEngine flutterEngine = new FlutterEngine(applicationContext);
        MethodChannel methodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), GuardMethodHandler.CHANNEL);
        // The handler is attached before the entrypoint runs, so calls Dart makes as it starts
        // find it.
        methodChannel.setMethodCallHandler(new GuardMethodHandler(Objects.requireNonNull(applicationContext), () -> {
            WeakReference<GateActivity> current = GateActivity.Companion.getCurrent();
            return current != null ? current.get() : null;
        }));
        channel = methodChannel;
        flutterEngine.getDartExecutor().executeDartEntrypoint(new DartExecutor.DartEntrypoint(flutterLoader.findAppBundlePath(), "gateMain"));
        engine = flutterEngine;
        return flutterEngine;
    }

    public final MethodChannel getChannel() {
        return channel;
    }
}
