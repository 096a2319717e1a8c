/*
 * Tree of a shift receipt: statistics, per-gun, per-oil and other pay-method sections. Each
 * headline figure is an ItemBean whose available flag decides whether it is printed. Per-row
 * figures in DataBean and OtherListBean are numbers, while ItemBean content is a ready string.
 * shiftStaff and nextDayList start as empty lists when constructed, whereas the section beans and
 * customPayStatisticsList stay null until filled.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shift receipt data of a gas station (JSON in ReceiptDataInfo.receiptData).
 */
public class ReceiptDataDetailsInfo {
    /**
     * Section beans are null until decoding fills them; check each before reading.
     */
    public StatisticsDataBean statisticsData;
    public GunsDataBean gunsData;
    public OilsDataBean oilsData;
    public OtherDataBean otherData;
    /**
     * Starts as an empty list so an instance built in code can be iterated without a null check; a
     * decoder that writes the field may still replace it.
     */
    public List<StatisticsInfo.shiftStaffDetails> shiftStaff = new ArrayList<>();
    /**
     * Entries are of this same type, so the structure is recursive; each entry has its own
     * sections and its own empty lists.
     */
    public List<ReceiptDataDetailsInfo> nextDayList = new ArrayList<>();
    /**
     * Unlike shiftStaff, this field has no default list, so it stays null until
     * setCustomPayStatisticsList or decoding sets it.
     */
    public List<CustomPayBean> customPayStatisticsList;
    /**
     * Kept as text with setters, so the range can be overwritten after decoding; no format is
     * checked.
     */
    public String beginTime;
    public String endTime;
    public int type;
    public boolean batchHandover;
    public String defaultHandoverId;
    public String merchantName;
    public String operatorName;
    public int printType;
    public String cashier;

    public StatisticsDataBean getStatisticsData() {
        return statisticsData;
    }

    public GunsDataBean getGunsData() {
        return gunsData;
    }

    public OilsDataBean getOilsData() {
        return oilsData;
    }

    public OtherDataBean getOtherData() {
        return otherData;
    }

    public List<StatisticsInfo.shiftStaffDetails> getShiftStaff() {
        return shiftStaff;
    }

    public void setCustomPayStatisticsList(List<CustomPayBean> customPayStatisticsList) {
        this.customPayStatisticsList = customPayStatisticsList;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public int getPrintType() {
        return printType;
    }

    /**
     * One printed figure: shown when available is 1.
     */
    public static class ItemBean {
        /**
         * Compare with 1 exactly: the default 0 and any other value count as hidden.
         */
        public int available;
        /**
         * The figure is held as text, unlike the double fields of DataBean.
         */
        public String content;

        public int getAvailable() {
            return available;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Whether a section is shown.
     */
    public static class DetailBean extends ItemBean {
    }

    /**
     * Gun section: a header ItemBean plus one DataBean-shaped row per gun in gunsList.
     */
    public static class GunsDataBean {
        public ItemBean gunsDetail;
        public List<GunsListBean> gunsList;

        public ItemBean getGunsDetail() {
            return gunsDetail;
        }

        public List<GunsListBean> getGunsList() {
            return gunsList;
        }

        /**
         * Figures of one gun.
         */
        public static class GunsListBean extends DataBean {
        }
    }

    /**
     * Oil section, built like the gun section; OilsListBean and GunsListBean add nothing to
     * DataBean, so rows from either list can be handled alike through DataBean.
     */
    public static class OilsDataBean {
        public ItemBean oilsDetail;
        public List<OilsListBean> oilsList;

        public ItemBean getOilsDetail() {
            return oilsDetail;
        }

        public List<OilsListBean> getOilsList() {
            return oilsList;
        }

        /**
         * Figures of one oil.
         */
        public static class OilsListBean extends DataBean {
        }
    }

    /**
     * Figures of a gun or an oil.
     */
    public static class DataBean {
        /**
         * The weight and amounts are doubles, so totals summed in code can pick up binary rounding
         * (0.1 + 0.2 gives 0.30000000000000004); format them before printing.
         */
        public String dataName;
        public double dataWeight;
        public double discountAmount;
        public double receivableAmount;
        public int orderCnt;

        public String getDataName() {
            return dataName;
        }

        public double getDataWeight() {
            return dataWeight;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public double getReceivableAmount() {
            return receivableAmount;
        }

        public int getOrderCnt() {
            return orderCnt;
        }
    }

    /**
     * Pay-method section; its rows are not DataBean rows but have their own recharge and trade
     * fields.
     */
    public static class OtherDataBean {
        public ItemBean otherDetail;
        public List<OtherListBean> otherList;

        public ItemBean getOtherDetail() {
            return otherDetail;
        }

        public List<OtherListBean> getOtherList() {
            return otherList;
        }

        /**
         * Figures of one pay method.
         */
        public static class OtherListBean {
            /**
             * Recharge and trade are kept apart, each with an amount and a count, so one pay
             * method can report both.
             */
            public String dataName;
            public double rechargeAmount;
            public int rechargeCnt;
            public double tradeAmount;
            public int tradeCnt;

            public String getDataName() {
                return dataName;
            }

            public double getRechargeAmount() {
                return rechargeAmount;
            }

            public int getRechargeCnt() {
                return rechargeCnt;
            }

            public double getTradeAmount() {
                return tradeAmount;
            }

            public int getTradeCnt() {
                return tradeCnt;
            }
        }
    }

    /**
     * Shift totals: every field is an ItemBean or an empty subclass of it, so each total is a
     * content string with its own available flag, and the subclasses only give the fields distinct
     * types.
     */
    public static class StatisticsDataBean {
        public ActualAmountBean actualAmount;
        public DiscountAmountBean discountAmount;
        public MerchantMemberBalanceBean merchantMemberBalance;
        public OilActualAmountBean oilActualAmount;
        public OrderAmountBean orderAmount;
        public ReceiptAmountBean receiptAmount;
        public RechargeTradeFeeBean rechargeTradeFee;
        public RefundAmountBean refundAmount;
        public TotalGiveBalanceBean totalGiveBalance;
        public TotalRechargeBalanceBean totalRechargeBalance;
        public TotalSettleAmountBean totalSettleAmount;
        public ItemBean startTime;
        /**
         * The only field here with a setter, so a caller can replace the printed end time after
         * decoding.
         */
        public ItemBean endTime;
        public ItemBean oilTotalAmount;
        public ItemBean unOilTotalAmount;
        public ItemBean rechargeRefundAmount;
        public ItemBean totalReceiptBalance;
        public ItemBean totalTradeFee;

        public ActualAmountBean getActualAmount() {
            return actualAmount;
        }

        public DiscountAmountBean getDiscountAmount() {
            return discountAmount;
        }

        public MerchantMemberBalanceBean getMerchantMemberBalance() {
            return merchantMemberBalance;
        }

        public OilActualAmountBean getOilActualAmount() {
            return oilActualAmount;
        }

        public OrderAmountBean getOrderAmount() {
            return orderAmount;
        }

        public ReceiptAmountBean getReceiptAmount() {
            return receiptAmount;
        }

        public RechargeTradeFeeBean getRechargeTradeFee() {
            return rechargeTradeFee;
        }

        public RefundAmountBean getRefundAmount() {
            return refundAmount;
        }

        public TotalGiveBalanceBean getTotalGiveBalance() {
            return totalGiveBalance;
        }

        public TotalRechargeBalanceBean getTotalRechargeBalance() {
            return totalRechargeBalance;
        }

        public TotalSettleAmountBean getTotalSettleAmount() {
            return totalSettleAmount;
        }

        public ItemBean getStartTime() {
            return startTime;
        }

        public ItemBean getEndTime() {
            return endTime;
        }

        public void setEndTime(ItemBean endTime) {
            this.endTime = endTime;
        }

        public ItemBean getOilTotalAmount() {
            return oilTotalAmount;
        }

        public ItemBean getUnOilTotalAmount() {
            return unOilTotalAmount;
        }

        public ItemBean getRechargeRefundAmount() {
            return rechargeRefundAmount;
        }

        public ItemBean getTotalReceiptBalance() {
            return totalReceiptBalance;
        }

        public ItemBean getTotalTradeFee() {
            return totalTradeFee;
        }

        /**
         * Empty subclasses; any of them can be passed wherever an ItemBean is expected.
         */
        public static class ActualAmountBean extends ItemBean {
        }

        public static class DiscountAmountBean extends ItemBean {
        }

        public static class MerchantMemberBalanceBean extends ItemBean {
        }

        public static class OilActualAmountBean extends ItemBean {
        }

        public static class OrderAmountBean extends ItemBean {
        }

        public static class ReceiptAmountBean extends ItemBean {
        }

        public static class RechargeTradeFeeBean extends ItemBean {
        }

        public static class RefundAmountBean extends ItemBean {
        }

        public static class TotalGiveBalanceBean extends ItemBean {
        }

        public static class TotalRechargeBalanceBean extends ItemBean {
        }

        public static class TotalSettleAmountBean extends ItemBean {
        }
    }
}
