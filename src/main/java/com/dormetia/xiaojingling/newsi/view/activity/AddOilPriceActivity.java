/*
 * Runs a screen that either creates a timed fuel price adjustment or shows an existing one,
 * depending on the intent's "isDetail" flag. In create mode the presenter sends the oil list to
 * getOilSuccess, which removes duplicates, selects the first oil and, for a head operator, asks
 * for the matching store list. The user then picks an oil, types a price on the keypad built into
 * the layout, picks a time in a date picker and, if head, picks stores. The oil_timed_price_add
 * branch checks these fields and passes them to addOilTimedPrice, or removes the adjustment once a
 * detail has been loaded into priceDetails. In detail mode the result of oilsScheduleDetail
 * arrives in getOilsDetail, and both success callbacks set ADD_OIL_PRICE_RESULT and close the
 * screen.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilClassifyItem;
import com.dormetia.xiaojingling.newsi.presenter.AddOilPricePresenter;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.AddOilPriceDialog;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.SelectStoresDialog;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.entity.ApplicableStoresEntity;
import com.dormetia.xiaojingling.newsi.view.entity.OilTimedPriceDetailsInfo;
import com.dormetia.xiaojingling.newsi.view.widget.BaseTitleView;
import com.evtevex.datepicker.CustomDatePicker;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.time.DateUtils;
import com.evtevex.time.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @description 功能描述：添加油料价格
 */
@CreatePresenter(AddOilPricePresenter.class)
public class AddOilPriceActivity extends BaseXjlActivity<AddOilPricePresenter> implements AddOilPricePresenter.AddOilPriceView, CustomDatePicker.ResultHandler {


    @BindView(R.id.title_common)
    BaseTitleView title_common;
    @BindView(R.id.rl_oil_select)
    RelativeLayout rl_oil_select;
    @BindView(R.id.rl_oil_price)
    RelativeLayout rl_oil_price;
    @BindView(R.id.rl_adjusted_price)
    RelativeLayout rl_adjusted_price;
    @BindView(R.id.rl_adjust_time)
    RelativeLayout rl_adjust_time;
    @BindView(R.id.rl_applicable_stores)
    RelativeLayout rl_applicable_stores;
    @BindView(R.id.rl_submit)
    RelativeLayout rl_submit;
    @BindView(R.id.tv_oil_name)
    TextView tv_oil_name;
    @BindView(R.id.tv_oil_price)
    TextView tv_oil_price;
    @BindView(R.id.tv_applicable_store)
    TextView tv_applicable_store;
    @BindView(R.id.tv_adjusted_price)
    TextView tv_adjusted_price;
    @BindView(R.id.tv_adjusted_time)
    TextView tv_adjusted_time;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.tv_adjusted_create_befor)
    TextView tv_adjusted_create_befor;


    @BindView(R.id.ll_key_board)
    LinearLayout ll_key_board;

    @BindView(R.id.tv_create_time)
    TextView tv_create_time;

    @BindView(R.id.tv_create_operator)
    TextView tv_create_operator;

    @BindView(R.id.line_create_operator)
    View line_create_operator;

    @BindView(R.id.line_adjust_time)
    View line_adjust_time;

    @BindView(R.id.rl_create_time)
    RelativeLayout rl_create_time;

    @BindView(R.id.rl_create_operator)
    RelativeLayout rl_create_operator;

    @BindView(R.id.rl_adjustment_status)
    RelativeLayout rl_adjustment_status;

    @BindView(R.id.tv_adjustment_status)
    TextView tv_adjustment_status;

    @BindView(R.id.oil_timed_price_add)
    TextView oil_timed_price_add;

    /**
     * Result code set by addOilTimedPriceSuccess and removeOilTimedPriceSuccess just before
     * finishing.
     */
    public static final int ADD_OIL_PRICE_RESULT = 7891;

    /**
     * Cleared and refilled in place by getOilSuccess, and handed to AddOilPriceDialog when the oil
     * row is tapped.
     */
    List<OilClassifyItem> oilDataList = new ArrayList<>();
    /**
     * Stores from getOilsSuitMerchant, cleared and refilled in place; only head operators get to
     * open SelectStoresDialog with it.
     */
    List<ApplicableStoresEntity.MerchantListBean> storeList = new ArrayList<>();
    /*
     * 详情页面
     * */
    private boolean isDetail;
    /*
     * 调价详情Id
     * */
    private int oilOrderId;
    /**
     * Null in create mode and set only by getOilsDetail; once it is set, the oil_timed_price_add
     * branch removes this adjustment instead of adding one.
     */
    OilTimedPriceDetailsInfo.DetailBean priceDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化沉浸式
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(title_common)
                .init();
        // initData runs after super.onCreate because it uses mPresenter and the bound views;
        // initClick and initView have empty bodies.
        initData();
        initClick();
        initView();
    }

    @OnClick({R.id.rl_oil_select, R.id.rl_adjusted_price, R.id.rl_adjust_time, R.id.rl_applicable_stores,
            R.id.rl_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_oil_select:
                new AddOilPriceDialog(oilDataList, new AddOilPriceDialog.dialogClick() {
                    @Override
                    public void oilSelectClick(OilClassifyItem oilType) {
                        // Shows the chosen oil's raw price string. Head operators see "- -"
                        // instead and have the store text cleared, and the store list is then
                        // fetched again after the new oil is set.
                        tv_oil_name.setText(oilType.oilsInfo);
                        tv_oil_price.setText(oilType.price);
                        if (mPresenter.queryLatestOperator().isHead()) {
                            tv_oil_price.setText("- -");
                        }
                        if (mPresenter.queryLatestOperator().isHead()) {
                            tv_applicable_store.setText("");
                        }
                        mPresenter.setSelectOil(oilType);
                        //获取适配的商户列表
                        mPresenter.getOilsSuitMerchant();
                    }
                }).show(getSupportFragmentManager());
                break;
            case R.id.rl_adjusted_price:
                // Only reveals the keypad; digits reach tv_adjusted_price through onKeyBoardClick.
                ll_key_board.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_adjust_time:
                // The picker is rebuilt on each tap, so its range starts at the current time; it
                // opens at maxTime1, which initCustomDatePicker has just set.
                initCustomDatePicker();
                String timestamp = DateUtils.transferLongToDate(formatTime, maxTime1);
                //弹出选择器
                mCustomDatePicker.show(timestamp);

                break;
            case R.id.rl_applicable_stores:

                // Non-head operators cannot choose stores; their own merchant ids are used on
                // submit.
                if(!mPresenter.queryLatestOperator().isHead()) {
                    return;
                }

                new SelectStoresDialog(storeList, new SelectStoresDialog.dialogClick() {
                    @Override
                    public void oilSelectClick(List<ApplicableStoresEntity.MerchantListBean> storeArrays) {
                        mPresenter.setStore(storeArrays);
                        // Joins the chosen names with a trailing comma, so stores A and B give
                        // "A,B,". The text is only used for display and for the non-empty check on
                        // submit.
                        StringBuffer editText = new StringBuffer();
                        for (ApplicableStoresEntity.MerchantListBean storeBean : storeArrays) {
                            editText.append(storeBean.getMerchantName() + ",");
                        }
                        tv_applicable_store.setText(editText.toString());

                    }
                }).show(getSupportFragmentManager());
                break;
            case R.id.oil_timed_price_add:

                // Once a detail has loaded, this branch cancels that adjustment and skips every
                // check below.
                if(priceDetails != null) {
                    mPresenter.removeOilTimedPrice(priceDetails);
                    return;
                }

                // Checks run in the order oil, price, time, store text; the first failure shows
                // its toast and stops.
                if (mPresenter.selectOil == null) {
                    showToast("选择油品不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(tv_adjusted_price.getText().toString())) {
                    showToast("调整金额不能为空!");
                    return;
                }

                if (TextUtils.isEmpty(tv_adjusted_time.getText().toString())) {
                    showToast("调整时间不能为空!");
                    return;
                }

                if (TextUtils.isEmpty(tv_applicable_store.getText().toString())) {
                    showToast("适应门店不能为空!");
                    return;
                }
                String adjustPrice = tv_adjusted_price.getText().toString().trim();
                String adjustTime = tv_adjusted_time.getText().toString().trim();

                // Non-head operators submit for their own store only, passing the operator's
                // merchantId and merchantCode as the two id strings.
                if(!mPresenter.queryLatestOperator().isHead()) {
                    String merchantId =mPresenter.queryLatestOperator().merchantId;
                    String jlMerchantId = mPresenter.queryLatestOperator().merchantCode;
                    mPresenter.addOilTimedPrice(adjustPrice, adjustTime, merchantId, jlMerchantId);
                    return;
                }

                // A head operator must have confirmed a selection in SelectStoresDialog, which
                // saved it through setStore.
                if(mPresenter.getStore() == null) {
                    showToast("请选择适用门店!");
                    return;
                }

                // Builds two parallel comma-joined id lists, each with a trailing comma; stores
                // with ids 11 and 12 give "11,12,".
                StringBuffer merchantId  = new StringBuffer();
                StringBuffer jlMerchantId = new StringBuffer();
                for (ApplicableStoresEntity.MerchantListBean storeBean : mPresenter.getStore()) {
                    merchantId.append(storeBean.getMerchantId() + ",");
                    jlMerchantId.append(storeBean.getMerchantCode() + ",");
                }



                mPresenter.addOilTimedPrice(adjustPrice, adjustTime, merchantId.toString(), jlMerchantId.toString());

                break;
        }
    }


    @OnClick({R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
            R.id.button6, R.id.button7, R.id.button8, R.id.button9,
            R.id.buttonDot, R.id.btn_cancel, R.id.button_confirm, R.id.buttonC})
    public void onKeyBoardClick(View view) {
        // btn_cancel removes one character, buttonC clears the field, button_confirm hides the
        // keypad, and every digit key and the dot key go to diskeyboard.
        switch (view.getId()){
            case R.id.btn_cancel:
                delete(view);
                break;
            case R.id.buttonC:
                tv_adjusted_price.setText("");
                break;
            case R.id.button_confirm:
                ll_key_board.setVisibility(View.GONE);
                break;
            default:
                diskeyboard(view);
        }
    }

    private CustomDatePicker mCustomDatePicker;
    private String mEndTime;

    @Override
    public void handle(String timeInfo) {
        // The picker result gets ":00" seconds added so it matches the "yyyy-MM-dd HH:mm:ss"
        // pattern given to timeToTime; the shown text is later submitted as adjustTime.
        mEndTime = timeInfo + ":00";
        String startTimeStamp = TimeUtils.timeToTime(mEndTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
        tv_adjusted_time.setText(startTimeStamp);

        LogUtils.i("iivEndTime-->" + mEndTime);
    }


    /**
     * endTime1 and maxTime1 are the picker's upper and lower bounds in epoch milliseconds, and
     * formatTime is the pattern both are shown in.
     */
    long endTime1;
    String formatTime = "yyyy-MM-dd HH:mm";
    long maxTime1 = 0;

    /* 可选时间范围：从当前时间起，到8个月后 */
    private void initCustomDatePicker() {
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        instance.add(Calendar.DAY_OF_MONTH, -89);
        // 空开始时间准备
        instance.setTime(new Date());
        instance.setTime(new Date());
        instance.add(Calendar.DATE, 0);
        //重新赋值
        instance.set(Calendar.DAY_OF_MONTH, instance.get(Calendar.DAY_OF_MONTH));
        // 设置当前时间为00:00:00
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        // maxTime1 takes its value from this final setTime, so the lower bound is the current
        // moment, shown to the minute once formatted.
        instance.setTime(new Date());
        maxTime1 = instance.getTimeInMillis();
        instance.setTime(new Date());
        // Eight months ahead; the lenient Calendar carries an overflowing month into the next
        // year, so month index 6 plus 8 gives 14, which becomes index 2 of the following year.
        instance.set(Calendar.MONTH, instance.get(Calendar.MONTH) + 8);
        endTime1 = instance.getTimeInMillis();
        String startTimeStamp = DateUtils.transferLongToDate(formatTime, maxTime1);
        String endTimeStamp = DateUtils.transferLongToDate(formatTime, endTime1);
        // This activity is the ResultHandler, so the chosen time comes back through handle.
        mCustomDatePicker = new CustomDatePicker(this, this, startTimeStamp, endTimeStamp);
        mCustomDatePicker.showSpecificTime(true);
        mCustomDatePicker.setIsLoop(true);
        mCustomDatePicker.isTimeShow(true);
    }

    /**
     * 删除末尾一个字符
     */
    public void delete(View view) {
        String adjustedPrice = tv_adjusted_price.getText().toString();
        // Drops the last character, so "12.5" becomes "12."; an empty field is left as it is.
        if (!TextUtils.isEmpty(adjustedPrice) && adjustedPrice.length() != 0) {
            adjustedPrice = adjustedPrice.substring(0, adjustedPrice.length() - 1);
            tv_adjusted_price.setText(adjustedPrice);
        }
        // Text that is only whitespace after the deletion is reset to empty.
        String str = tv_adjusted_price.getText().toString().trim();
        if(str.length() == 0) {
            tv_adjusted_price.setText("");
        }
    }

    /**
     * 在textView 末尾添加所点击数字
     * @param view 点击的数字
     */
    public void diskeyboard(View view) {
        try {
            TextView textView = (TextView) view;
            String str = tv_adjusted_price.getText().toString().trim();
            //金额超过上限时不再输入
            if(!(str.equals("")) && Double.parseDouble(str) > 999999.99) {
                return;
            }
            //第一位输入"."时前面补0
            if(isNull(str) && textView.getText().toString().equals(".")) {
                // With an empty field, pressing the dot key ends as "0." after the append below.
                tv_adjusted_price.append("0");
            }
            // With "0.00" any key leaves "0.00": the field is cleared and the key appended, then
            // the text is set to "0.0" below, and the two-decimal check after that restores str.
            if(str.equals("0.00") ) {
                tv_adjusted_price.setText("");
            }
            //若输入过一次小数点并且小数点位数为两位，就不让继续输入了
            else if(str.contains(".")) {
                // split drops a trailing empty part, so "12." gives one element and digits may
                // follow, while "12.34" has a two-digit fraction and blocks further input.
                String[] strings = str.split("\\.");
                if(strings.length == 2 && strings[1].length() >= 2){
                    return;
                }
            }
            /*追加按下的数字*/
            tv_adjusted_price.append(textView.getText());
            if(str.equals("0.00")) {
                tv_adjusted_price.setText("0.0");
            }
            if(!(str.equals("")) && str.contains(".")) {
                String[] strings = str.split("\\.");
                if((strings.length == 2) && (strings[1].length() == 2) && strings[1].substring(1,2).equals("0")){
                    tv_adjusted_price.setText(str);
                }
            }
            //保证删除小数点之前首位为0的时候，直接输入数字,而不是0,+数字的形式
            String appended = tv_adjusted_price.getText().toString().trim();
            // "0" followed by 5 gives "05", which is trimmed to "5"; "0." keeps its zero because
            // it contains the dot.
            if((appended.length() == 2) && !appended.contains(".") && appended.substring(0,1).equals("0")) {
                tv_adjusted_price.setText(appended.substring(1, appended.length()));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // "isDetail" picks the mode and "id" the adjustment to load; in detail mode an id of 0
        // requests no detail.
        isDetail = getIntent().getBooleanExtra("isDetail", false);
        oilOrderId = getIntent().getIntExtra("id",0);
        // Detail mode hides the submit row, stops the rows reacting to taps and asks for the
        // detail, which arrives in getOilsDetail. Create mode asks for the oil list, which arrives
        // in getOilSuccess.
        if (isDetail) {
            //详情
            iv_save.setVisibility(View.VISIBLE);
            line_create_operator.setVisibility(View.GONE);
            title_common.setTitleText("调价详情");
            rl_submit.setVisibility(View.GONE);
            line_create_operator.setVisibility(View.VISIBLE);
            tv_adjusted_create_befor.setText("调整前价格");
            rl_oil_price.setVisibility(View.GONE);
            rl_oil_select.setClickable(false);
            rl_oil_price.setClickable(false);
            rl_adjusted_price.setClickable(false);
            rl_adjust_time.setClickable(false);
            rl_applicable_stores.setClickable(false);
            if(oilOrderId != 0) {
                //获取详情
                mPresenter.oilsScheduleDetail(oilOrderId);
            }
        } else {
            //新增
            title_common.setTitleText("新增调价");
            iv_save.setVisibility(View.GONE);
            //获取油品信息
            mPresenter.getGasolineList();
        }


    }

    private void initClick() {
    }

    private void initView() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_oil_price;
    }

    @Override
    public void getOilSuccess(List<OilClassifyItem> oilData) {
        // Cleared first, so a null or empty reply leaves the oil dialog empty and the rest of the
        // screen unchanged.
        oilDataList.clear();
        if (oilData != null && oilData.size() > 0) {
            //去重列表
            List<OilClassifyItem> resultOilItemList = new ArrayList<>();
            try {
                // Keeps the first item for each oils info code in input order, so codes A, B, A
                // give A, B.
                Set<String> keyItemSet = new HashSet<String>();
                //去除相同key的对象
                for (OilClassifyItem oilClassifyItem : oilData) {
                    String key = oilClassifyItem.getOilsInfoCode();
                    //set.contains()方法,true则不执行
                    if (!keyItemSet.contains(key)) {
                        keyItemSet.add(key);
                        resultOilItemList.add(oilClassifyItem);
                    }
                }
            } catch (Exception e) {
                Log.e("TAG", "去重出错!");
            }

            // The loop above always keeps the first input item, so this also flags the first entry
            // of the deduplicated list.
            oilData.get(0).isSelect = true;
            oilDataList.addAll(resultOilItemList);
            //初始化list信息
            mPresenter.setSelectOil(resultOilItemList.get(0));
            tv_oil_name.setText(mPresenter.getSelectOil().oilsInfo);
            // An empty price string shows as 0, and the price is formatted through
            // R.string.meiyuan; head operators then see "- -" instead.
            double price = 0.0;
            if(TextUtils.isEmpty(mPresenter.getSelectOil().price)) {
                price = 0;
            } else {
                price = Double.parseDouble(mPresenter.getSelectOil().price);
            }
            tv_oil_price.setText(getString(R.string.meiyuan, price));
            if (mPresenter.queryLatestOperator().isHead()) {
                tv_oil_price.setText("- -");
            }

            // Non-head operators get their own merchant name filled in with its compound drawables
            // cleared and make no store request; head operators load the store list for the
            // selected oil.
            if(!mPresenter.queryLatestOperator().isHead()) {
                tv_applicable_store.setText(mPresenter.queryLatestOperator().getMerchantName());
                tv_applicable_store.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);

            } else {
                //获取适配的商户列表
                mPresenter.getOilsSuitMerchant();
            }


        }
    }

    @Override
    public void addOilTimedPriceSuccess() {
        // Uses the same result code as removal, so the caller cannot tell the two apart by the
        // code alone.
        setResult(ADD_OIL_PRICE_RESULT);
        finish();
    }

    @Override
    public void getOilsDetail(OilTimedPriceDetailsInfo.DetailBean priceDetails) {
        if (priceDetails != null) {
            // Saving the detail switches the oil_timed_price_add branch from adding to removing.
            this.priceDetails = priceDetails;
            //油品信息
            rl_adjustment_status.setVisibility(View.VISIBLE);
            tv_adjustment_status.setText(getStatus(priceDetails.getStatus()));
            rl_create_time.setVisibility(View.VISIBLE);
            tv_create_time.setText(priceDetails.getCreateTime());

            rl_create_operator.setVisibility(View.VISIBLE);
            tv_create_operator.setText(priceDetails.getOperatorName());

            tv_oil_name.setText(priceDetails.getOilsInfo());
            tv_oil_name.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            tv_oil_price.setText(getString(R.string.meiyuan, priceDetails.getPrice()));
            tv_oil_price.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);

            if (mPresenter.queryLatestOperator().isHead()) {
                tv_oil_price.setText("- -");
            }
            // The adjusted-price row shows the same priceDetails.getPrice() value as the price
            // row, formatted the same way.
            tv_adjusted_price.setText(getString(R.string.meiyuan, priceDetails.getPrice()));
            tv_adjusted_price.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            tv_adjusted_time.setText(priceDetails.getAdjustTime());
            tv_adjusted_time.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            tv_applicable_store.setText(TextUtils.isEmpty(priceDetails.getSuitShopNames()) ? "" : priceDetails.getSuitShopNames());
            tv_applicable_store.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);


            if(!mPresenter.queryLatestOperator().isHead()) {
                tv_applicable_store.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }


            // Only a waiting adjustment (status 0) gets its submit row back, relabelled as cancel;
            // initData hides that row for every detail.
            if(priceDetails.getStatus() == 0) {
                oil_timed_price_add.setText("取消调价");
                rl_submit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void removeOilTimedPriceSuccess() {
        setResult(ADD_OIL_PRICE_RESULT);
        finish();
    }

    @Override
    public void getOilsSuitMerchant(List<ApplicableStoresEntity.MerchantListBean> storesArray) {
        // Cleared even on an empty reply, so an oil with no stores leaves SelectStoresDialog with
        // nothing to show.
        storeList.clear();
        if (storesArray != null && storesArray.size() > 0) {
            storeList.addAll(storesArray);
        }
    }

    /**
     * Maps status codes 0 to 3 to labels for waiting, succeeded, failed and cancelled; any other
     * code gives an empty string.
     */
    public String getStatus(int type) {
        switch (type) {
            case 0:
                return "等待调价";
            case 1:
                return "调价成功";
            case 2:
                return "调价失败";
            case 3:
                return "调价取消";
        }

        return "";
    }

}
