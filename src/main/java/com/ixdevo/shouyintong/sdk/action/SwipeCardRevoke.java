/*
 * Request and response for revoking an earlier card payment. Req carries no amount, only the
 * original order and reference numbers beside BaseReq's extras; Resp has trade details only when
 * the code is 0.
 */
package com.ixdevo.shouyintong.sdk.action;

import android.os.Bundle;

import com.ixdevo.shouyintong.sdk.action.base.BaseReq;
import com.ixdevo.shouyintong.sdk.action.base.BaseResp;
import com.ixdevo.shouyintong.sdk.info.TradeInfo;

/**
 * 刷卡撤销 (action type 3).
 */
public class SwipeCardRevoke {
    public static final int TYPE = 3;

    public static class Req extends BaseReq {
        public String oriOrderId;
        public String referenceNo;

        @Override
        public int getType() {
            // Matches TYPE, which BaseReq writes into the bundle as the action type.
            return TYPE;
        }

        @Override
        public Bundle toBundle() {
            Bundle b = super.toBundle();
            b.putString("oriOrderId", oriOrderId);
            b.putString("referenceNo", referenceNo);
            return b;
        }
    }

    public static class Resp extends BaseResp {
        public final TradeInfo tradeInfo;

        public Resp(Bundle b) {
            super(b);
            tradeInfo = isSuccessful() ? new TradeInfo(b) : null;
        }
    }
}
