// Stand-in for the Weipass BizServiceInvoker: an in-process card terminal that pays and refunds (answers as JSON).
package cn.weipass.pos.sdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

import cn.weipass.service.bizInvoke.RequestInvoke;
import cn.weipass.service.bizInvoke.RequestResult;
import stubsupport.CardTerminal;

public class BizServiceInvoker {
    /** trade_status of a paid trade and of a refunded one. */
    public static final int PAID = 101, REFUNDED = 103, FAILED = 102;
    private OnResponseListener listener;
    private long seq;

    public void setOnResponseListener(OnResponseListener listener) {
        this.listener = listener;
    }

    /**
     * Takes a pay request (out_trade_no, total_fee in fen) or a refund request (ref_no of an earlier
     * trade, refunded in full) and answers through the listener. Returns null when the request is unreadable.
     */
    public RequestResult request(RequestInvoke request) {
        final JSONObject params;
        try {
            params = new JSONObject(new String(request.params, StandardCharsets.UTF_8));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
        RequestResult result = new RequestResult();
        result.token = request.seqNo + "-" + (++seq);
        final String sdCode = request.sdCode;
        final String token = result.token;
        final String answer = answer(params).toString();
        final OnResponseListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) {
                l.onResponse(sdCode, token, answer.getBytes(StandardCharsets.UTF_8));
            }
        });
        return result;
    }

    private static JSONObject answer(JSONObject params) {
        JSONObject out = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            String ref = params.optString("ref_no", "");
            CardTerminal.Trade t;
            String error;
            int done;
            if (!ref.isEmpty()) {
                t = CardTerminal.find(ref);
                error = CardTerminal.refund(t, null);
                done = REFUNDED;
            } else {
                String fee = new BigDecimal(params.optLong("total_fee", 0)).movePointLeft(2).toPlainString();
                t = CardTerminal.pay(params.optString("out_trade_no", ""), fee);
                error = t == null ? "金额或订单号无效" : null;
                done = PAID;
            }
            data.put("trade_status", error == null ? done : FAILED);
            if (error == null) {
                JSONObject bank = new JSONObject();
                bank.put("bank_no", t.cardNo);
                bank.put("ref_no", t.referenceNo);
                data.put("out_trade_no", t.orderNo);
                data.put("total_fee", t.amount.movePointRight(2).longValue());
                data.put("bank", bank);
            }
            out.put("errMsg", error == null ? "交易成功" : error);
            out.put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    public interface OnResponseListener {
        void onResponse(String sdCode, String token, byte[] data);

        void onFinishSubscribeService(boolean success, String errMsg);
    }
}
