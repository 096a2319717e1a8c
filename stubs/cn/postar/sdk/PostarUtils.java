// Stand-in for the Postar SDK PostarUtils: an in-process card terminal (pay, void by voucher, refund by reference).
package cn.postar.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import cn.postar.sdk.callback.DefaultCallback;
import stubsupport.CardTerminal;

public class PostarUtils {
    private static String appId;

    public static void init(String id, String secret, String publicKey) {
        appId = id;
    }

    /** Shows whether the SDK was initialised for this terminal. */
    public static void checkBind(Activity activity) {
        Toast.makeText(activity, appId == null ? "未初始化" : "已绑定: " + appId, Toast.LENGTH_SHORT).show();
    }

    /** Charges amount (yuan); answers status "1" with the voucher, reference and batch numbers. */
    public static void cardPay(Activity activity, String amount, String remark, String orderNo, DefaultCallback callback) {
        CardTerminal.Trade t = CardTerminal.pay(orderNo, amount);
        answer(callback, t, t == null ? "金额或订单号无效" : null, "1");
    }

    /** Voids the trade of voucherNo; answers status "7". */
    public static void cardCancel(Activity activity, String voucherNo, DefaultCallback callback) {
        CardTerminal.Trade t = CardTerminal.find(voucherNo);
        answer(callback, t, CardTerminal.cancel(t), "7");
    }

    /** Refunds amount (yuan) of the trade with referenceNo; answers status "7". */
    public static void cardReturn(Activity activity, String referenceNo, String amount, String remark, DefaultCallback callback) {
        CardTerminal.Trade t = CardTerminal.find(referenceNo);
        answer(callback, t, CardTerminal.refund(t, amount), "7");
    }

    private static void answer(final DefaultCallback cb, final CardTerminal.Trade t, final String error, final String status) {
        new Handler(Looper.getMainLooper()).post(() -> {
            cb.onStart();
            if (error != null) {
                cb.onFailed("FAIL", error);
            } else {
                JSONObject o = new JSONObject();
                try {
                    o.put("status", status);
                    o.put("orderNo", t.orderNo);
                    o.put("threeOrderNo", t.orderNo);
                    o.put("cardType", "01");
                    o.put("voucherNo", t.voucherNo);
                    o.put("cardNo", t.cardNo);
                    o.put("referenceNo", t.referenceNo);
                    o.put("batchNo", t.batchNo);
                    o.put("payTime", t.time);
                    o.put("amount", t.amount.toPlainString());
                    o.put("clerk", "01");
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                cb.onResponse("SUCCESS", o.toString());
            }
            cb.onEnd();
        });
    }
}
