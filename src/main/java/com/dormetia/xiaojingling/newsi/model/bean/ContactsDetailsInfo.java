/*
 * Contact response bean holding name and phone pairs for five roles: agent, merchant, merchant
 * salesperson, store and store salesperson. All ten fields are private Strings reached only
 * through plain getters and setters, which neither validate nor format phone numbers. Each getter
 * returns exactly what its setter stored, or null if it was never assigned.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

/**
 * 联系人vo
 */
public class ContactsDetailsInfo extends BaseInfo {

    /**
     * 代理商联系人
     */
    private String agentContactName;
    /**
     * 代理商联系电话
     */
    private String agentContactPhone;
    /**
     * 商户联系人
     */
    private String merchantContactName;
    /**
     * 商户联系电话
     */
    private String merchantContactPhone;
    /**
     * 商户销售人员
     */
    private String merchantSalesmanName;
    /**
     * 商户销售人员电话
     */
    private String merchantSalesmanPhone;
    /**
     * 门店联系人
     */
    private String storeContactName;
    /**
     * 门店联系人电话
     */
    private String storeContactPhone;
    /**
     * 门店销售人员
     */
    private String storeSalesmanName;
    /**
     * 门店销售人员电话
     */
    private String storeSalesmanPhone;

    /**
     * Agent pair: name here and phone in agentContactPhone; the two are independent and may be set
     * separately.
     */
    public String getAgentContactName() {
        return agentContactName;
    }

    public void setAgentContactName(String agentContactName) {
        this.agentContactName = agentContactName;
    }

    public String getAgentContactPhone() {
        return agentContactPhone;
    }

    public void setAgentContactPhone(String agentContactPhone) {
        this.agentContactPhone = agentContactPhone;
    }

    /**
     * Merchant contact pair; nothing links it to the agent or store contacts.
     */
    public String getMerchantContactName() {
        return merchantContactName;
    }

    public void setMerchantContactName(String merchantContactName) {
        this.merchantContactName = merchantContactName;
    }

    public String getMerchantContactPhone() {
        return merchantContactPhone;
    }

    public void setMerchantContactPhone(String merchantContactPhone) {
        this.merchantContactPhone = merchantContactPhone;
    }

    /**
     * Merchant salesperson pair, kept apart from the merchant contact even when both are the same
     * person.
     */
    public String getMerchantSalesmanName() {
        return merchantSalesmanName;
    }

    public void setMerchantSalesmanName(String merchantSalesmanName) {
        this.merchantSalesmanName = merchantSalesmanName;
    }

    public String getMerchantSalesmanPhone() {
        return merchantSalesmanPhone;
    }

    public void setMerchantSalesmanPhone(String merchantSalesmanPhone) {
        this.merchantSalesmanPhone = merchantSalesmanPhone;
    }

    /**
     * Store contact pair, the store-level counterpart of the merchant contact fields.
     */
    public String getStoreContactName() {
        return storeContactName;
    }

    public void setStoreContactName(String storeContactName) {
        this.storeContactName = storeContactName;
    }

    public String getStoreContactPhone() {
        return storeContactPhone;
    }

    public void setStoreContactPhone(String storeContactPhone) {
        this.storeContactPhone = storeContactPhone;
    }

    /**
     * Store salesperson pair; like the others, an unset value stays null.
     */
    public String getStoreSalesmanName() {
        return storeSalesmanName;
    }

    public void setStoreSalesmanName(String storeSalesmanName) {
        this.storeSalesmanName = storeSalesmanName;
    }

    public String getStoreSalesmanPhone() {
        return storeSalesmanPhone;
    }

    public void setStoreSalesmanPhone(String storeSalesmanPhone) {
        this.storeSalesmanPhone = storeSalesmanPhone;
    }
}
