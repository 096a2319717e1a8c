/*
 * Shows today's and yesterday's coupon consumption counts for one merchant. The merchant code
 * comes from the arguments Bundle in onCreate and is passed to the presenter in onActivityCreated;
 * the counts are fetched by couponConsumeCount, and the presenter returns them through
 * onConsumeCount. onMerchantSelect updates the code and fetches at once.
 * onFragChangeMerchantSelect fetches only when the hosting DataReportActivity reports position 2.
 * The EventBus merchant event only updates the code and does not fetch.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.presenter.ConsumeCountPresenter;
import com.dormetia.xiaojingling.newsi.view.activity.DataReportActivity;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description:<统计><br>
 */
@CreatePresenter(ConsumeCountPresenter.class)
public class ConsumeCountFrag extends BaseFragment<ConsumeCountPresenter> implements ConsumeCountPresenter.IConsumeCountView, TitleFrag.OnMerchantSelectListener, DataReportActivity.OnFragChangeListener {
    /**
     * Bundle key shared by newInstance and onCreate; the two must agree or the code is lost.
     */
    private static final String ARG_MERCHANT_CODE = "arg_merchant_code";
    @BindView(R.id.tv_today_count)
    TextView tvTodayCount;
    @BindView(R.id.tv_yesterday_count)
    TextView tvYesterdayCount;

    /**
     * Read from arguments in onCreate, so it comes back when the system recreates the fragment;
     * later replaced by onFragChangeMerchantSelect.
     */
    private String mMerchantCode;
    @BindView(R.id.ll_bottom_num)
    LinearLayout llBottomNum;

    public static ConsumeCountFrag newInstance(String merchantCode) {
        ConsumeCountFrag fragment = new ConsumeCountFrag();
        Bundle args = new Bundle();
        args.putString(ARG_MERCHANT_CODE, merchantCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_consume_count;
    }

    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is not created through newInstance; the code then
        // stays null and null is what reaches the presenter.
        if (getArguments() != null) {
            mMerchantCode = getArguments().getString(ARG_MERCHANT_CODE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only sets the merchant; nothing is fetched until couponConsumeCount or onMerchantSelect
        // runs.
        mPresenter.setMerchantCode(mMerchantCode);

    }

    public void couponConsumeCount() {
        mPresenter.couponConsumeCount();
    }

    @Override
    public void onConsumeCount(String today, String yesterday) {
        // Both values are shown exactly as the presenter formats them.
        tvTodayCount.setText(today);
        tvYesterdayCount.setText(yesterday);
    }


    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        if (event.equals("event_select_merchant_form_title")) {
            // The type check skips events whose payload is not a String, so the presenter is never
            // given a wrong type.
            if (event.data instanceof String) {
                String merchantCode = (String) event.data;
                mPresenter.setMerchantCode(merchantCode);
            }
        }
    }

    @Override
    public void onMerchantSelect(String merchantCode) {
        mPresenter.setMerchantCode(merchantCode);
        mPresenter.couponConsumeCount();
    }

    @Override
    public void onFragChangeMerchantSelect(String merchantCode) {
        this.mMerchantCode = merchantCode;
        mPresenter.setMerchantCode(merchantCode);
        // Assumes the host is a DataReportActivity, otherwise the cast throws ClassCastException;
        // at any other position the new code is stored but counts are fetched later.
        if (((DataReportActivity) getActivity()).getPosition() == 2) {
            mPresenter.couponConsumeCount();
        }
    }

}
