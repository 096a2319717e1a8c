/*
 * Response bean with account and transit balances, both held as Strings rather than numbers.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

/**
 * 余额+在途
 */

public class BalanceInfo extends BaseInfo {
    /**
     * accountBalance : 0.0000
     * transitBalance : 0
     */

    public String accountBalance;
    public String transitBalance;

}
