/*
 * Shows merchant authentication entries, one row per MerchantAuthInfo.AuthInfoDTO. convert writes
 * five values into the item_merchant_auth layout: the merchant type label, the responsible
 * person's name, a numbered title, and the WeChat and Alipay sub-merchant ids. The two private
 * helpers turn the mchType code into text and choose which name field to show.
 */
package com.dormetia.xiaojingling.newsi.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantAuthInfo;

public class MerchantAuthAdapter extends BaseQuickAdapter<MerchantAuthInfo.AuthInfoDTO, BaseViewHolder> {


    public MerchantAuthAdapter() {
        super(R.layout.item_merchant_auth);
    }

    @Override
    protected void convert(BaseViewHolder holder, MerchantAuthInfo.AuthInfoDTO item) {
        holder.setText(R.id.txtView_merchantType, getMerchantTypeText(item.getMchType()));
        holder.setText(R.id.txtView_legalPerson, getLegalPersonName(item));
        // The title number is the layout position plus one, so the first row reads 待认证信息1.
        holder.setText(R.id.txtView_authTitle, "待认证信息" + (holder.getLayoutPosition() + 1));
        holder.setText(R.id.txtView_wechatMerchantId, item.getWechatSubMchId());
        holder.setText(R.id.txtView_alipayMerchantId, item.getAliSubMchId());
    }

    /**
     * 获取商户类型对应的文字
     *
     * @param merchantType 商户类型
     * @return 商户类型对应的文字
     */
    private String getMerchantTypeText(String merchantType) {
        if (merchantType == null) {
            return "未知类型";
        }
        // Codes 01 to 05 map to fixed labels; null and any other code fall back to the
        // unknown-type label.
        switch (merchantType) {
            case "01":
                return "自然人";
            case "02":
                return "个体工商户";
            case "03":
                return "企业(营业执照唯一)";
            case "04":
                return "政府和事业单位";
            case "05":
                return "其他机构组织";
            default:
                return "未知类型";
        }
    }

    /**
     * 根据商户类型，获取法人姓名
     * >> 商户类型=自然人: 负责人姓名
     * >> 商户类型非自然人: 法人姓名
     *
     * @param item 认证数据bean
     * @return 法人姓名
     */
    private String getLegalPersonName(MerchantAuthInfo.AuthInfoDTO item) {
        // Only code 01 uses the account holder; every other code, including null, uses the company
        // corporation field.
        if ("01".equals(item.getMchType())) {
            return item.getAccountHolder();
        } else {
            return item.getCompanyCorporation();
        }
    }
}
