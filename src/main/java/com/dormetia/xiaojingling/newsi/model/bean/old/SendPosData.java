/*
 * Holds one record made of a numeric id plus order number, price, bank number, bank reference
 * number and a remark, with every value except id kept as a String. It can be built empty and
 * filled through setters, or built with the five text fields at once.
 */
package com.dormetia.xiaojingling.newsi.model.bean.old;

public class SendPosData {
    /**
     * The id is not among the five-argument constructor's parameters, so it stays 0 until setId is
     * called.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    //订单号
    private String cardOrderNo;
    //单价
    private String price;
    //银行号
    private String bankNo;
    //流水号
    private String bankRefNo;

    private String rmk;

    public String getCardOrderNo() {
        return cardOrderNo;
    }

    public void setCardOrderNo(String cardOrderNo) {
        this.cardOrderNo = cardOrderNo;
    }

    /**
     * The price is text, so parsing it into a number and handling a malformed value are left to
     * the caller.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankRefNo() {
        return bankRefNo;
    }

    public void setBankRefNo(String bankRefNo) {
        this.bankRefNo = bankRefNo;
    }

    public String getRmk() {
        return rmk;
    }

    public void setRmk(String rmk) {
        this.rmk = rmk;
    }

    /**
     * Stores the five values in the given order with no checks, so null or empty arguments are
     * kept as they are.
     */
    public SendPosData(String cardOrderNo, String price, String bankNo, String bankRefNo, String rmk) {
        this.cardOrderNo = cardOrderNo;
        this.price = price;
        this.bankNo = bankNo;
        this.bankRefNo = bankRefNo;
        this.rmk = rmk;
    }

    /**
     * Leaves every String field null and id at 0 until the setters are called.
     */
    public SendPosData() {
    }
}
