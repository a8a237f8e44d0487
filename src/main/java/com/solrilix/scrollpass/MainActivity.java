/*
 * Hosts the Flutter UI and wires a MethodChannel named scrollpass/guard to GuardMethodHandler,
 * which gets the application context and a lambda returning this activity.
 */
package com.solrilix.scrollpass;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.Objects;

/** Flutter shell. Also hosts the native plugin channel ("scrollpass/guard"). */
public final class MainActivity extends FlutterActivity {

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), GuardMethodHandler.CHANNEL)
                .setMethodCallHandler(new GuardMethodHandler(
                        Objects.requireNonNull(getApplicationContext()),
                        () -> this
                ));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-sync the guard service whenever the activity resumes.
        GuardService.Companion.sync(this);
    }
}
