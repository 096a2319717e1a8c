/*
 * Plain holder for wallet identifiers and open status; every field is a String, and there is no
 * logic.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class WalletInfo {

    public String openStatus;
    public String platformNo;
    public String walletNo;
    public String channeType;
    public String coreMerchantNo;
    public String agentNo;
    public String merchantNo;
}
