package com.dormetia.xiaojingling.newsi.print.pos.wangpos;

import android.content.Context;

import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import cn.weipass.pos.sdk.BizServiceInvoker;
import cn.weipass.service.bizInvoke.RequestInvoke;
import cn.weipass.service.bizInvoke.RequestResult;

/**
 * Bank-card payment and refund through the WangPOS (旺POS) cashier service that GetDataUtil
 * opened (StaticValue.mBizServiceInvoker). The cashier answers on the listener: onResponse with
 * the JSON trade result, or onFinishSubscribeService with a JSON {"errMsg":...} when the request
 * could not be placed.
 */
public class WangPosUtil {

    private static final String SD_CODE = "CASH";
    private static final String BP_ID = "xjl";
    private static final int LAUNCH_TYPE = 1;

    /** Pays price (yuan) for order orderNo by payType; className names the screen asking. */
    public static void requestWangPosConsumption(Context context, String className, String orderNo, String payType,
                                                 String price, BizServiceInvoker.OnResponseListener listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("channel", payType == null ? "" : payType);
            params.put("out_trade_no", orderNo);
            params.put("total_fee", BigDecimalUtils.multiply(price, "100", 0));
            params.put("body", "收银");
            params.put("attach", className);
        } catch (JSONException e) {
            listener.onFinishSubscribeService(false, error(e.getMessage()));
            return;
        }
        request(context, orderNo, params, listener);
    }

    /** Refunds the card trade with reference number bankRefNo. */
    public static void requestWangRefund(Context context, String className, String bankRefNo,
                                         BizServiceInvoker.OnResponseListener listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("ref_no", bankRefNo);
            params.put("attach", className);
        } catch (JSONException e) {
            listener.onFinishSubscribeService(false, error(e.getMessage()));
            return;
        }
        request(context, "R" + System.currentTimeMillis(), params, listener);
    }

    private static void request(Context context, String seqNo, JSONObject params,
                                BizServiceInvoker.OnResponseListener listener) {
        BizServiceInvoker invoker = StaticValue.mBizServiceInvoker;
        if (invoker == null) {
            listener.onFinishSubscribeService(false, error("收银服务未就绪"));
            return;
        }
        invoker.setOnResponseListener(listener);
        RequestInvoke request = new RequestInvoke();
        request.pkgName = context.getPackageName();
        request.sdCode = SD_CODE;
        request.bpId = BP_ID;
        request.launchType = LAUNCH_TYPE;
        request.seqNo = seqNo;
        request.params = params.toString().getBytes(StandardCharsets.UTF_8);
        RequestResult result = invoker.request(request);
        if (result == null || result.token == null) {
            listener.onFinishSubscribeService(false, error("收银请求失败"));
        }
    }

    private static String error(String msg) {
        JSONObject o = new JSONObject();
        try {
            o.put("errMsg", msg);
        } catch (JSONException ignored) {
            // a String value always fits
        }
        return o.toString();
    }
}
