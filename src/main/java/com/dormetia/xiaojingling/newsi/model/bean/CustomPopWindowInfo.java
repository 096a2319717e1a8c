/*
 * Every field is public and also has a getter/setter pair, and no method checks or derives
 * anything, so callers decide what type means and keep check in step themselves.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

/**
 * One option of a pop-up picker.
 */
public class CustomPopWindowInfo {
    public String title;
    public int type;
    /**
     * Selection flag of this option only; setting it leaves other options untouched.
     */
    public boolean check;
    public String cardId;
    public String cardNo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
