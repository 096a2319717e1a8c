/*
 * Prints an invoicing receipt on request from Flutter over the print_invoicing channel. For
 * RechargeInvoicing, it wraps the invoicing_url argument in a CollectData and passes it to
 * XjlPrinterManager.startPrint, together with a network bill maker and a POS maker built from the
 * same data. An empty or missing URL shows an error toast instead. In both cases Flutter then gets
 * exactly one null success reply, sent after startPrint returns or the toast is shown. Other
 * methods get notImplemented.
 */
package com.dormetia.xiaojingling.newsi.flutter.plugin;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.entity.CollectData;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.InvoicingPrintMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.InvoicingPrintPosMaker;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * @Title: PrintInvoicingPlugin
 * @Description: 打印发票
 */
public class PrintInvoicingPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    private MethodChannel channel;
    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "print_invoicing");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if (call.method.equals("RechargeInvoicing")) {
            // A missing and an empty argument both take the error branch, since TextUtils.isEmpty
            // treats null as empty.
            if (!TextUtils.isEmpty(call.<String>argument("invoicing_url"))) {
                String invoicing_url = call.<String>argument("invoicing_url");
                CollectData collectData = new CollectData();
                collectData.setUrl(invoicing_url);
                // Both makers are built from the same CollectData, which holds only the URL.
                XjlPrinterManager.startPrint(new InvoicingPrintMaker(collectData), new InvoicingPrintPosMaker(collectData));
            } else {
                Toast.makeText(XjlApp.app,"打印出错!",Toast.LENGTH_LONG).show();
            }
            // 只回复一次
            result.success(null);
        } else {
            // Reached only for method names other than RechargeInvoicing, so each call still gets
            // a single reply.
            result.notImplemented();
        }
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }
}
