/*
 * Stand-in for Flutter's FlutterActivity: an Activity that gets its engine from
 * provideFlutterEngine (a new FlutterEngine when that gives null) and configures it. Nothing is drawn.
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
        }
        configureFlutterEngine(flutterEngine);
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {}

    public boolean shouldDestroyEngineWithHost() {
        return true;
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
