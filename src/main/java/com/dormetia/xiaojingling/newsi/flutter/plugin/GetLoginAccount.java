/*
 * Answers Flutter's request for the last logged-in account. On the get_login_account channel, the
 * callNative method reads serviceType from SharedPreferences, fetches the latest UserEntity from
 * the database and replies with a map of userName, passWord and serviceType. Any other method name
 * gets notImplemented. The handler is registered on attach and removed on detach.
 */
package com.dormetia.xiaojingling.newsi.flutter.plugin;

import androidx.annotation.NonNull;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * @Title: GetLoginAccount
 * @Description: 获取登录的账号信息
 */
public class GetLoginAccount implements FlutterPlugin, MethodChannel.MethodCallHandler{
    private MethodChannel channel;
    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        // The channel name must equal the one the Dart side opens, or its calls never arrive here.
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "get_login_account");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if (call.method.equals("callNative")) {
            // Falls back to "0" when no serviceType was saved.
            String serviceType = SPUtils.get(XjlApp.app, "serviceType", "0");
            Map<String, String> data = new HashMap<String, String>();
            UserEntity userEntity = XjlApp.app.mGreenDB.queryLatestUser();
            data.put("userName", userEntity.userName);
            data.put("passWord", userEntity.passWord);
            data.put("serviceType", serviceType);
            // All three values are strings, so every value Dart reads is a string.
            result.success(data);
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }
}
