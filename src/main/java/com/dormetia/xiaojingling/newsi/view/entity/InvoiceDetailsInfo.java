/*
 * Data holder wrapping one invoice's details under invoiceDetail. The detail record is
 * Serializable, so it can be put whole into an Intent extra or a Bundle. The amount, the time and
 * invoiceQrCode are strings, while status and type are ints.
 */
package com.dormetia.xiaojingling.newsi.view.entity;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;

import java.io.Serializable;

/**
 * Details of an invoice.
 */
public class InvoiceDetailsInfo extends BaseInfo {
    public InvoiceDetailBean invoiceDetail;

    public InvoiceDetailBean getInvoiceDetail() {
        return invoiceDetail;
    }

    public static class InvoiceDetailBean implements Serializable {
        public String invoiceNo;
        public String invoiceAmt;
        public String invoiceQrCode;
        public String invoiceTime;
        public String orderNo;
        public String operatorName;
        /**
         * status and type are plain ints whose meanings are not defined here; InvoiceRecordsInfo
         * keeps its status as a String instead.
         */
        public int status;
        public int type;

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public String getInvoiceAmt() {
            return invoiceAmt;
        }

        public String getInvoiceQrCode() {
            return invoiceQrCode;
        }

        public String getInvoiceTime() {
            return invoiceTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }
    }
}
