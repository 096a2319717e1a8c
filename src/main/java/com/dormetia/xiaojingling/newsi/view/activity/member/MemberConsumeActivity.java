/*
 * Screen for recording a member's consumption. It takes an amount and a remark, and for
 * head-office operators also a merchant chosen from a picker. It hands these to
 * MemberConsumePresenter and closes when the presenter's consume callback fires. onCreate passes
 * the member id extra to the presenter, colours the notice text, and uses the latest operator to
 * decide whether the merchant row and picker exist. Clicks on the notice, the merchant row and the
 * OK button all go through onViewClicked, which branches on the view id.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.presenter.MemberConsumePresenter;
import com.dormetia.xiaojingling.newsi.view.activity.WebHtmlActivity;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.optionspicker.builder.OptionPickerBuilder;
import com.evtevex.optionspicker.listener.OnOptionSelectListener;
import com.evtevex.optionspicker.view.OptionPicker;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.utils.EditFilter;
import com.evtevex.utils.UIUtils;

@CreatePresenter(MemberConsumePresenter.class)
public class MemberConsumeActivity extends BaseXjlActivity<MemberConsumePresenter> implements MemberConsumePresenter.IMemberConsumeView {

    private static final String ARG_PARAM1 = "param1";

    /**
     * Starts the screen with param1 as the member id extra. The overload without it leaves the
     * extra out, so onCreate reads null and passes that to the presenter.
     */
    public static void jumpTo(Context context, String param1) {
        Intent intent = new Intent(context, MemberConsumeActivity.class);
        intent.putExtra(ARG_PARAM1, param1);
        context.startActivity(intent);
    }

    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, MemberConsumeActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.et_consumAmount)
    EditText     etConsumAmount;
    @BindView(R.id.et_remark)
    EditText     etRemark;
    @BindView(R.id.tv_notice)
    TextView     tvNotice;
    @BindView(R.id.iiv_merchant)
    IconItemView iivMerchant;
    @BindView(R.id.v_top_line)
    View         vTopLine;

    private String       mParam1;
    /**
     * Built only for head-office operators and null otherwise, which is why the merchant row that
     * opens it is hidden in that case.
     */
    private OptionPicker mMerchantOptions;

    private OperatorInfo operator;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_consume;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mParam1 = getIntent().getStringExtra(ARG_PARAM1);
        mPresenter.setMemberId(mParam1);

        // 创建SpannableString
        String           content = UIUtils.getString(R.string.text_merber_points_dg_notice);
        // Character 0 keeps the TextView's own colour, characters 1 to 38 turn grey, and 39 to the
        // end turn blue. The fixed split assumes the notice string has at least 39 characters.
        SpannableString tv      = new SpannableString(content);
        // 设置颜色为灰色
        tv.setSpan(new ForegroundColorSpan(Color.parseColor("#bbbbbb")), 1, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置颜色为蓝色
        tv.setSpan(new ForegroundColorSpan(Color.parseColor("#4A90E2")), 39, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置SpannableString给TextView
        tvNotice.setText(tv);

        // Head-office operators get the merchant row, a picker and a merchant list request. Other
        // operators have both the row and its top divider hidden.
        operator = XjlApp.app.queryLatestOperator();
        if (operator.isHeadquarters()) {
            iivMerchant.setVisibility(View.VISIBLE);

            mMerchantOptions = new OptionPickerBuilder(mContext, new OnOptionSelectListener() {
                // options1 is a position in the presenter's merchant list, the same list given to
                // the picker when it opens, so the code and name come from the chosen entry.
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    mPresenter.setMerchantCode(mPresenter.getMerchantList().get(options1).merchantCode);
                    iivMerchant.setRightText(mPresenter.getMerchantList().get(options1).merchantName);
                }
            }).build();
            mPresenter.requestMerchantList();
        } else {
            iivMerchant.setVisibility(View.GONE);
            vTopLine.setVisibility(View.GONE);
        }
        EditFilter.filter(etConsumAmount);
    }


    @OnClick({R.id.tv_notice, R.id.iiv_merchant, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_notice: {
                String url = "https://mp.weixin.qq.com/mp/opshowpage?action=newoplaw#t3-3-11";
                WebHtmlActivity.jumpTo(mContext, url, "微信公众号发送内容规范");
            }
            break;
            case R.id.iiv_merchant: {
                // The picker is refilled from the current merchant list on each opening and reset
                // to the first entry, so it includes merchants that arrived after onCreate.
                mMerchantOptions.setPicker(mPresenter.getMerchantList());
                mMerchantOptions.setSelectOptions(0);
                mMerchantOptions.show();
            }
            break;
            case R.id.btn_ok: {
                // Both fields are copied into the presenter before executeMemberConsume, so the
                // request uses the text as it stands at the moment of the tap.
                mPresenter.setConsumAmount(etConsumAmount.getText().toString());
                mPresenter.setRemark(etRemark.getText().toString());
                mPresenter.executeMemberConsume();
            }
            break;
        }
    }

    @Override
    public void onGetMerchantList() {

    }

    @Override
    public void onExecuteMemberConsume() {
        // Closes the screen once the presenter reports the consumption.
        finish();
    }
}
