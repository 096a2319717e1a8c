// Stand-in for the SXF SxfPosAidlService AIDL: an in-process card terminal for collection, void and refund.
package com.sxf.library;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.sxf.library.bean.PosEntity;

import org.json.JSONException;
import org.json.JSONObject;

import stubsupport.CardTerminal;

public interface SxfPosAidlService extends IInterface {
    String TRANS_DATA = "TRANS_DATA";

    void start(SxfPosAidlListener listener, PosEntity posEntity) throws RemoteException;

    abstract class Stub extends Binder implements SxfPosAidlService {
        private static final String DESCRIPTOR = "com.sxf.library.SxfPosAidlService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static SxfPosAidlService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process yields a new in-process terminal here, while generated
            // AIDL code returns a proxy that forwards calls to that binder.
            return local instanceof SxfPosAidlService ? (SxfPosAidlService) local : new Local();
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /**
     * Answers TRANS_DATA with transCode 100 and the trade's batch, voucher and card numbers, or 102 with transMsg.
     * tradeKind "collection" charges amount; "revoke" voids (revoke_card_void) or refunds the trade of voucherNumber.
     */
    class Local extends Stub {
        @Override
        public void start(final SxfPosAidlListener listener, PosEntity posEntity) throws RemoteException {
            JSONObject req;
            try {
                req = new JSONObject(posEntity.getData().getString(TRANS_DATA, "{}"));
                CardTerminal.Trade t;
                String error;
                if ("collection".equals(req.optString("tradeKind"))) {
                    t = CardTerminal.pay(req.optString("orderId"), req.optString("amount"));
                    error = t == null ? "金额或订单号无效" : null;
                } else {
                    t = CardTerminal.find(req.optString("voucherNumber"));
                    error = "revoke_card_void".equals(req.optString("revokeType"))
                            ? CardTerminal.cancel(t) : CardTerminal.refund(t, req.optString("amount"));
                }
                req.put("transCode", error == null ? "100" : "102");
                req.put("transMsg", error == null ? "交易成功" : error);
                if (error == null) {
                    req.put("batchNumber", t.batchNo);
                    req.put("voucherNumber", t.voucherNo);
                    req.put("cardNumber", t.cardNo);
                    req.put("dateTime", t.time);
                }
            } catch (JSONException e) {
                throw new RemoteException(e.getMessage());
            }
            PosEntity answer = new PosEntity();
            answer.setTransType(posEntity.getTransType());
            answer.getData().putString(TRANS_DATA, req.toString());
            listener.callback(answer);
        }
    }
}
