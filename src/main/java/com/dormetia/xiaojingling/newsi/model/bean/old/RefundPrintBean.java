/*
 * Bundles two GoodsDetailVo lists (the main items and the refunded items) with one
 * RefoundPrintDetailVo, so a refund receipt's lines and header travel as one object. All three
 * stay null until set.
 */
package com.dormetia.xiaojingling.newsi.model.bean.old;

import java.util.List;

public class RefundPrintBean {
    /**
     * 主要商品
     */
    private List<GoodsDetailVo> items;
    /**
     * 退款商品
     */
    private List<GoodsDetailVo> refundItems;

    public List<GoodsDetailVo> getItems() {
        return items;
    }

    public void setItems(List<GoodsDetailVo> items) {
        this.items = items;
    }

    public List<GoodsDetailVo> getRefundItems() {
        return refundItems;
    }

    public void setRefundItems(List<GoodsDetailVo> refundItems) {
        this.refundItems = refundItems;
    }

    /**
     * Getters return the stored references, so edits to the returned detail object show in this
     * bean.
     */
    private RefoundPrintDetailVo printDetailVo;

    public RefoundPrintDetailVo getPrintDetailVo() {
        return printDetailVo;
    }

    public void setPrintDetailVo(RefoundPrintDetailVo printDetailVo) {
        this.printDetailVo = printDetailVo;
    }
}
