/* Stand-in for Flutter's BinaryMessenger: method calls pass as objects, with no codec. */
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Registers the native handler of a channel; null removes it. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Sends a call from native to the Dart side; reply may be null. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);
}
