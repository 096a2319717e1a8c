/*
 * Footer of the per-terminal statistics list, whose check-more click opens
 * MoreStatisticalActivity. The caller stores the merchant code, date type and custom date range
 * through the setters, and the Integer status comes in through setHolderData. All of these are
 * read only at click time, so they must be set before the user taps.
 */
package com.dormetia.xiaojingling.newsi.view.holder;

import android.view.View;

import butterknife.OnClick;

import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.view.activity.MoreStatisticalActivity;
import com.evtevex.presenter.view.BaseFragment;
import com.evtevex.presenter.view.BaseHolder;
import com.evtevex.presenter.view.ViewHolder;

/**
 * 分终端统计 ----- 尾部
 */
public class BusinessTerminalFootHolder extends BaseHolder<Integer> {

    /**
     * Stays null until setMerchantCode is called; values that were never set reach jumpTo as null,
     * 0 or false.
     */
    private String mMerchantCode;
    private int mDateType;
    private String mShowBeginDate;
    private String mShowEndDate;
    private boolean mIsAllDay;

    public BusinessTerminalFootHolder(BaseFragment context) {
        super(context);
    }

    @Override
    protected void onInitView(View view) {
        super.onInitView(view);
        setVisibility(false);
    }

    @OnClick(R.id.tv_check_more)
    public void onViewClicked() {
        // mData is unboxed with intValue, so it must hold a non-null status when the click
        // arrives.
        MoreStatisticalActivity.jumpTo(mContext, mData.intValue(), mMerchantCode, mDateType, mShowBeginDate, mShowEndDate, mIsAllDay);
    }

    @Override
    public ViewHolder setHolderData(Integer status) {
        return super.setHolderData(status);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.holder_business_terminal_foot;
    }

    public void setMerchantCode(String merchantCode) {
        mMerchantCode = merchantCode;
    }

    public void setDateType(int dateType) {
        mDateType = dateType;
    }

    /**
     * The three values are stored together, so the range and the all-day flag always come from the
     * same call.
     */
    public void setOtherDate(String showBeginDate, String showEndDate, boolean allDay) {
        mShowBeginDate = showBeginDate;
        mShowEndDate = showEndDate;
        mIsAllDay = allDay;
    }
}
