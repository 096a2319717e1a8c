package com.dormetia.xiaojingling.newsi.model.bean;

/**
 * Reply of the service provider (agent) details.
 */
public class ServiceProvidersInfo extends BaseInfo {
    public String agentName;
}
