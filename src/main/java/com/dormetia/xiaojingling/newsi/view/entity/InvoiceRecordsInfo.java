/*
 * Data holder for a list of recharge invoices, each keyed by its order number, with the amount,
 * status and time as strings.
 */
package com.dormetia.xiaojingling.newsi.view.entity;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;

import java.util.List;

/**
 * Invoices of recharges.
 */
public class InvoiceRecordsInfo extends BaseInfo {
    public List<OrderInvoiceListBean> orderInvoiceList;

    public List<OrderInvoiceListBean> getOrderInvoiceList() {
        return orderInvoiceList;
    }

    public static class OrderInvoiceListBean {
        public String orderNo;
        public String invoiceAmt;
        /**
         * A String here, while InvoiceDetailsInfo keeps status as an int, so matching a record to
         * its detail needs one of them converted.
         */
        public String invoiceStatus;
        public String invoiceTime;

        public String getOrderNo() {
            return orderNo;
        }

        public String getInvoiceAmt() {
            return invoiceAmt;
        }

        public String getInvoiceStatus() {
            return invoiceStatus;
        }

        public String getInvoiceTime() {
            return invoiceTime;
        }
    }
}
