/*
 * A user's stored login name and password, the last login time, and a separate refund name and
 * password. Two flags record whether the login password and the refund password are remembered.
 * The fields are public and are also reachable through the getters and setters, so either path
 * reads the same state.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.entity;

public class UserEntity
{
    //id
    public long id;
    //用户名
    public String userName;
    //密码
    public String passWord;
    //上次登录时间
    public String loginTime;
    //是否记住密码
    public boolean isSavePassWord;
    //是否记住退款密码
    public boolean isRefundPW;
    //退款用户名
    public String refundName;
    //退款密码
    public String refundPW;

    /**
     * Arguments are assigned in declaration order. The two booleans sit between the password and
     * the refund name, so a swapped argument compiles without error.
     */
    public UserEntity(long id, String userName, String passWord, String loginTime, boolean isSavePassWord, boolean
            isRefundPW, String refundName, String refundPW)
    {
        this.id = id;
        this.userName = userName;
        this.passWord = passWord;
        this.loginTime = loginTime;
        this.isSavePassWord = isSavePassWord;
        this.isRefundPW = isRefundPW;
        this.refundName = refundName;
        this.refundPW = refundPW;
    }

    /**
     * Leaves id 0, both flags false and every string null.
     */
    public UserEntity()
    {

    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getPassWord()
    {
        return passWord;
    }

    public void setPassWord(String passWord)
    {
        this.passWord = passWord;
    }

    public String getLoginTime()
    {
        return loginTime;
    }

    public void setLoginTime(String loginTime)
    {
        this.loginTime = loginTime;
    }

    /**
     * The accessor names keep the field's "Is" prefix, giving getIsSavePassWord rather than
     * isSavePassWord.
     */
    public boolean getIsSavePassWord()
    {
        return isSavePassWord;
    }

    public void setIsSavePassWord(boolean isSavePassWord)
    {
        this.isSavePassWord = isSavePassWord;
    }

    public boolean getIsRefundPW()
    {
        return isRefundPW;
    }

    public void setIsRefundPW(boolean isRefundPW)
    {
        this.isRefundPW = isRefundPW;
    }

    public String getRefundName()
    {
        return refundName;
    }

    public void setRefundName(String refundName)
    {
        this.refundName = refundName;
    }

    public String getRefundPW()
    {
        return refundPW;
    }

    public void setRefundPW(String refundPW)
    {
        this.refundPW = refundPW;
    }
}
