/*
 * Request and response for a card refund. Req adds the amount and the original order and reference
 * numbers to the extras from BaseReq; Resp reads the common code and message, and reads the trade
 * details only on success.
 */
package com.ixdevo.shouyintong.sdk.action;

import android.os.Bundle;

import com.ixdevo.shouyintong.sdk.action.base.BaseReq;
import com.ixdevo.shouyintong.sdk.action.base.BaseResp;
import com.ixdevo.shouyintong.sdk.info.TradeInfo;

/**
 * 刷卡退货 (action type 2), amount in fen.
 */
public class SwipeCardRefund {
    public static final int TYPE = 2;

    public static class Req extends BaseReq {
        public int amount;
        public String oriOrderId;
        public String referenceNo;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public Bundle toBundle() {
            Bundle b = super.toBundle();
            // In fen, so 1234 stands for 12.34 yuan.
            b.putInt("amount", amount);
            b.putString("oriOrderId", oriOrderId);
            b.putString("referenceNo", referenceNo);
            return b;
        }
    }

    public static class Resp extends BaseResp {
        public final TradeInfo tradeInfo;

        public Resp(Bundle b) {
            super(b);
            // Any non-zero code leaves tradeInfo null, so callers check isSuccessful first.
            tradeInfo = isSuccessful() ? new TradeInfo(b) : null;
        }
    }
}
