/*
 * Holds a withdrawal record. create builds one from a WalletTransInfo.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class WithdrawInfo extends BaseInfo {

    public String withDrawNo;
    public String walletNo;
    public String gmtSuccess;
    public String withDrawAmount;
    public String withDrawFeeAmount;
    public String withDrawRealAmount;
    public String operationCn;
    public String operationNo;
    public String withDrawType;
    public String withDrawSeqNo;


    /**
     * Maps the withdrawal amount to withDrawRealAmount, the transaction date to gmtSuccess, and
     * the ids across. Fee, wallet, type and operation fields stay null. A null argument throws
     * NullPointerException.
     */
    public static WithdrawInfo create(WalletTransInfo walletTransInfo){
        WithdrawInfo info = new WithdrawInfo();
        info.withDrawRealAmount = walletTransInfo.withdrawAmount;
        info.gmtSuccess = walletTransInfo.transDate;
        info.withDrawNo = walletTransInfo.withdrawNo;
        info.withDrawSeqNo = walletTransInfo.withdrawSeqNo;
        // The transaction status goes into the code field inherited from BaseInfo.
        info.code = walletTransInfo.transStat;
        return info;
    }

}
