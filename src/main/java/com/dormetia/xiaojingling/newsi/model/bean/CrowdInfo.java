package com.dormetia.xiaojingling.newsi.model.bean;

/**
 * id and crowdId are separate values; a crowdType of 0 is neither listed type.
 */
public class CrowdInfo {

  /**
   * id
   */
  public long id;

  /**
   * 人群Id
   */
  public long crowdId;

  /**
   * 人群名称
   */
  public String crowdName;

  /**
   * 人群编号(只用于人群活动参与用户 1:白名单 2:黑名单)
   */
  public int crowdType;
}
