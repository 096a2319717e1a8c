/*
 * Carries one invoice record for an order: the order number, when the invoice was requested, a
 * status code, a tax-day count, the invoice amount and two links to the invoice, each exposed
 * through a plain getter and setter.
 */
package com.dormetia.xiaojingling.newsi.view.entity;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;

public class InvoiceInfo extends BaseInfo {

    private String orderNo;
    //申请发票时间
    private String invoiceTime;
    /**
     * status is a raw int code with no named values in this class, and an instance whose status
     * was never set reports 0.
     */
    private int status;
    private int taxDay;

    private double invoiceAmt;

    /**
     * These are two separate link fields; neither setter fills or checks the other.
     */
    private String shortInvoiceUrl;
    private String invoiceUrl;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getInvoiceTime() {
        return invoiceTime;
    }

    public void setInvoiceTime(String invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTaxDay() {
        return taxDay;
    }

    public void setTaxDay(int taxDay) {
        this.taxDay = taxDay;
    }

    public double getInvoiceAmt() {
        return invoiceAmt;
    }

    public void setInvoiceAmt(int invoiceAmt) {
        this.invoiceAmt = invoiceAmt;
    }

    public String getShortInvoiceUrl() {
        return shortInvoiceUrl;
    }

    public void setShortInvoiceUrl(String shortInvoiceUrl) {
        this.shortInvoiceUrl = shortInvoiceUrl;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }
}
