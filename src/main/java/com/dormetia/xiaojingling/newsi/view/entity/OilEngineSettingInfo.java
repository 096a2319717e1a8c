/*
 * Holds per-operator settings: the operator's id and name, a flag for whether operator selection
 * is on, and one on/off flag for each payment method (scan, bank, member, secondary card, cash).
 */
package com.dormetia.xiaojingling.newsi.view.entity;

public class OilEngineSettingInfo {

    private String operatorId;
    private String operatorName;
    /**
     * Every boolean here defaults to false, so a new instance reports each option as off until its
     * setter is called. The boolean getters use the is- prefix, which matches the JavaBeans naming
     * convention for boolean properties.
     */
    private boolean selectOperator;
    private boolean payScan;
    private boolean payBank;
    private boolean payMember;
    private boolean paySecondaryCard;
    private boolean payCash;

    public boolean isSelectOperator() {
        return selectOperator;
    }

    public void setSelectOperator(boolean selectOperator) {
        this.selectOperator = selectOperator;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public boolean isPayScan() {
        return payScan;
    }

    public void setPayScan(boolean payScan) {
        this.payScan = payScan;
    }

    public boolean isPayBank() {
        return payBank;
    }

    public void setPayBank(boolean payBank) {
        this.payBank = payBank;
    }

    public boolean isPayMember() {
        return payMember;
    }

    public void setPayMember(boolean payMember) {
        this.payMember = payMember;
    }

    public boolean isPaySecondaryCard() {
        return paySecondaryCard;
    }

    public void setPaySecondaryCard(boolean paySecondaryCard) {
        this.paySecondaryCard = paySecondaryCard;
    }

    public boolean isPayCash() {
        return payCash;
    }

    public void setPayCash(boolean payCash) {
        this.payCash = payCash;
    }
}
