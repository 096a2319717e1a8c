/*
 * Reply carrying a list of fuelling orders on top of BaseInfo's code and messages. Each order
 * keeps amount, quantity and price as strings exactly as received, so callers must parse them
 * before any arithmetic, while gunNo and status are ints. Order number, gun number, operator id
 * and name, and remark have setters, so a caller can change them after decoding. The other fields
 * are read only through getters.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Orders of the oil engines (guns).
 */
public class OilEngineEntity extends BaseInfo {
    /**
     * No default list is assigned, so it is null unless decoding sets it; check it before
     * iterating.
     */
    public List<GasStationTradeRecordVoListBean> gasStationTradeRecordVoList;

    public List<GasStationTradeRecordVoListBean> getGasStationTradeRecordVoList() {
        return gasStationTradeRecordVoList;
    }

    /**
     * One fuelling order.
     */
    public static class GasStationTradeRecordVoListBean implements Serializable {
        /**
         * Implements Serializable through its class, so any field added here must be serializable
         * too; the current fields are all strings or ints.
         */
        public String orderNo;
        public String amount;
        public String quantity;
        public String price;
        public int gunNo;
        public String oilName;
        public String oilNo;
        public String oilType;
        public String operatorId;
        public String operatorName;
        public String payUrl;
        public int status;
        public String remark;
        public String recordTime;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getAmount() {
            return amount;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getPrice() {
            return price;
        }

        public int getGunNo() {
            return gunNo;
        }

        public void setGunNo(int gunNo) {
            this.gunNo = gunNo;
        }

        public String getOilName() {
            return oilName;
        }

        public String getOilNo() {
            return oilNo;
        }

        public String getOilType() {
            return oilType;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public int getStatus() {
            return status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRecordTime() {
            return recordTime;
        }
    }
}
