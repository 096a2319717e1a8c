/*
 * Flutter plugin that registers the "exit_flutter" method channel when attached to an engine. On
 * the "exitFlutter" call it closes BaseFlutterActivity through ActivityManager and replies true,
 * and it answers any other method as not implemented. On detach it removes its handler.
 */
package com.dormetia.xiaojingling.newsi.flutter.plugin;

import androidx.annotation.NonNull;

import com.dormetia.xiaojingling.newsi.utils.ActivityManager;
import com.dormetia.xiaojingling.newsi.view.activity.BaseFlutterActivity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Lets the Flutter pages close their host screen (BaseFlutterActivity) and go back to the app.
 */
public class ExitFlutterPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "exit_flutter");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if ("exitFlutter".equals(call.method)) {
            ActivityManager.getInstance().closeActivity(BaseFlutterActivity.class);
            // Replies after closeActivity has returned, so the Dart side receives true once the
            // close request has been made.
            result.success(true);
        } else {
            // Any other method name gets a not-implemented reply, which a Dart caller sees as a
            // MissingPluginException.
            result.notImplemented();
        }
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // Relies on onAttachedToEngine having run first; otherwise channel is still null here.
        channel.setMethodCallHandler(null);
    }
}
