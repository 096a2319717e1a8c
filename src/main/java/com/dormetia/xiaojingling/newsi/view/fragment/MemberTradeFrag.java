/*
 * Shows member trade totals for one date range in six TextViews, which are filled when the
 * BusinessDataPresenter reports results through onTrade. Loads are started by getData,
 * onMerchantSelect and the date events in onEvent, and each of these calls
 * mPresenter.getTradeByDate with the date type fixed at creation by newInstance. Only an instance
 * whose date type is 1 acts on date-selection events. Any instance stores merchant changes on the
 * presenter. The views are looked up in onActivityCreated, so results must not arrive before then.
 */
package com.dormetia.xiaojingling.newsi.view.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.RepurchaseRateInfo;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsInfo;
import com.dormetia.xiaojingling.newsi.presenter.BusinessDataPresenter;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.view.activity.DataReportActivity;
import com.dormetia.xiaojingling.newsi.view.iview.IStatisticsDate;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.view.BaseFragment;

import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(BusinessDataPresenter.class)
public class MemberTradeFrag extends BaseFragment<BusinessDataPresenter>
    implements IStatisticsDate, BusinessDataPresenter.IBusinessDataView, TitleFrag.OnMerchantSelectListener
    ,DataReportActivity.OnFragChangeListener {

  private static final String ARG_DATE_TYPE = "arg_date_type";

  TextView text_consumptionMoneyCount;
  TextView text_consumptionBackMoneyCount;
  TextView text_consumptionMoney;
  TextView text_favorableMoney;   //会员优惠
  TextView text_memberRefundActualAmt;  // 会员退款
  TextView text_memberRefundGiveAmt;    // 会员优惠退款

  StatisticsBean statistics;

  /**
   * Read from the arguments in onCreate. It stays 0 if the fragment was created without arguments,
   * which makes the date events in onEvent return early.
   */
  private int mDateType;

  public MemberTradeFrag() {
  }

  public static MemberTradeFrag newInstance(int dateType) {
    MemberTradeFrag fragment = new MemberTradeFrag();
    Bundle args = new Bundle();
    args.putInt(ARG_DATE_TYPE, dateType);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mDateType = getArguments().getInt(ARG_DATE_TYPE);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // These views are found by id here rather than through a binding class. onTrade writes to all
    // six, so it depends on this lookup having run.
    text_consumptionMoneyCount = getView().findViewById(R.id.text_consumptionMoneyCount);
    text_consumptionBackMoneyCount = getView().findViewById(R.id.text_consumptionBackMoneyCount);
    text_consumptionMoney = getView().findViewById(R.id.text_consumptionMoney);
    text_favorableMoney = getView().findViewById(R.id.text_favorableMoney);
    text_memberRefundActualAmt = getView().findViewById(R.id.text_memberRefundActualAmt);
    text_memberRefundGiveAmt = getView().findViewById(R.id.text_memberRefundGiveAmt);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_member_trade;
  }

  @Override
  protected boolean usedEventBus() {
    return true;
  }

  @Override
  public void onTrade(StatisticsInfo statisticsInfo) {

    StatisticsBean statistics = statisticsInfo.statistics;

    // The order and refund cells join amount and count as "amount/count". For example, if
    // keepTwoSecimalStr gives "120.00" and the count is 3, the cell reads "120.00/3".
    text_consumptionMoneyCount.setText(SomeUtils.keepTwoSecimalStr(statistics.getMemberOrderAmt()) + "/" + statistics.getMemberOrderCnt());
    text_consumptionBackMoneyCount.setText(
        SomeUtils.keepTwoSecimalStr(statistics.getMemberRefundAmt()) + "/" + statistics.getMemberRefundCnt());
    text_consumptionMoney.setText(SomeUtils.keepTwoSecimalStr(statistics.getMemberActualAmt())+"");
    text_favorableMoney.setText(SomeUtils.keepTwoSecimalStr(statistics.getMemberGiveAmt())+"");
    // Math.abs drops any minus sign, so refunds display as positive. The absolute value is joined
    // to "", which applies Java's default number-to-text conversion: a value of -12.5 shows as
    // 12.5, not 12.50.
    text_memberRefundActualAmt.setText(Math.abs(SomeUtils.keepTwoSecimalDouble(statistics.getMemberRefundActualAmt())) +"");
    text_memberRefundGiveAmt.setText(Math.abs(SomeUtils.keepTwoSecimalDouble(statistics.getMemberRefundGiveAmt())) +"");
  }

  @Subscribe
  public void onEvent(CommonEvent event) {
    LogUtils.i("onEvent:" + event.what);
    if (event.equals("event_select_time_member_pair")) {
      // Time events are ignored unless this instance was created with date type 1, so instances
      // with any other date type keep their current range.
      if (mDateType != 1) return;
      if (event.data instanceof Pair) {
        Pair pair = (Pair) event.data;
        // The range start and end come from the Pair's toString values. The presenter is updated
        // before getTradeByDate so that the request uses the new range.
        mPresenter.setTradeDate(pair.first.toString(), pair.second.toString(), false);
        mPresenter.getTradeByDate(mDateType);
      }
    } else if (event.equals("event_change_time_member_pair")) {
      if (mDateType != 1) return;
      if (event.data instanceof Pair) {
        Pair pair = (Pair) event.data;
        // Only pair.first is passed, to setTradeDateAllDay; pair.second is not read here.
        mPresenter.setTradeDateAllDay(pair.first.toString());
        mPresenter.getTradeByDate(mDateType);
      }
    } else if (event.equals("event_select_merchant_form_title")) {
      // A merchant change from the title only stores the code and does not reload. The next
      // getData call or date event fetches with it.
      String merchantCode = event.data.toString();
      mPresenter.setMerchantCode(merchantCode);
    }
  }

  public void getData() {
    mPresenter.getTradeByDate(mDateType);
  }

  @Override
  public void onMerchantSelect(String merchantCode) {
    mPresenter.setMerchantCode(merchantCode);
    mPresenter.getTradeByDate(mDateType);
  }

  @Override
  public void onFragChangeMerchantSelect(String merchantCode) {
    mPresenter.setMerchantCode(merchantCode);
  }

  @Override
  public void unRegEventBus() {
    super.unRegEventBus();
  }

  @Override
  public void onTradePaidMember(StatisticsInfo statisticsInfo) {

  }

  @Override
  public void getRepurchaseRateData(RepurchaseRateInfo repurchaseRateInfo) {

  }
}
