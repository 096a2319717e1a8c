/*
 * Plain holder for an amount as text, a pay type, discount and receipt amounts as doubles, a gun
 * number and an employee code.
 */
package com.dormetia.xiaojingling.newsi.model.bean.speak;

public class LocalSpeakInfo {
    public String money;
    public int payType;
    public double discountMoney;
    public double receiptAmount;
    public String gunNo;
    public String EmployeeCode;
}
