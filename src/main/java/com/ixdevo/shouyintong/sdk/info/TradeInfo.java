/*
 * Holds the trade details that the cashier app returns in a bundle: six string values read once in
 * the constructor and exposed unchanged through getters.
 */
package com.ixdevo.shouyintong.sdk.info;

import android.os.Bundle;

/**
 * 刷卡交易信息 that the cashier app returns: order, batch, flow and reference numbers and the card.
 */
public class TradeInfo {
    private final String orderId;
    private final String batchNo;
    private final String flowId;
    private final String referenceNo;
    private final String cardNo;
    private final String cardLabel;

    /**
     * A key missing from the bundle leaves its field null. A null bundle throws on the first
     * getString.
     */
    public TradeInfo(Bundle b) {
        orderId = b.getString("orderId");
        batchNo = b.getString("batchNo");
        flowId = b.getString("flowId");
        referenceNo = b.getString("referenceNo");
        cardNo = b.getString("cardNo");
        cardLabel = b.getString("cardLabel");
    }

    public String getOrderId() {
        return orderId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardLabel() {
        return cardLabel;
    }
}
