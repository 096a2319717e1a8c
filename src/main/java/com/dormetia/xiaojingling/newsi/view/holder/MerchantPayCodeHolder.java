/*
 * Holder for a merchant pay-code entry that opens ShopCodeActivity with a JSON-encoded
 * PayCodeInfo. mType, fixed at construction, picks the logo and the bindType: 3 for one variant, 0
 * for all others. The operator record is read from XjlApp.app.mGreenDB each time, both to choose
 * the staff row's visibility and to fill the payload when clicked. The staff row sends bindType 2
 * with a cacheUrl built from the operator's appId, merchantCode and operator id.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.PayCodeInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.view.activity.ShopCodeActivity;
import com.evtevex.presenter.view.BaseActivity;
import com.evtevex.presenter.view.BaseHolder;
import com.evtevex.presenter.view.ViewHolder;
import com.evtevex.utils.UIUtils;

public class MerchantPayCodeHolder extends BaseHolder<OperatorInfo> {

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.rl_staff_root)
    RelativeLayout rlStaffRoot;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_staff_merchant)
    TextView tvStaffMerchant;
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R.id.tv_staff_merchant_name)
    TextView tvStaffMerchantName;
    @BindView(R.id.iv_code_logo)
    ImageView ivCodeLogo;
    @BindView(R.id.btn_bind)
    TextView btnBind;
    @BindView(R.id.tv_cache_key)
    TextView tvCacheKey;

    /**
     * Only the value 3 is tested; every other value takes the default logo and bindType 0.
     */
    private int mType;

    public MerchantPayCodeHolder(BaseActivity context, int type) {
        super(context);
        this.mType = type;
    }

    @Override
    protected void onInitView(View view) {
        btnBind.setVisibility(View.GONE);
        tvCacheKey.setVisibility(View.INVISIBLE);
        // The latest stored operator must exist, or this call dereferences null. The staff row is
        // made visible only for employees or store managers and otherwise keeps the layout's
        // visibility.
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        if (operatorInfo.isEmployee() || operatorInfo.isStoreManager()) {
            rlStaffRoot.setVisibility(View.VISIBLE);
        }

        // The background colour is replaced only when it is a GradientDrawable; other drawable
        // types are left as they are.
        if (rlRoot.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) rlRoot.getBackground()).setColor(UIUtils.getColor(R.color.c_ffffff));
        }
    }

    /**
     * Fills the name labels from data.merchantName and picks the logo by mType, then passes data
     * to the base class and returns its result.
     */
    @Override
    public ViewHolder setHolderData(OperatorInfo data) {
        if (mType == 3) {
            tvName.setText(data.merchantName);
        } else {
            tvName.setText(data.merchantName);
        }
        tvStaffMerchant.setText(data.merchantName);
        tvMerchantName.setText(UIUtils.getString(R.string.text_operator_merchant, data.merchantName));
        tvStaffMerchantName.setText(UIUtils.getString(R.string.text_operator_merchant, data.merchantName));
        // mType 3 shows ic_code_food; any other value shows ic_code_logo.
        ivCodeLogo.setImageResource(mType == 3 ? R.drawable.ic_code_food : R.drawable.ic_code_logo);
        return super.setHolderData(data);
    }

    /**
     * The merchant name comes from the stored operator, not the holder's data. The payload is
     * serialized with ApiFactory's shared Gson and handed to ShopCodeActivity as a string.
     */
    @OnClick(R.id.rl_root)
    public void onViewClicked() {
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        PayCodeInfo payCodeInfo = new PayCodeInfo();
        payCodeInfo.merchantName = operatorInfo.merchantName;
        if (mType == 3) {
            payCodeInfo.bindType = 3;
            String codeJson = ApiFactory.getInstance().getGson().toJson(payCodeInfo);
            ShopCodeActivity.jumpTo(mContext, codeJson);
        } else {
            payCodeInfo.bindType = 0;
            String codeJson = ApiFactory.getInstance().getGson().toJson(payCodeInfo);
            ShopCodeActivity.jumpTo(mContext, codeJson);
        }
    }


    @OnClick(R.id.rl_staff_root)
    public void onStaffClicked() {
        // Builds a bindType 2 payload whose cacheUrl embeds the operator's appId, merchantCode and
        // operator id as path and query parts.
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        PayCodeInfo payCodeInfo = new PayCodeInfo();
        payCodeInfo.merchantName = operatorInfo.merchantName;
        payCodeInfo.bindType = 2;
        payCodeInfo.cacheUrl = "http://wx.payments.example/ShopCashier/qr/" + operatorInfo.appId + "/pay.in?mcode=" + operatorInfo.merchantCode + "&cid=" + operatorInfo.getOperatorId();

        String codeJson = ApiFactory.getInstance().getGson().toJson(payCodeInfo);
        ShopCodeActivity.jumpTo(mContext, codeJson);
    }

    /**
     * Layout for one entry in the pay-code list.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.item_pay_code_list;
    }
}
