/*
 * Delivery channel setting for a merchant, offered as a picker option whose display text is
 * derived from deliveryId.
 */
package com.dormetia.xiaojingling.newsi.model.bean.caterers;

import com.contrarywind.interfaces.IPickerViewData;

public class DeliveryInfo implements IPickerViewData{

    public int id;
    public String merchantCode;
    public String deliveryId;
    public String shopNo;
    public String superMerchantCode;
    public int deliveryType;
    public String appKey;
    public String appSecret;
    public String createTime;
    public String updateTime;

    @Override
    public String getPickerViewText() {
        // Calls equals on the literal, so a null deliveryId does not throw; each of the five known
        // codes returns its label and any other value returns an empty string.
        if("SJZPS".equals(deliveryId)){
            return "商家自配送";
        }else if("SFTC".equals(deliveryId)){
            return "顺丰同城急送";
        }else if("SS".equals(deliveryId)){
            return "闪送";
        }else if("MTPS".equals(deliveryId)){
            return "美团配送";
        }else if("DADA".equals(deliveryId)){
            return "达达";
        }


        return "";
    }
}
