package com.solrilix.scrollpass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Full-screen gate drawn by the shared cached engine. Its state is static so GuardMethodHandler
 * and GateEngine can reach the live gate without holding it.
 */
public final class GateActivity extends FlutterActivity {
    public static final String EXTRA_PACKAGE = "package";
    public static final String EXTRA_LABEL = "label";
    public static final String EXTRA_PREVIEW = "preview";

    public static final Companion Companion = new Companion();

    // The gate the user is currently blocked on, pushed to the Dart gate UI.
    private static Map<String, Object> target;

    // The live gate activity, held weakly.
    private static WeakReference<GateActivity> current;

    // True while the gate is on screen.
    private static volatile boolean isShowing;

    @Override
    public FlutterEngine provideFlutterEngine(Context context) {
        return GateEngine.INSTANCE.get(context);
    }

    @Override
    public boolean shouldDestroyEngineWithHost() {
        // The engine is cached in GateEngine for the process lifetime.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        readTarget(getIntent());
        current = new WeakReference(this);
        isShowing = true;
        super.onCreate(savedInstanceState);
        // pushTarget posts to the main looper, so the Dart side gets the target on a later loop
        // turn, after super.onCreate has attached the engine.
        pushTarget();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent now returns the newest request as well as the stored target.
        setIntent(intent);
        readTarget(intent);
        pushTarget();
    }

    @Override
    public void onStart() {
        super.onStart();
        isShowing = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared only while it still points at this instance, as in onDestroy: an older gate that
        // stops after a newer one is on screen leaves the flag to the newer. onStart sets it again
        // if the same gate comes back.
        if ((current != null ? current.get() : null) == this) isShowing = false;
        // Left any way other than finish(): close the gate instead of keeping it in the background.
        if (!isFinishing() && !isChangingConfigurations()) finish();
    }

    private void readTarget(Intent intent) {
        String pkg = intent.getStringExtra(EXTRA_PACKAGE);
        // Missing extras become "" and false, so the pushed map holds no null strings.
        Pair packagePair = new Pair(EXTRA_PACKAGE, pkg != null ? pkg : "");
        String label = intent.getStringExtra(EXTRA_LABEL);
        target = MapsKt.mapOf(
                packagePair,
                new Pair(EXTRA_LABEL, label != null ? label : ""),
                new Pair(EXTRA_PREVIEW, intent.getBooleanExtra(EXTRA_PREVIEW, false))
        );
    }

    private void pushTarget() {
        // A local copy means the posted send carries the target of this call, even if a later
        // intent replaces the static field first.
        Map<String, Object> map = target;
        if (map == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            MethodChannel channel = GateEngine.INSTANCE.getChannel();
            if (channel != null) {
                channel.invokeMethod("newGateTarget", map);
            }
        });
    }

    public final void goHome() {
        // The gate closes after the home screen is started, so the user lands on the home screen
        // rather than on whatever was under the gate.
        Intent home = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never just pops the gate. It always goes home.
        goHome();
    }

    @Override
    public void onDestroy() {
        WeakReference<GateActivity> weakReference = current;
        // Static state is cleared only if it still points at this instance. A newer gate created
        // before this one's onDestroy keeps its reference and flag.
        if ((weakReference != null ? (GateActivity) weakReference.get() : null) == this) {
            current = null;
            isShowing = false;
        }
        super.onDestroy();
    }


    public static final class Companion {
        public final WeakReference<GateActivity> getCurrent() {
            return GateActivity.current;
        }

        public final boolean isShowing() {
            return GateActivity.isShowing;
        }

        public final Map<String, Object> getTarget() {
            return GateActivity.target;
        }

        private Companion() {
        }
    }
}
