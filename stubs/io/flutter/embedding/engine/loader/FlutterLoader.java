/* Stand-in for Flutter's FlutterLoader: no native library or assets to load, it only records that it was initialised. */
package io.flutter.embedding.engine.loader;

import android.content.Context;

public final class FlutterLoader {
    private boolean started;
    private boolean initialized;

    public boolean initialized() {
        return initialized;
    }

    public void startInitialization(Context applicationContext) {
        started = true;
    }

    public void ensureInitializationComplete(Context applicationContext, String[] args) {
        if (!started) {
            throw new IllegalStateException("ensureInitializationComplete must be called after startInitialization");
        }
        initialized = true;
    }

    public String findAppBundlePath() {
        if (!initialized) {
            throw new IllegalStateException("findAppBundlePath must be called after initialization");
        }
        return "flutter_assets";
    }
}
