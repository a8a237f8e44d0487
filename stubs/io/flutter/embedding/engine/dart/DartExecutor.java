/*
 * Stand-in for Flutter's DartExecutor: the messenger between native channels and the Dart side.
 * No Dart code runs: it records the entrypoint it was asked to run, lets the host playing the Dart
 * side call a channel's native handler (callNative) and hears every call native makes to Dart;
 * calls made before anything listens wait until a listener is set.
 */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    /** Hears the calls native code sends to the Dart side. */
    public interface DartListener {
        void onCall(String channel, MethodCall call, MethodChannel.Result reply);
    }

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private DartEntrypoint entrypoint;
    private DartListener listener;
    private final List<Object[]> waiting = new ArrayList<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        if (this.entrypoint != null) {
            throw new IllegalStateException("This engine is already running " + this.entrypoint.dartEntrypointFunctionName);
        }
        this.entrypoint = entrypoint;
    }

    public DartEntrypoint getEntrypoint() {
        return entrypoint;
    }

    public void setDartListener(DartListener listener) {
        this.listener = listener;
        for (Object[] call : new ArrayList<>(waiting)) {
            waiting.remove(call);
            send((String) call[0], (MethodCall) call[1], (MethodChannel.Result) call[2]);
        }
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        if (listener != null) {
            listener.onCall(channel, call, reply);
        } else {
            waiting.add(new Object[] {channel, call, reply});
        }
    }

    /** The Dart side calls a method on a channel; a channel with no native handler answers notImplemented. */
    public void callNative(String channel, MethodCall call, MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(call, reply);
        }
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }
}
