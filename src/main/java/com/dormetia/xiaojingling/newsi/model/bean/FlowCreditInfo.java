/*
 * Response bean with a URL to open and a verification result code.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class FlowCreditInfo  extends BaseInfo  {

    public String respUrl ; // 打开链接
    public String operationCod;  //实名认证返回结果：无值表示认证成功，其他表示认证失败

}
