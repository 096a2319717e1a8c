/*
 * Holds a sign-in reply: a code, a message and a MemberBeanInfo result.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class SignInInfo {


    /**
     * returnCode : 0000
     * returnMessage : 签到成功
     */

    public String returnCode;
    public String returnMessage;
    public MemberBeanInfo result;


}
