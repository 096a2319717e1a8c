/*
 * Carries an order tied to a desk as a Serializable bean: merchant and department, desk number,
 * guest count, amount, lock and pay state, split info, employee and its item list. Two getters
 * reshape what they return: getRmk cleans the remark text and getSplitNo falls back to "1". equals
 * compares every field, including itemList and oldDeskNo, and hashCode mixes the fields in the
 * same order.
 */
package com.dormetia.xiaojingling.newsi.model.bean.old;

import java.io.Serializable;
import java.util.List;

public class GuaDanOrderBean implements Serializable {
    /**
     * A fixed serial id keeps previously serialized instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = -3618810141604152509L;

    /**
     * These are the values for lockState; UNLOCK, "0", matches the open state noted on that field.
     */
    public static final String LOCK = "1";
    public static final String UNLOCK = "0";

    private String synchToken; //订单移动用
    private String oldDeskNo;  //转台用

    private String merchantId;
    private String departmentCode;
    private String deskNo;
    private String rmk;
    private String createTime;
    /**
     * persons starts at "1" and consumeMoney at "0.00", so a new order reports one guest and zero
     * spend until they are set.
     */
    private String persons = "1";
    private String consumeMoney = "0.00";
    private String lockState;  //0:打开
    private String splitFlag;
    private String payState;  //1:收银中 0:下单
    /**
     * itemList has no default and may be null; equals treats two null lists as equal.
     */
    private List<GuaDanShopBean> itemList;
    private String tmpOrderNo;
    private String splitNo;

    private String jobNumber; //员工工号
    private String employeeName; //员工名称

    public String getOldDeskNo() {
        return oldDeskNo;
    }

    public void setOldDeskNo(String oldDeskNo) {
        this.oldDeskNo = oldDeskNo;
    }

    public String getSynchToken() {
        return synchToken;
    }

    public void setSynchToken(String synchToken) {
        this.synchToken = synchToken;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getDeskNo() {
        return deskNo;
    }

    public void setDeskNo(String deskNo) {
        this.deskNo = deskNo;
    }

    /**
     * Removes every "main:" and "from:" marker and turns each pipe into a comma; for example,
     * "main:a|from:b" becomes "a,b". The cleaned text is written back to rmk, so later equals and
     * hashCode calls compare the cleaned text.
     */
    public String getRmk() {
        if (rmk != null) {
             rmk = rmk.replaceAll("main:","");
             rmk = rmk.replaceAll("from:","");
             // The pipe is escaped because replaceAll reads its first argument as a regex, where a
             // bare | would match the empty string between characters.
             rmk = rmk.replaceAll("\\|",",");
        }
        return rmk;
    }

    public void setRmk(String rmk) {
        this.rmk = rmk;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPersons() {
        return persons;
    }

    public void setPersons(String persons) {
        this.persons = persons;
    }

    public String getConsumeMoney() {
        return consumeMoney;
    }

    public void setConsumeMoney(String consumeMoney) {
        this.consumeMoney = consumeMoney;
    }

    public String getLockState() {
        return lockState;
    }

    public void setLockState(String lockState) {
        this.lockState = lockState;
    }

    public String getSplitFlag() {
        return splitFlag;
    }

    public void setSplitFlag(String splitFlag) {
        this.splitFlag = splitFlag;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public List<GuaDanShopBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<GuaDanShopBean> itemList) {
        this.itemList = itemList;
    }

    public String getTmpOrderNo() {
        return tmpOrderNo;
    }

    public void setTmpOrderNo(String tmpOrderNo) {
        this.tmpOrderNo = tmpOrderNo;
    }

    public String getSplitNo() {
        // An unset splitNo reads as "1", but the field itself stays null. So an order holding "1"
        // and one holding null give the same getSplitNo yet differ under equals.
        return splitNo == null ? "1" : splitNo;
    }

    public void setSplitNo(String splitNo) {
        this.splitNo = splitNo;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance returns true at once; null or a different runtime class, including a
        // subclass, returns false.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GuaDanOrderBean that = (GuaDanOrderBean) o;

        // Each field uses null-safe equality: two nulls match, one null against a value does not,
        // and the first mismatch returns false.
        if (synchToken != null ? !synchToken.equals(that.synchToken) : that.synchToken != null)
            return false;
        if (merchantId != null ? !merchantId.equals(that.merchantId) : that.merchantId != null)
            return false;
        if (departmentCode != null ? !departmentCode.equals(that.departmentCode) : that.departmentCode != null)
            return false;
        if (deskNo != null ? !deskNo.equals(that.deskNo) : that.deskNo != null) return false;
        // This reads the raw rmk field, not getRmk, so an order whose remark getRmk has already
        // cleaned no longer equals a copy still holding the original text.
        if (rmk != null ? !rmk.equals(that.rmk) : that.rmk != null) return false;
        if (createTime != null ? !createTime.equals(that.createTime) : that.createTime != null)
            return false;
        if (persons != null ? !persons.equals(that.persons) : that.persons != null) return false;
        if (consumeMoney != null ? !consumeMoney.equals(that.consumeMoney) : that.consumeMoney != null)
            return false;
        if (lockState != null ? !lockState.equals(that.lockState) : that.lockState != null)
            return false;
        if (splitFlag != null ? !splitFlag.equals(that.splitFlag) : that.splitFlag != null)
            return false;
        if (payState != null ? !payState.equals(that.payState) : that.payState != null)
            return false;
        if (tmpOrderNo != null ? !tmpOrderNo.equals(that.tmpOrderNo) : that.tmpOrderNo != null)
            return false;
        if (splitNo != null ? !splitNo.equals(that.splitNo) : that.splitNo != null) return false;
        if (jobNumber != null ? !jobNumber.equals(that.jobNumber) : that.jobNumber != null)
            return false;
        if (employeeName != null ? !employeeName.equals(that.employeeName) : that.employeeName != null)
            return false;
        // itemList equality goes to List.equals, which compares the lists element by element
        // through each GuaDanShopBean's equals.
        if (itemList != null ? !itemList.equals(that.itemList) : that.itemList != null)
            return false;
        return oldDeskNo != null ? oldDeskNo.equals(that.oldDeskNo) : that.oldDeskNo == null;
    }

    /**
     * Built from the same fields as equals except itemList, so equal orders give equal hashes.
     */
    @Override
    public int hashCode() {
        // Starts from synchToken's hash, or 0 when it is null. Each later field is folded in as 31
        // times the running result plus that field's hash, following the same field order as
        // equals.
        int result = synchToken != null ? synchToken.hashCode() : 0;
        result = 31 * result + (merchantId != null ? merchantId.hashCode() : 0);
        result = 31 * result + (departmentCode != null ? departmentCode.hashCode() : 0);
        result = 31 * result + (deskNo != null ? deskNo.hashCode() : 0);
        result = 31 * result + (rmk != null ? rmk.hashCode() : 0);
        result = 31 * result + (createTime != null ? createTime.hashCode() : 0);
        result = 31 * result + (persons != null ? persons.hashCode() : 0);
        result = 31 * result + (consumeMoney != null ? consumeMoney.hashCode() : 0);
        result = 31 * result + (lockState != null ? lockState.hashCode() : 0);
        result = 31 * result + (splitFlag != null ? splitFlag.hashCode() : 0);
        result = 31 * result + (payState != null ? payState.hashCode() : 0);
        result = 31 * result + (tmpOrderNo != null ? tmpOrderNo.hashCode() : 0);
        result = 31 * result + (splitNo != null ? splitNo.hashCode() : 0);
        result = 31 * result + (jobNumber != null ? jobNumber.hashCode() : 0);
        result = 31 * result + (employeeName != null ? employeeName.hashCode() : 0);
        result = 31 * result + (oldDeskNo != null ? oldDeskNo.hashCode() : 0);
        return result;
    }
}
