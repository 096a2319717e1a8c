/*
 * Holds withdrawal settlement records in two lists of the same RecordListBean type, and gives each
 * record a status label and a status color chosen by matching switches on status.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import com.google.gson.annotations.SerializedName;
import com.dormetia.xiaojingling.newsi.R;
import com.evtevex.utils.UIUtils;

import java.util.List;

public class RecordListInfo extends BaseInfo {


    public List<RecordListBean> settlementInfos;
    /**
     * The annotation names the same key as the field, so renaming the Java field would still map
     * the recordList JSON key.
     */
    @SerializedName("recordList")
    public List<RecordListBean> recordList;


    public static class RecordListBean {
        //结算及打款状态，0:待打款，1:打款成功，2：打款失败
        public int status;
        //提现金额
        public String amount;
        //失败原因
        public String failedReason;
        //提现单号
        public String orderNo;
        //银行卡号
        public String settlementBankNo;
        //银行户名
        public String settlementName;
        //提现打款时间
        public String settlementTime;

        /**
         * 结算及打款状态描述
         */
        public String getStatusDescribe() {
            // Any status other than 0, 1 or 2 matches no case and returns the empty string.
            String describe = "";
            switch (status) {
                case 0:
                    describe = "待打款";
                    break;
                case 1:
                    describe = "打款成功";
                    break;
                case 2:
                    describe = "打款失败";
                    break;
            }
            return describe;
        }

        /**
         * 特殊处理状态描述颜色
         */
        public int getStatusDescribeColor(){
            // An unmatched status returns 0, which as an Android ARGB color int is fully
            // transparent; matched cases resolve R.color resources through UIUtils.getColor.
            int describe = 0x000;
            switch (status) {
                case 0:
                    //待打款
                    describe = UIUtils.getColor(R.color.c_ff9800);
                    break;
                case 1:
                    //打款成功
                    describe = UIUtils.getColor(R.color.c_01bb9c);
                    break;
                case 2:
                    //打款失败
                    describe = UIUtils.getColor(R.color.c_e51c23);
                    break;
            }
            return describe;
        }
    }

}
