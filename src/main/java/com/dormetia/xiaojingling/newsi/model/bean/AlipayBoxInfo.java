/*
 * Response bean describing a payment device by serial number, pay URL and two int status codes.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class AlipayBoxInfo extends BaseInfo {


  public String deviceSn;

  public String payUrl;
  /**
   *机具状态（1正常，2停用）
   */
  public int status;
  /**
   * 0未绑定微信 1已绑定微信
   */
  public int bindStatus;
}
