// Stand-in for Flutter's BinaryMessenger: routes channel calls to the handler registered under the channel name.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Registers (or, with null, removes) the handler of {@code channel}. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
