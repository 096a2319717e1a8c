/*
 * Request and response for a card payment. Req adds the amount, the ticket-printing choice and the
 * royaltyFlagPos flag to BaseReq's extras; Resp reads the common result and, only on success, the
 * trade details.
 */
package com.ixdevo.shouyintong.sdk.action;

import android.os.Bundle;

import com.ixdevo.shouyintong.sdk.action.base.BaseReq;
import com.ixdevo.shouyintong.sdk.action.base.BaseResp;
import com.ixdevo.shouyintong.sdk.info.TradeInfo;

/**
 * 刷卡消费 (action type 1), amount in fen.
 */
public class SwipeCardTrans {
    public static final int TYPE = 1;

    public static class Req extends BaseReq {
        public int amount;
        public boolean isPrintTicket;
        public boolean royaltyFlagPos;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public Bundle toBundle() {
            Bundle b = super.toBundle();
            // In fen: an amount of 1000 is ten yuan.
            b.putInt("amount", amount);
            b.putBoolean("isPrintTicket", isPrintTicket);
            b.putBoolean("royaltyFlagPos", royaltyFlagPos);
            return b;
        }
    }

    public static class Resp extends BaseResp {
        public final TradeInfo tradeInfo;

        public Resp(Bundle b) {
            super(b);
            // Null unless the code is 0.
            tradeInfo = isSuccessful() ? new TradeInfo(b) : null;
        }
    }
}
