/*
 * Holds a nested result as plain data: a top-level int code and String msg, a DataBean, and inside
 * it a list of CouponConsumesBean records. Nothing is computed, and every getter and setter only
 * returns or stores its field unchanged. Callers read it top-down through getData(), then
 * getCoupon_consumes(), then each record's getters. No field is initialized, so each step can
 * yield null and needs a check. All three classes implement Serializable, so the whole graph can
 * go through Java serialization together.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * There is no explicit serialVersionUID, so the JVM derives one from the class shape. Adding or
 * removing a field changes that id, and data serialized before the change then fails to
 * deserialize with InvalidClassException.
 */
public class WriteOffResultInfo implements Serializable {

    /**
     * An int, so it reads 0 until set; a real 0 and a never-set value look the same.
     */
    private int code;
    /**
     * Null until set; getData() hands back this same reference, not a copy.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static, so it needs no outer instance. It must stay Serializable for the outer object to
     * serialize, because Java serialization walks every non-transient field.
     */
    public static class DataBean implements Serializable {
        /**
         * The list is stored and returned by reference, so edits made through getCoupon_consumes()
         * change this holder's contents. It is null until set, which differs from an empty list.
         */
        private List<CouponConsumesBean> coupon_consumes;

        public List<CouponConsumesBean> getCoupon_consumes() {
            return coupon_consumes;
        }

        public void setCoupon_consumes(List<CouponConsumesBean> coupon_consumes) {
            this.coupon_consumes = coupon_consumes;
        }

        /**
         * Each list entry is one of these; it is also static and Serializable for the same reasons
         * as DataBean.
         */
        public static class CouponConsumesBean implements Serializable {

            /**
             * This field, expire_time and verify_time are raw Strings with no parsing or format
             * check, so ordering or comparing times needs conversion elsewhere.
             */
            private String can_cancel_time;
            /**
             * channel_type, coupon_type, verify_status and verify_type are plain ints that default
             * to 0; no mapping from number to meaning exists in this class.
             */
            private int channel_type;
            private String channel_user_id;
            private String consume_employee_id;
            private String consume_employee_name;
            private String coupon_code;
            private String coupon_id;
            private String coupon_title;
            private int coupon_type;
            /**
             * The money fields are double and stored as given. No relation among total_amt,
             * pay_amt, discount_amt, merchant_discount_amt, settle_amt or fee_amt is checked or
             * derived here, so setting one never updates another.
             */
            private double discount_amt;
            private String expire_time;
            private double fee_amt;
            private String merchant_code;
            private double merchant_discount_amt;
            private String merchant_name;
            private double pay_amt;
            private double settle_amt;
            private double total_amt;
            /**
             * A String, kept exactly as set; nothing here checks that it is unique within the
             * list.
             */
            private String verify_order_no;
            private int verify_status;
            private String verify_time;
            private int verify_type;

            public String getCan_cancel_time() {
                return can_cancel_time;
            }

            public void setCan_cancel_time(String can_cancel_time) {
                this.can_cancel_time = can_cancel_time;
            }

            public int getChannel_type() {
                return channel_type;
            }

            public void setChannel_type(int channel_type) {
                this.channel_type = channel_type;
            }

            public String getChannel_user_id() {
                return channel_user_id;
            }

            public void setChannel_user_id(String channel_user_id) {
                this.channel_user_id = channel_user_id;
            }

            public String getConsume_employee_id() {
                return consume_employee_id;
            }

            public void setConsume_employee_id(String consume_employee_id) {
                this.consume_employee_id = consume_employee_id;
            }

            public String getConsume_employee_name() {
                return consume_employee_name;
            }

            public void setConsume_employee_name(String consume_employee_name) {
                this.consume_employee_name = consume_employee_name;
            }

            public String getCoupon_code() {
                return coupon_code;
            }

            public void setCoupon_code(String coupon_code) {
                this.coupon_code = coupon_code;
            }

            public String getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getCoupon_title() {
                return coupon_title;
            }

            public void setCoupon_title(String coupon_title) {
                this.coupon_title = coupon_title;
            }

            public int getCoupon_type() {
                return coupon_type;
            }

            public void setCoupon_type(int coupon_type) {
                this.coupon_type = coupon_type;
            }

            public double getDiscount_amt() {
                return discount_amt;
            }

            public void setDiscount_amt(double discount_amt) {
                this.discount_amt = discount_amt;
            }

            public String getExpire_time() {
                return expire_time;
            }

            public void setExpire_time(String expire_time) {
                this.expire_time = expire_time;
            }

            public double getFee_amt() {
                return fee_amt;
            }

            public void setFee_amt(double fee_amt) {
                this.fee_amt = fee_amt;
            }

            public String getMerchant_code() {
                return merchant_code;
            }

            public void setMerchant_code(String merchant_code) {
                this.merchant_code = merchant_code;
            }

            public double getMerchant_discount_amt() {
                return merchant_discount_amt;
            }

            public void setMerchant_discount_amt(double merchant_discount_amt) {
                this.merchant_discount_amt = merchant_discount_amt;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public void setMerchant_name(String merchant_name) {
                this.merchant_name = merchant_name;
            }

            public double getPay_amt() {
                return pay_amt;
            }

            public void setPay_amt(double pay_amt) {
                this.pay_amt = pay_amt;
            }

            public double getSettle_amt() {
                return settle_amt;
            }

            public void setSettle_amt(double settle_amt) {
                this.settle_amt = settle_amt;
            }

            public double getTotal_amt() {
                return total_amt;
            }

            public void setTotal_amt(double total_amt) {
                this.total_amt = total_amt;
            }

            public String getVerify_order_no() {
                return verify_order_no;
            }

            public void setVerify_order_no(String verify_order_no) {
                this.verify_order_no = verify_order_no;
            }

            public int getVerify_status() {
                return verify_status;
            }

            public void setVerify_status(int verify_status) {
                this.verify_status = verify_status;
            }

            public String getVerify_time() {
                return verify_time;
            }

            public void setVerify_time(String verify_time) {
                this.verify_time = verify_time;
            }

            public int getVerify_type() {
                return verify_type;
            }

            /**
             * Like every setter in this record, it assigns without a range check, so any int,
             * including negatives, is stored.
             */
            public void setVerify_type(int verify_type) {
                this.verify_type = verify_type;
            }
        }
    }
}
