/*
 * Holds a member's tag list. Each MemberCrowdBean carries a member type code, a row id, a tag id,
 * a tag type code and a tag name. The outer class extends BaseInfo, and both levels are
 * Serializable, so the nested bean must stay Serializable for the list to serialize.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.io.Serializable;
import java.util.List;

public class MemberTagsInfo extends BaseInfo implements Serializable {

    /**
     * Null until setMemberCrowd is called, so check for null before iterating.
     */
    private List<MemberCrowdBean> memberCrowd;

    public List<MemberCrowdBean> getMemberCrowd() {
        return memberCrowd;
    }

    public void setMemberCrowd(List<MemberCrowdBean> memberCrowd) {
        this.memberCrowd = memberCrowd;
    }

    public static class MemberCrowdBean implements Serializable {
        /**
         * Uses codes 1 to 5, with 99 meaning not a member. Unknown codes are stored as they are.
         */
        private int crowdMemberType;//1-普通会员2-微信会员3-附近的人	4-餐饮会员	5-超市会员	99-非会员
        private int id; //ID
        private int crowdId;//标签Id
        private int crowdType;//标签类型: 1-超级会员码 3餐饮会员码 5超级会员码老数据 免费会员码
        private String crowdName;//标签名称

        public int getCrowdMemberType() {
            return crowdMemberType;
        }

        public void setCrowdMemberType(int crowdMemberType) {
            this.crowdMemberType = crowdMemberType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCrowdId() {
            return crowdId;
        }

        public void setCrowdId(int crowdId) {
            this.crowdId = crowdId;
        }

        public int getCrowdType() {
            return crowdType;
        }

        public void setCrowdType(int crowdType) {
            this.crowdType = crowdType;
        }

        public String getCrowdName() {
            return crowdName;
        }

        public void setCrowdName(String crowdName) {
            this.crowdName = crowdName;
        }
    }
}
