/*
 * Response bean carrying one private crowdId string, read and written through its getter and
 * setter.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class AddMemberTagInfo extends BaseInfo {

    private String crowdId;

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }
}
