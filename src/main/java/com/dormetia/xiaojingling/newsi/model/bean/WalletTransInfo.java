/*
 * Holds one wallet withdrawal transaction as strings. WithdrawInfo.create copies every field
 * except transType into a WithdrawInfo.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class WalletTransInfo {

    public String transStat;//交易状态
    public String withdrawAmount;//提现金额
    public String transDate;
    public String withdrawSeqNo;//提现交易流水号
    public String transType;//交易类型
    public String withdrawNo;//提现单据ID
}
