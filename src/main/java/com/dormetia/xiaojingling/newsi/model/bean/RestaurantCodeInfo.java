/*
 * Holds the parsed reply that lists pay codes. The top level has a status code and a message, and
 * data holds a list of ListBean entries, one per code, each with its url, bind status and the
 * merchant and employee names. Callers should check succeed() before reading data, because only
 * code 200 counts as success.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.util.List;

/**
 * Reply of code/list of the catering service (code 200 = success).
 */
public class RestaurantCodeInfo {
    public int code;
    public String msg;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * True only for code 200; any other value counts as failure, including the int default 0 when
     * no code was set.
     */
    public boolean succeed() {
        return code == 200;
    }

    public static class DataBean {
        /**
         * Has no initializer, so it stays null unless it is filled; check it before iterating.
         */
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One pay code.
         */
        public static class ListBean {
            public String code;
            public String url;
            public int bind_status;
            public String merchant_code;
            public String merchant_name;
            public String employee_name;

            public String getCode() {
                return code;
            }

            public String getUrl() {
                return url;
            }

            public int getBind_status() {
                return bind_status;
            }

            public String getMerchant_code() {
                return merchant_code;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public String getEmployee_name() {
                return employee_name;
            }
        }
    }
}
