/*
 * Holds a merchant's payment authorization state: an on/off flag, two top-level scan links, and a
 * list of AuthInfoDTO records. Each record carries one entity's WeChat and Alipay sub-merchant
 * data side by side. The outer class and the nested record are plain getter/setter pairs with no
 * checks or derived values, so each getter returns exactly what its setter last stored. The nested
 * class is static and Serializable, so a record can be held or passed on without its enclosing
 * object.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * describe:授权认证信息
 * <p>
 */
public class MerchantAuthInfo extends BaseInfo{


    /**
     * isAuth : 1 0未开启   1开启，本地可以看到有没有开启,根据结果查看状态
     * wechatAuthUrl : 二维码扫码链接地址
     * alipayAuthUrl : 二维码扫码链接地址
     * authInfo : [{"nameCn":"公司名称","mchType":"R/E/S","companyCorporation":"法人","accountHolder":"账户持有人","wechatSubMchId":"wx子商户号","wechatAuthStatus":"microStart","wechatAuthCodePicUrl":"微信二维码图片地址","aliSubMchId":"阿里子商户号","aliAuthStatus":"","aliAuthCodePicUrl":"阿里二维码图片地址"},{"nameCn":"公司名称","mchType":"R/E/S","fullNameCn":"","companyCorporation":"法人","accountHolder":"账户持有人","aliSubMchId":"阿里子商户","aliAuthStatus":"microStart","aliAuthCodePicUrl":"阿里二维码图片地址","wechatSubMchId":"微信子商户号","wechatAuthStatus":"microStart","wechatAuthCodePicUrl":"微信二维码图片地址"}]
     */

    private Integer isAuth;
    /**
     * Stored apart from the wechatAuthCodePicUrl inside each authInfo record. This class never
     * reconciles the two, so the caller chooses which one to show.
     */
    private String wechatAuthUrl;
    /**
     * Same split as wechatAuthUrl: this link and each record's aliAuthCodePicUrl are stored
     * independently.
     */
    private String alipayAuthUrl;
    /**
     * Has no initializer, so it is null until set, and callers iterating it must check for null as
     * well as for an empty list. The sample above shows two records in it.
     */
    private List<AuthInfoDTO> authInfo;

    /**
     * Returns the boxed Integer as stored, so it can be null. Comparing it with an int literal
     * unboxes it and throws on null.
     */
    public Integer getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(Integer isAuth) {
        this.isAuth = isAuth;
    }

    public String getWechatAuthUrl() {
        return wechatAuthUrl;
    }

    public void setWechatAuthUrl(String wechatAuthUrl) {
        this.wechatAuthUrl = wechatAuthUrl;
    }

    public String getAlipayAuthUrl() {
        return alipayAuthUrl;
    }

    public void setAlipayAuthUrl(String alipayAuthUrl) {
        this.alipayAuthUrl = alipayAuthUrl;
    }

    public List<AuthInfoDTO> getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(List<AuthInfoDTO> authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * One entity's authorization record. The WeChat fields and the Alipay fields are independent,
     * so one channel can have a status while the other is empty, as in the first sample entry,
     * where aliAuthStatus is blank.
     */
    public static class AuthInfoDTO implements Serializable {
        /**
         * nameCn : 公司名称
         * mchType : R/E/S
         * companyCorporation : 法人
         * accountHolder : 账户持有人
         * wechatSubMchId : wx子商户号
         * wechatAuthStatus : microStart
         * wechatAuthCodePicUrl : 微信二维码图片地址
         * aliSubMchId : 阿里子商户号
         * aliAuthStatus :
         * aliAuthCodePicUrl : 阿里二维码图片地址
         * fullNameCn :
         */

        private String nameCn;
        private String mchType;
        private String companyCorporation;
        private String accountHolder;
        private String wechatSubMchId;
        /**
         * A free-form string with no validation here. The sample value microStart is one value it
         * can take, and an empty string is also possible, as aliAuthStatus shows.
         */
        private String wechatAuthStatus;
        private String wechatAuthCodePicUrl;
        private String aliSubMchId;
        private String aliAuthStatus;
        private String aliAuthCodePicUrl;
        /**
         * Appears only in the second sample entry, so a record can lack it and then the field
         * stays null.
         */
        private String fullNameCn;
        /**
         * Not part of the sample above; it stays null unless set.
         */
        private String payTransactionId;
        private String passType; //passType: reg 注册失败   audit  审核失败
        //mchRegOwner "MERCHANT"商户自己;"AGENCY"一级代理商;"ENTERPRISE"二级代理商
        //判断是否为商户自己  MERCHANT 商户自己
        private String mchRegOwner;


        public String getPayTransactionId() {
            return payTransactionId;
        }

        public void setPayTransactionId(String payTransactionId) {
            this.payTransactionId = payTransactionId;
        }

        public String getNameCn() {
            return nameCn;
        }

        public void setNameCn(String nameCn) {
            this.nameCn = nameCn;
        }

        public String getMchType() {
            return mchType;
        }

        public void setMchType(String mchType) {
            this.mchType = mchType;
        }

        public String getFullNameCn() {
            return fullNameCn;
        }

        public void setFullNameCn(String fullNameCn) {
            this.fullNameCn = fullNameCn;
        }

        public String getCompanyCorporation() {
            return companyCorporation;
        }

        public void setCompanyCorporation(String companyCorporation) {
            this.companyCorporation = companyCorporation;
        }

        public String getAccountHolder() {
            return accountHolder;
        }

        public void setAccountHolder(String accountHolder) {
            this.accountHolder = accountHolder;
        }

        public String getWechatSubMchId() {
            return wechatSubMchId;
        }

        public void setWechatSubMchId(String wechatSubMchId) {
            this.wechatSubMchId = wechatSubMchId;
        }

        public String getWechatAuthStatus() {
            return wechatAuthStatus;
        }

        public void setWechatAuthStatus(String wechatAuthStatus) {
            this.wechatAuthStatus = wechatAuthStatus;
        }

        public String getWechatAuthCodePicUrl() {
            return wechatAuthCodePicUrl;
        }

        public void setWechatAuthCodePicUrl(String wechatAuthCodePicUrl) {
            this.wechatAuthCodePicUrl = wechatAuthCodePicUrl;
        }

        public String getAliSubMchId() {
            return aliSubMchId;
        }

        public void setAliSubMchId(String aliSubMchId) {
            this.aliSubMchId = aliSubMchId;
        }

        public String getAliAuthStatus() {
            return aliAuthStatus;
        }

        public void setAliAuthStatus(String aliAuthStatus) {
            this.aliAuthStatus = aliAuthStatus;
        }

        public String getAliAuthCodePicUrl() {
            return aliAuthCodePicUrl;
        }

        public void setAliAuthCodePicUrl(String aliAuthCodePicUrl) {
            this.aliAuthCodePicUrl = aliAuthCodePicUrl;
        }

        public String getPassType() {
            return passType;
        }

        public void setPassType(String passType) {
            this.passType = passType;
        }

        /**
         * Returns the raw owner code, which is null if never set. Writing the comparison as
         * "MERCHANT".equals(getMchRegOwner()) avoids a NullPointerException.
         */
        public String getMchRegOwner() {
            return mchRegOwner;
        }

        public void setMchRegOwner(String mchRegOwner) {
            this.mchRegOwner = mchRegOwner;
        }
    }
}
