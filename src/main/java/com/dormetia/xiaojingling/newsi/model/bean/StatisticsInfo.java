/*
 * Groups report statistics: one summary StatisticsBean, per-staff shift details that each carry
 * their own StatisticsBean and oil figures, and lists of gun, custom-pay, per-day and per-record
 * statistics. Only shiftStaff and nextDayList start as empty lists; the other reference fields
 * start null until assigned. toString renders just the summary bean as JSON.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import com.google.gson.Gson;
import com.dormetia.xiaojingling.newsi.model.NatureDayDataInfo;

import java.util.ArrayList;
import java.util.List;

public class StatisticsInfo extends BaseInfo {

    public StatisticsBean statistics;
    /** 类别 */
    public int type;
    public String cashier; // 收银员
    public String beginTime; // 开始时间
    public String endTime; // 结束时间
    public String operatorName; // 操作人名称
    public String merchantName; // 商家名称
    public int printType;
    public String defaultHandoverId;
    public boolean batchHandover;

    public List<shiftStaffDetails> shiftStaff = new ArrayList<>();

    public static class shiftStaffDetails {
        public long staffId;
        // 登录账号
        public String staff;
        public double refundAmt;
        /**
         * refundCnt and refundDiscountableCnt are boxed Integers, so unlike the int counts they
         * can be null when unset. Unboxing a null throws NullPointerException.
         */
        public Integer refundCnt;
        public double refundDiscountableAmt;
        public Integer refundDiscountableCnt;
        public double totalDiscountableAmt;
        // 交接班统计
        public int totalTradeCnt;
        public double totalOrderAmt;
        public int totalOrderCnt;
        public StatisticsBean statistics;
        // 油品统计
        public List<OilStatisticsBean> oilStatistics;

        /**
         * Only some fields of this class have accessors. The refund, statistics and oil fields are
         * read and written directly.
         */
        public int getTotalOrderCnt() {
            return totalOrderCnt;
        }

        public void setTotalOrderCnt(int totalOrderCnt) {
            this.totalOrderCnt = totalOrderCnt;
        }

        public long getStaffId() {
            return staffId;
        }

        public void setStaffId(long staffId) {
            this.staffId = staffId;
        }

        public String getStaff() {
            return staff;
        }

        public void setStaff(String staff) {
            this.staff = staff;
        }

        public int getTotalTradeCnt() {
            return totalTradeCnt;
        }

        public void setTotalTradeCnt(int totalTradeCnt) {
            this.totalTradeCnt = totalTradeCnt;
        }

        public double getTotalDiscountableAmt() {
            return totalDiscountableAmt;
        }

        public void setTotalDiscountableAmt(double totalDiscountableAmt) {
            this.totalDiscountableAmt = totalDiscountableAmt;
        }

        public double getTotalOrderAmt() {
            return totalOrderAmt;
        }

        public void setTotalOrderAmt(double totalOrderAmt) {
            this.totalOrderAmt = totalOrderAmt;
        }
    }

    public List<GunStatisticsBean> gunStatistics;
    public MemberStatistics memberStatistics;
    public List<CustomPayBean> customPayStatisticsList;

    public List<NatureDayDataInfo> nextDayList;//非油多天数据


    public List<StatisticsBean> statisticsList;
    public List<OilStatisticsBean> oilStatistics;

    {
        // Gives nextDayList an empty list at construction, so callers can add to it without a null
        // check.
        nextDayList = new ArrayList<>();
    }


    /**
     * Serializes only the statistics field with a new Gson instance, so none of the other fields
     * appear in the output; a null statistics gives the string null.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(statistics);
    }

    public List<shiftStaffDetails> getShiftStaff() {
        return shiftStaff;
    }

    public void setShiftStaff(List<shiftStaffDetails> shiftStaff) {
        this.shiftStaff = shiftStaff;
    }

    public int getPrintType() {
        return printType;
    }

    public void setPrintType(int printType) {
        this.printType = printType;
    }
}
