/*
 * Drives a fuel-station cashier screen. It looks up pending pump orders, employees, guns, members
 * and member cards, and it starts cash, code, mixed, custom, gift-card and bank-card payments,
 * reporting each result to an OilEngineHomeView. Nearly every request follows one pattern: build a
 * parameter map, add the fields, put the sign last over everything already in the map, call an
 * ApiFactory endpoint on the io scheduler and handle the reply on the main thread. Fields the view
 * sets beforehand (gun, remark, goods detail, manual amount, member, card and recharge discount)
 * are read when a payment map is assembled, mostly in obtainPayRequestData. Pending orders are
 * polled through repeating Rx chains held in mCompositeDisposable, and a single order's status
 * through a Runnable posted on a Handler.
 */
package com.dormetia.xiaojingling.newsi.presenter;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.BasePageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.CustomPayDetailsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeOilGunEntity;
import com.dormetia.xiaojingling.newsi.model.bean.GetOpenIdByAuthCode;
import com.dormetia.xiaojingling.newsi.model.bean.LargeAdvertiseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilEngineEntity;
import com.dormetia.xiaojingling.newsi.model.bean.OilPhysicalCardDetailsBean;
import com.dormetia.xiaojingling.newsi.model.bean.SecondaryCardManageInfo;
import com.dormetia.xiaojingling.newsi.model.bean.UserTypeCardListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.CashierDiscountInfo;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun;
import com.dormetia.xiaojingling.newsi.model.bean.old.NewSi_Pay;
import com.dormetia.xiaojingling.newsi.model.bean.request.MixedPayBean;
import com.dormetia.xiaojingling.newsi.model.bean.request.PayRequest;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.CustomPayTypeEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.CustomPayTypeInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.services.PayHelper;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.utils.NumTool;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;
import com.dormetia.xiaojingling.newsi.view.entity.DoRechargeDiscount;
import com.dormetia.xiaojingling.newsi.view.entity.GiftCardTypeDetailsInfo;
import com.dormetia.xiaojingling.newsi.view.entity.LockActivityPayEntity;
import com.evtevex.presenter.presenter.IView;
import com.evtevex.time.DateUtils;
import com.evtevex.utils.SystemUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * @describe 加油
 */
public class OilEngineHomePresenter extends XjlShhtPresenter<OilEngineHomePresenter.OilEngineHomeView> {

    /**
     * Receipt object for the most recent successful custom, code, mixed, cash or gift-card
     * payment, built with NewSi_Pay.create just before the view is told through onPay or
     * onCashPay; bank-card results are passed straight to onBankPaySuccess instead.
     */
    public NewSi_Pay mNewSi_pay;
    //保存选中的加油枪
    private OilGun selectOilGun;
    //备注
    private String mOrderRemark;
    //获取商品详情
    private String goodsDetailArray;

    /**
     * Optional gun filter for getOilRefreshOrder; when empty, that poll asks for orders from every
     * gun.
     */
    private String gunNo;
    /**
     * Holds the subscription of whichever order-polling chain is running; cleanDisposable disposes
     * it and sets it to null, and each poll setup creates a new one.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Filled with appImgUrl by getAdvertise only when the reply succeeds, so it stays at its
     * previous value (initially null) after a failed or pending request.
     */
    public String advertiseUrl;
    /**
     * When set, pay overrides the discount, undiscounted amount, card number and activity fields
     * of the request with its values, lockMixedPay takes both leg amounts from it, and the
     * member-password payAuthCode overload may divert to the lock-scan page instead of paying.
     */
    private DoRechargeDiscount doRechargeDiscount;

    //余额卡
    private UserTypeCardListInfo.ItemsBean currencyCardDetails;
    //类型卡
    private UserTypeCardListInfo.ItemsBean typeCardList;
    /**
     * Keeps the bare getGasStationList request of the latest poll setup; the polling operators are
     * chained onto it, and it is replaced on every call to getOilOrder or getOilRefreshOrder.
     */
    Observable<OilEngineEntity> orderMsgInfoObservable = null;



    /**
     * The stored number is sent as gunNo only by getOilRefreshOrder, so a change takes effect on
     * that method's next cycle.
     */
    public void setGunNo(String gunNo) {
        this.gunNo = gunNo;
    }

    public String getGunNo() {
        return gunNo;
    }

    //轮询延时(秒)
    public int delayTime = 0;
    //全局订单信息  接单信息数据
    public List<OilEngineEntity.GasStationTradeRecordVoListBean> dtaList;
    //update加油 外系统单号
    private String serviceOrderNo;

    //外系统编号
    private String appExtNo;
    //充值优惠活动卡
    private LockActivityPayEntity.ItemsBean cardDetailsBean;
    //优惠查询用的商品明细
    private String discountRequestGoodsResult;
    //混合支付集合
    List<MixedPayBean> mixedPayList = new ArrayList<>();
    //手动优惠
    private String manualAmt;
    /**
     * 支付使用的会员卡号
     */
    private String oilCardId;

    //通用卡卡号
    private String currencyCardCode;

    //会员
    public long memberId;
    /**
     * 支付单号
     */
    private String outTradeNo;
    /**
     * Written by posCollect and by obtainPayRequestData, then read by the posPay reply handler for
     * the cashier and merchant names on the bank-card receipt.
     */
    OperatorInfo operator;
    /**
     * order_no
     */
    public String orderNo;

    public List<MixedPayBean> getMixedPayList() {
        return mixedPayList;
    }

    /**
     * Replaces the list that customMixedPay serialises into mixedPayDetailJson and scans for a
     * member-card number.
     */
    public void setMixedPayList(List<MixedPayBean> mixedPayList) {
        this.mixedPayList = mixedPayList;
    }

    /**
     * Appends one leg to the list that customMixedPay will submit; the legs are sent in the order
     * they were added.
     */
    public void addMixedPay(MixedPayBean mixedPay) {
        mixedPayList.add(mixedPay);
    }

    public LockActivityPayEntity.ItemsBean getCardDetailsBean() {
        return cardDetailsBean;
    }

    /**
     * The card read by lockMixedPay (the MPAY leg is its rechargeAmt minus consumeAmt) and by the
     * member-password payAuthCode overload for the deduction check and the activity-789 card
     * number.
     */
    public void setCardDetailsBean(LockActivityPayEntity.ItemsBean cardDetailsBean) {
        this.cardDetailsBean = cardDetailsBean;
    }

    public DoRechargeDiscount getDoRechargeDiscount() {
        return doRechargeDiscount;
    }

    /**
     * Set this before starting a payment whose recharge-discount fields must reach the server;
     * every read checks it for null first.
     */
    public void setDoRechargeDiscount(DoRechargeDiscount doRechargeDiscount) {
        this.doRechargeDiscount = doRechargeDiscount;
    }

    /**
     * The manual discount reaches the server under different keys per path: adjustDiscountAmt in
     * customToPay and toPayGiftCardPay, discountAmount in obtainPayRequestData and cashPay, and
     * mixDisAmount on the third-party leg in mixedPay. An empty or null value leaves all of them
     * out.
     */
    public void setManualAmt(String manualAmt) {
        this.manualAmt = manualAmt;
    }

    public String getManualAmt() {
        return manualAmt;
    }

    /**
     * Returns the item whose oilsType is "4" from the latest card-list lookup, or null when none
     * has been seen yet.
     */
    public UserTypeCardListInfo.ItemsBean getCurrencyCard() {
        return currencyCardDetails;
    }


    /**
     * Callbacks through which the presenter hands results back to the screen; each is called on
     * the main thread because every request observes on AndroidSchedulers.mainThread.
     */
    public interface OilEngineHomeView extends IView {

        //员工列表
        void getEmployeeSuccess(List<EmployeeInfo> employee);

        //自定义支付列表
        void getCustomPayTypeList(List<CustomPayTypeEntity> list);

        //员工绑定的枪
        void getEmployeeOilGunSuccess(List<EmployeeOilGunEntity.OilsListBean> list);


        //查询订单成功
        void getOilOrderSuccess(List<OilEngineEntity.GasStationTradeRecordVoListBean> dataList);

        //查询枪的历史订单
        void getGunOilOrderSuccess(List<OilEngineEntity.GasStationTradeRecordVoListBean> dataList);

        /**
         * 支付回调
         */
        void onPay(String outTradeNo, MemberBeanInfo data);

        /**
         * 现金支付回调
         */
        void onCashPay(OrderDetailInfo orderDetailInfo);

        /**
         * 银行卡支付回调
         */
        void onBankPaySuccess(NewSi_Pay data);
        /**
         * 副卡列表
         */
        void getAllSecondaryCard(List<SecondaryCardManageInfo.PhysicalCardListBean> data);


        //选择单号支付等待
        void onSelectOrderPayWait();

        //自定义支付
        void getCustomPaySuccess();

        //通过卡UID查询会员
        void getMemberByCardUidSuccess(MemberBeanInfo data, String cardUid);

        //折扣信息
        void getDiscountInfoSuccess(CashierDiscountInfo discountInfo);

        /**
         * Called by getAllOilOrder once and by each successful cycle of getOilRefreshOrder,
         * possibly with a null list.
         */
        void getAllOilOrderSuccess(List<OilEngineEntity.GasStationTradeRecordVoListBean> list);

        void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean data);

        /**
         * Receives 0 and null when no card matches the selected gun's oilsType or the lookup fails
         * on the server side.
         */
        void getMemberCardPriceSuccess(double typeCardPrice, String typeName);

        void getMemberRechargeDiscountList(List<LockActivityPayEntity.ItemsBean> data);

        /**
         * Called instead of paying when the member-password payAuthCode overload finds a recharge
         * card able to cover only part of the amount.
         */
        void toLockScanPay();

        //礼品卡详情

        void getGiftCardDetails(GiftCardTypeDetailsInfo.DetailBean data, String cardNo);
    }


    /**
     * Polls the status of the order in orderNo. Each run re-reads the latest operator, sends a
     * signed getGasStationList request and then queues its next run 4000 ms later right away,
     * before the reply arrives, so a successful reply's removeCallbacks cancels that queued run. A
     * reply with subCode USER_PAYING tells the view to keep waiting.
     */
    Runnable queryOrderStatusRunnable = new Runnable() {
        @Override
        public void run() {
            // The operator is read on every run, so the signing key and appId follow a change of
            // operator between polls.
            OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
            HashMap<String, String> parameters = initParameters();
            parameters.put("serviceOrderNo", orderNo);
            // The sign is computed over the map as filled so far, so serviceOrderNo must be put
            // before it.
            parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));
            ApiFactory.getInstance().getMemberApi().getGasStationList(parameters)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<OilEngineEntity>() {
                        @Override
                        public void onNext(OilEngineEntity data) {
                            // removeCallbacks drops every pending post of this Runnable, which
                            // ends the cycle.
                            if (data.succeed()) {
                                stopQueryOrderStatusRunnable();
                            } else {
                                if (data.subCode.equals("USER_PAYING")) {
                                    getView().onSelectOrderPayWait();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
            //4秒
            handler.postDelayed(queryOrderStatusRunnable, 4000);
        }
    };

    //生成的订单号
    public void setServiceOrderNo(String serviceOrderNo) {
        this.serviceOrderNo = serviceOrderNo;
    }

    /**
     * The stored value is sent as appExtNo by customToPay and obtainPayRequestData whenever it is
     * non-empty.
     */
    public void setAppExtNo(String appExtNo) {
        this.appExtNo = appExtNo;
    }

    /**
     * The stored value becomes the goodsDetail parameter in customToPay, getOpenIdByAuthCode,
     * obtainPayRequestData, cashPay and toPayGiftCardPay.
     */
    public void setGoodsDetailArray(String goodsDetailArray) {
        this.goodsDetailArray = goodsDetailArray;
    }

    public String getGoodsDetailArray() {
        return goodsDetailArray;
    }

    /**
     * The remark is sent as orderRemark by obtainPayRequestData and cashPay, and copied onto the
     * receipt by customToPay, cashPay and toPayGiftCardPay.
     */
    public void setOrderRemark(String orderRemark) {
        mOrderRemark = orderRemark;
    }

    //保存選中的加油槍
    public void setSelectOilGun(OilGun selectOilGun) {
        // The gun supplies terminalId and terminalName for payments, the oilsType matched against
        // member cards, and lets getMemberByPayCode choose the card-list route for gas-station
        // operators.
        this.selectOilGun = selectOilGun;
    }

    public OilGun getSelectOilGun() {
        return selectOilGun;
    }

    /**
     * This goods detail is used only by getDiscountInfo, separately from goodsDetailArray, which
     * the payment requests send.
     */
    public void setDiscountRequest(String discountRequestGoodsResult) {
        this.discountRequestGoodsResult = discountRequestGoodsResult;
    }

    public String getDiscountRequest() {
        return discountRequestGoodsResult;
    }

    /**
     * Sends a one-record order list to saveLatestOrder; only orderNo (a fresh createOutTradeNo
     * value) and operatorId vary between calls, and the reply is ignored.
     */
    public void setOilOrder() {
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = XjlShhtPresenter.initParameters();

        String json = "[{" +
                " \"orderNo\": \"" + createOutTradeNo() + "\"," +
                " \"serialNo\": \"123\"," +
                " \"gunNo\": 8," +
                " \"oilNo\": \"LT00092\"," +
                " \"quantity\": 21.54," +
                " \"price\": 5," +
                " \"amount\": 1000," +
                " \"recordTime\": \"20230912105733\"," +
                " \"operatorId\": " + operator.getOperatorId() +
                " }]";

        // The record array travels as one JSON string under orderListJson, and the sign covers it.
        parameters.put("orderListJson", json);
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));

        ApiFactory.getInstance().getMemberApi().saveLatestOrder(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>() {
                    @Override
                    public void onNext(String data) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }


    /**
     * Fetches the large advertisement and keeps only its image URL in advertiseUrl for the screen
     * to read later.
     */
    public void getAdvertise() {
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = XjlShhtPresenter.initParameters();
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));


        ApiFactory.getInstance().getMemberApi().getLargeAdvertise(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<LargeAdvertiseInfo>() {
                    @Override
                    public void onNext(LargeAdvertiseInfo data) {
                        Log.e("TAG", "广告返回_+" + data.toString());

                        // The URL is taken only when isSucceed() is true.
                        if (data != null && data.isSucceed()) {
                            advertiseUrl = data.appImgUrl;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Delivers the custom pay methods, taking them from the local GreenDB copy when it returns a
     * list and from the server only when it returns null. Entries named 礼品卡 are removed from both
     * sources before the view sees them.
     */
    public void getCustomPayTypeList() {
        List<CustomPayTypeEntity> list = XjlApp.app.mGreenDB.getAllCustomPay();
        // An empty local list still counts as found: the view gets the empty list and no request
        // is sent.
        if (list != null) {
            if (list != null) {
                //移除礼品卡支付方式
                for (int i = 0; i < list.size(); i++) {
                    String payName = list.get(i).payMethodName;
                    if ("礼品卡".equals(payName)) {
                        // Decrementing i keeps the index on the element that shifts into the
                        // removed slot; for [A, 礼品卡, 礼品卡, B] both middle entries go and [A, B]
                        // remains.
                        list.remove(i--);
                    }
                }
            }
            getView().getCustomPayTypeList(list);
        } else {
            // Network fallback, used only when the local store has no list.
            OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
            HashMap<String, String> parameters = XjlShhtPresenter.initParameters();
            parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));
            ApiFactory.getInstance().getMemberApi().getCustomPayTypeList(parameters)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<CustomPayTypeInfo>() {
                        @Override
                        public void onNext(CustomPayTypeInfo data) {
                            Log.e("TAG", "支付方式+" + data.toString());

                            if (data != null && data.isSucceed()) {
                                List<CustomPayTypeEntity> listPojos = data.shopPayConfigList;
                                if (listPojos != null) {
                                    //移除礼品卡支付方式
                                    for (int i = 0; i < listPojos.size(); i++) {
                                        String payName = listPojos.get(i).payMethodName;
                                        if ("礼品卡".equals(payName)) {
                                            listPojos.remove(i--);
                                        }
                                    }
                                }
                                // The filter above edited shopPayConfigList in place, so the view
                                // receives the filtered list.
                                getView().getCustomPayTypeList(data.shopPayConfigList);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showToast("获取自定义支付列表失败!请检查网络状态!");
                        }
                    });

        }

    }

    //自定义支付发起
    public void customToPay(int customPayId, String totalAmount, String operatorId, String operatorName, String payType) {

        // Starts a custom pay method with a fresh trade number. orderSource starts at 20 and is
        // overwritten with 2 for operators that are not gas stations, and only gas-station
        // operators add the selected gun as terminal. On success a receipt is assembled locally
        // from the arguments plus the amounts and points in the reply.
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();

        HashMap<String, String> parameters = XjlShhtPresenter.initParameters();
        parameters.put("customPayId", customPayId + "");
        // Kept in a local so the success handler can label the receipt and the onPay call with the
        // same number the server got.
        String tradeNo = createOutTradeNo();
        parameters.put("outTradeNo", tradeNo);
        parameters.put("totalAmount", totalAmount);

        if (!TextUtils.isEmpty(goodsDetailArray)) {
            parameters.put("goodsDetail", goodsDetailArray);
        }

        parameters.put("orderSource", "20");
        //加油 获取选中的油枪

        OperatorInfo operatorInfo = queryLatestOperator();
        // A blank operatorId falls back to the current operator's id in both branches.
        if (operatorInfo.iSGasStation()) {
            //加油
            if (!TextUtils.isEmpty(operatorId)) {
                parameters.put("operatorId", operatorId);
            } else {
                parameters.put("operatorId", operatorInfo.getOperatorId());
            }
            if (selectOilGun != null && !TextUtils.isEmpty(selectOilGun.oilGunNum)) {
                parameters.put("terminalId", selectOilGun.oilGunNum);
                parameters.put("terminalName", selectOilGun.oilGunNum + "号枪");
            }

        } else {
            parameters.put("orderSource", "2");

            if (!TextUtils.isEmpty(operatorId)) {
                parameters.put("operatorId", operatorId);
            } else {
                parameters.put("operatorId", operatorInfo.getOperatorId());
            }

        }

        // memberId 0 means no member, so the key is left out.
        if (memberId != 0) {
            parameters.put("memberId", "" + memberId);
        }

        // The manual discount goes under adjustDiscountAmt here, not discountAmount.
        if (!TextUtils.isEmpty(manualAmt)) {
            parameters.put("adjustDiscountAmt", manualAmt);
        }

        if (!TextUtils.isEmpty(serviceOrderNo)) {
            //外系统单号
            parameters.put("serviceOrderNo", serviceOrderNo);
        }

        if (!TextUtils.isEmpty(appExtNo)) {
            //外系统编号
            parameters.put("appExtNo", appExtNo);
        }
        // Signed last because the sign covers every parameter put before it.
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));
        ApiFactory.getInstance().getMemberApi().customPay(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CustomPayDetailsInfo>() {
                    @Override
                    public void onNext(CustomPayDetailsInfo result) {
                        //关闭弹窗
                        closeLoading();
                        // Stored in the shared flag read by isPaySucceed().
                        isPaySucceed = result.isSucceed();
                        if (isPaySucceed) {
                            //支付成功
                            if (isViewAttached()) {
                                OrderDetailInfo detailInfo = new OrderDetailInfo();
                                // keepTwoSecimalDou turns the totalAmount text into the receipt's
                                // numeric total.
                                detailInfo.setTotalAmount(SomeUtils.keepTwoSecimalDou(totalAmount));
                                //支付方式
                                detailInfo.payType = payType;
                                detailInfo.outTradeNo = tradeNo;
                                //操作人
                                detailInfo.operatorName = operatorName;
                                detailInfo.operatorId = operatorId;
                                detailInfo.merchantCode = queryLatestOperator().merchantCode;
                                detailInfo.merchantName = queryLatestOperator().merchantName;
                                //返回的原对象
                                detailInfo.receiptAmount = result.getReceiptAmount();
                                detailInfo.discountAmount = result.getDiscountAmount();
                                detailInfo.orderGivePoint = String.valueOf(result.getOrderGivePoint());

                                // The pay time is the device clock in yyyyMMddHHmmss, not a server
                                // value.
                                String curTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
                                detailInfo.payTime = curTime;

                                //备注
                                if (!TextUtils.isEmpty(mOrderRemark)) {
                                    detailInfo.orderRemark = mOrderRemark;
                                }
                                detailInfo.outTradeNo = tradeNo;
                                mNewSi_pay = NewSi_Pay.create(detailInfo);
                                // No member data travels with this callback; the view reads the
                                // receipt from mNewSi_pay.
                                getView().onPay(tradeNo, null);
                            }

                        } else {
                            //支付失败
                            if (!UIUtils.isEmpty(result.subMsg)) {
                                // subMsg takes priority over msg in the failure toast.
                                showToast(result.subMsg);
                            } else {
                                showToast(result.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("自定义支付失败!" + e.getMessage());
                    }
                });
    }

    //查询加油订单
    public void getOilOrder(int number) {
        // Starts polling the pending (status 0) orders of one gun. The previous poll is disposed
        // and dtaList cleared first, so stale orders are not kept while the new chain starts.
        dtaList = null;
        // Disposing first means at most one chain started through getOilOrder or
        // getOilRefreshOrder keeps running.
        cleanDisposable();
        mCompositeDisposable = new CompositeDisposable();
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = XjlShhtPresenter.initParameters();
        parameters.put("status", "0");
        parameters.put("gunNo", "" + number);
        // Signed once: every repeat of the chain resends this same map, random value and sign
        // included.
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));

        orderMsgInfoObservable = ApiFactory.getInstance().getMemberApi().getGasStationList(parameters);
        // The delay argument is read here, when the chain is built, so delayTime changes made
        // later affect only chains built afterwards. repeat resubscribes after each completion and
        // retry after each error, so requests keep going until the disposable is disposed. Each
        // reply is held delayTime seconds before reaching the subscriber.
        Disposable disposable = orderMsgInfoObservable
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on every resubscription, so after the first request delayTime is 5
                        // for the next chain built.
                        Log.e("TAG", "连接成功");
                        //后续轮询延时改为5秒
                        delayTime = 5;
                    }
                })
                .doOnNext(new Consumer<OilEngineEntity>() {

                    @Override
                    public void accept(OilEngineEntity data) throws Exception {
                        Log.e("TAG", "连接成功111");
                    }

                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("TAG", "currentThread:doOnError:" + Thread.currentThread().getName());
                        Log.e("TAG", "loopSequence doOnError: " + throwable.getMessage());

                    }
                }).delay(delayTime, TimeUnit.SECONDS, false) // 延时delayTime秒发射
                .subscribeOn(Schedulers.io())
                .repeat()//完成后重新订阅
                .retry()//出错时无限重试
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OilEngineEntity>() {
                    @Override
                    public void accept(OilEngineEntity data) throws Exception {
                        // Replies that do not succeed are dropped and the loop simply continues.
                        if (data.succeed()) {
                            // Null and empty lists both reach the view as null, and dtaList keeps
                            // the null set at the start.
                            if (data.getGasStationTradeRecordVoList() == null || data.getGasStationTradeRecordVoList().size() == 0) {
                                getView().getOilOrderSuccess(null);
                            } else {
                                dtaList = data.getGasStationTradeRecordVoList();
                                getView().getOilOrderSuccess(data.getGasStationTradeRecordVoList());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("TAG", "currentThread:subscribe:throwable:" + Thread.currentThread().getName());
                    }
                });
        // Registered so cleanDisposable can end this chain.
        mCompositeDisposable.add(disposable);
    }

    /**
     * Stops the current polling chain. Calling it when nothing is polling does nothing, and the
     * field is nulled so a later poll setup creates a fresh container.
     */
    public void cleanDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
    //查询指定油枪的订单
    public void getGunOilOrder(String mSelectgunNumber) {

        // One-shot query of a gun's pending orders in the saved day window; an empty gun number
        // asks for every gun.
        dtaList = null;
        showLoading();
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = XjlShhtPresenter.initParameters();

        if (!TextUtils.isEmpty(mSelectgunNumber)) {
            parameters.put("gunNo", mSelectgunNumber);
        }
        parameters.put("status", "0");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式

        Calendar instance = Calendar.getInstance();

        // Window from the saved preference: 0 or 1 starts one day back, 3 three days back, 7 seven
        // days back, and any other value makes startTime equal to endTime. With 3, startTime is
        // now minus three days and endTime is now, both in yyyy-MM-dd HH:mm:ss.
        int select = SPUtils.getInt("key_oil_select_order_days", 0);
        //0 今天 1昨天 3三天内 7 七天内
        switch (select) {
            case 0:
            case 1:
                instance.add(Calendar.DAY_OF_YEAR, -1);
                break;
            case 3:
                instance.add(Calendar.DAY_OF_YEAR, -3);
                break;
            case 7:
                instance.add(Calendar.DAY_OF_YEAR, -7);
                break;
        }

        parameters.put("startTime", df.format(instance.getTime()));
        parameters.put("endTime", df.format(new Date()));
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));

        ApiFactory.getInstance().getMemberApi().getGasStationList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<OilEngineEntity>() {
                    @Override
                    public void onNext(OilEngineEntity data) {
                        // A reply that does not succeed shows nothing, but the loading dialog is
                        // closed either way.
                        if (data.succeed()) {
                            getView().getGunOilOrderSuccess(data.getGasStationTradeRecordVoList());
                        }
                        closeLoading();
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        showToast(e.getMessage());
                    }
                });
    }


    //停止订单状态轮询
    public void stopQueryOrderStatusRunnable() {
        // Removes every pending post of the status Runnable, which is how each status poll ends.
        handler.removeCallbacks(queryOrderStatusRunnable);
    }

    //开始订单状态轮询
    public void startQueryOrderStatus() {
        // Posts the first run with no delay; each call queues one more run, and each run posts its
        // own successor.
        handler.postDelayed(queryOrderStatusRunnable, 0);
    }

    /**
     * Created when the presenter is built, so it posts to that thread's Looper.
     */
    Handler handler = new Handler();

    /**
     * orderNo must be set before the first run, which reads it as serviceOrderNo.
     */
    public void getOilOrderStatus(String orderNo) {
        this.orderNo = orderNo;
        //开始轮询
        startQueryOrderStatus();
    }

    //查询加油订单
    public void getOilRefreshOrder() {
        // Polls the pending orders in the saved day window, optionally for gunNo. Each successful
        // reply is handed to the view, after which this chain is disposed and rebuilt with
        // delayTime 5. With delayTime at 0, the first reply arrives at once and later replies
        // arrive about 5 seconds after each request is sent.
        dtaList = null;
        cleanDisposable();
        mCompositeDisposable = new CompositeDisposable();
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = XjlShhtPresenter.initParameters();

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式

        Calendar instance = Calendar.getInstance();

        int select = SPUtils.getInt("key_oil_select_order_days", 0);
        //0 今天 1昨天 3三天内 7 七天内
        switch (select) {
            case 0:
            case 1:
                instance.add(Calendar.DAY_OF_YEAR, -1);
                break;
            case 3:
                instance.add(Calendar.DAY_OF_YEAR, -3);
                break;
            case 7:
                instance.add(Calendar.DAY_OF_YEAR, -7);
                break;
        }
        // The gun filter is applied only when gunNo is set.
        if (!TextUtils.isEmpty(gunNo)) {
            parameters.put("gunNo", gunNo);
        }

        parameters.put("status", "0");
        parameters.put("startTime", df.format(instance.getTime()));
        parameters.put("endTime", df.format(new Date()));
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));

        // Like getOilOrder, the map is signed once, and the delay is read from delayTime while
        // this chain is assembled.
        orderMsgInfoObservable = ApiFactory.getInstance().getMemberApi().getGasStationList(parameters);
        Disposable disposable = orderMsgInfoObservable
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        Log.e("TAG", "连接成功");
                    }
                })
                .doOnNext(new Consumer<OilEngineEntity>() {

                    @Override
                    public void accept(OilEngineEntity data) throws Exception {
                        Log.e("TAG", "连接成功111");
                    }

                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("TAG", "currentThread:doOnError:" + Thread.currentThread().getName());
                        Log.e("TAG", "loopSequence doOnError: " + throwable.getMessage());

                    }
                }).delay(delayTime, TimeUnit.SECONDS, false) // 延时delayTime秒发射
                .subscribeOn(Schedulers.io())
                .repeat()//完成后重新订阅
                .retry()//出错时无限重试
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OilEngineEntity>() {
                    @Override
                    public void accept(OilEngineEntity data) throws Exception {
                        // A detached view or failed reply does not restart the chain; repeat keeps
                        // resending with the current delay.
                        if (data.succeed() && isViewAttached()) {
                            Log.e("TAG", "开始准备接受!");
                            getView().getAllOilOrderSuccess(data.getGasStationTradeRecordVoList());
                            // Disposing this chain from inside its own subscriber ends it before
                            // the recursive call starts a new one.
                            cleanDisposable();
                            // Set before the rebuild so the new chain picks up the 5-second delay.
                            delayTime = 5;
                            //以5秒延时重新开始轮询
                            getOilRefreshOrder();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("TAG", "currentThread:subscribe:throwable:" + Thread.currentThread().getName());
                    }
                });
        mCompositeDisposable.add(disposable);

    }

    /**
     * One-shot query of pending orders for every gun in the saved day window, sent to
     * getAllOilOrderSuccess.
     */
    public void getAllOilOrder() {


        showLoading();
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = XjlShhtPresenter.initParameters();

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        Calendar instance = Calendar.getInstance();

        int select = SPUtils.getInt("key_oil_select_order_days", 0);
        //0 今天 1昨天 3三天内 7 七天内
        switch (select) {
            case 0:
            case 1:
                instance.add(Calendar.DAY_OF_YEAR, -1);
                break;
            case 3:
                instance.add(Calendar.DAY_OF_YEAR, -3);
                break;
            case 7:
                instance.add(Calendar.DAY_OF_YEAR, -7);
                break;
        }


        // Same day-window rule as getGunOilOrder, but with no gunNo filter.
        parameters.put("status", "0");
        parameters.put("startTime", df.format(instance.getTime()));
        parameters.put("endTime", df.format(new Date()));
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));

        ApiFactory.getInstance().getMemberApi().getGasStationList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<OilEngineEntity>() {
                    @Override
                    public void onNext(OilEngineEntity data) {
                        if (data.succeed()) {
                            getView().getAllOilOrderSuccess(data.getGasStationTradeRecordVoList());
                        }
                        closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        showToast(e.getMessage());
                    }
                });
    }


    /**
     * 支付入口
     *
     * @param authCode 支付授权码
     * @param waiterId 服务人员id
     * @param fee      金额
     */
    public void codePay(String authCode, String waiterId, String fee) {
        // Routes a scanned payment code. Codes that PayHelper classes as Wx or Alipay go to the
        // open-id and member lookup when StaticValue.mixedPayStatus is "1", otherwise straight to
        // pay; member and Ysf codes always go straight to pay, and any other code is rejected with
        // a toast.
        if (UIUtils.isEmpty(fee)) {
            showToast("输入金额不能为空!");
            return;
        }

        PayRequest payRequest = new PayRequest();
        payRequest.authCode = authCode;
        payRequest.operatorId = waiterId;
        // formatByTwo turns the entered text into the numeric amount used for every later balance
        // comparison.
        payRequest.totalAmount = NumTool.formatByTwo(fee);
        payRequest.memberId = memberId;
        if (PayHelper.isWxCode(authCode) || PayHelper.isAlipayCode(authCode)) {
            if ("1".equals(StaticValue.mixedPayStatus)) {
                getOpenIdByAuthCode(payRequest, PayHelper.isWxCode(authCode));
            } else {
                pay(payRequest);
            }
        } else if (PayHelper.isMemCode(authCode) || PayHelper.isYsfCode(authCode)) {
            pay(payRequest);
        } else {
            // No request is sent for an unrecognised code.
            showToast("支付码不合法！");
        }
    }

    /**
     * Creates the trade number before the lookup and stores it in outTradeNo, so the later pay or
     * mixedPay reuses the same number through obtainPayRequestData. Only Wx codes are looked up;
     * other codes go straight to pay.
     */
    private void getOpenIdByAuthCode(PayRequest payRequest, boolean isWechat) {
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = XjlShhtPresenter.initParameters();

        outTradeNo = createOutTradeNo();
        //保留当前订单
        parameters.put("outTradeNo", outTradeNo);
        parameters.put("authCode", payRequest.authCode);
        if (!TextUtils.isEmpty(payRequest.operatorId)) {
            parameters.put("operatorId", payRequest.operatorId);
        } else {
            parameters.put("operatorId", operator.getOperatorId());
        }
        // The same gun and goods fields a payment would carry are sent with the lookup as well.
        if (selectOilGun != null && !TextUtils.isEmpty(selectOilGun.oilGunNum)) {
            parameters.put("terminalId", selectOilGun.oilGunNum);
            parameters.put("terminalName", selectOilGun.oilGunNum + "号枪");
        }

        if (!TextUtils.isEmpty(goodsDetailArray)) {
            parameters.put("goodsDetail", goodsDetailArray);
        }

        parameters.put("totalAmount", String.valueOf(payRequest.totalAmount));


        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));
        // The map is built and signed even when the code is not Wx and the lookup is skipped.
        if (isWechat) {
            ApiFactory.getInstance().getMemberApi().getOpenIdByAuthCode(parameters)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<GetOpenIdByAuthCode>() {
                        @Override
                        public void onNext(GetOpenIdByAuthCode data) {
                            // Only code "0" with a non-empty result counts as an open id; any
                            // other reply or an error falls through to a plain pay, so the lookup
                            // cannot block the payment.
                            if (data.code.equals("0") && !TextUtils.isEmpty(data.getResult())) {
                                getMemberByPayCode(payRequest, data.getResult(), isWechat);
                            } else {
                                pay(payRequest);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            pay(payRequest);
                        }
                    });
        } else {
            pay(payRequest);
        }
    }


    //获取员工油枪
    public void getEmployeeOilGun() {
        // Loads the guns for the current operator. Store operators use getEmployeeGunsInfo and
        // read the oils list; other operators add employeeId, use getEmployeeGunsBindInfo and read
        // the guns list.
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = initParameters();
        //使用当前操作员的商户号
        parameters.put("merchantCode", operator.merchantCode);
        // employeeId is sent only for operators that are not stores.
        if (!operator.isStore()) {
            parameters.put("employeeId", operator.operatorId);
        }
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));

        if (operator.isStore()) {

            ApiFactory.getInstance().getMemberApi().getEmployeeGunsInfo(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<EmployeeOilGunEntity>() {
                    @Override
                    public void onNext(EmployeeOilGunEntity data) {
                        closeLoading();
                        if (data.succeed() && data.getOilsList() != null) {
                            getView().getEmployeeOilGunSuccess(data.getOilsList());
                        } else {
                            showToast("获取油枪失败!请检查当前员工绑定油枪!");
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        showToast("网络异常!请检查网络!");
                    }
                });

        } else {

            // For this endpoint only the guns list is checked, not succeed().
            ApiFactory.getInstance().getMemberApi().getEmployeeGunsBindInfo(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<EmployeeOilGunEntity>() {
                    @Override
                    public void onNext(EmployeeOilGunEntity data) {
                        if (data.getGunsList() != null) {
                            getView().getEmployeeOilGunSuccess(data.getGunsList());
                        }else {
                            showToast("获取油枪失败!请检查当前员工绑定油枪!");
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        showToast("网络异常!请检查网络!");
                    }
                });
        }


    }


    //按油品类型获取员工油枪
    public void getEmployeeOilGun(String oilGunType) {
        // Like the no-argument version, but it always uses getEmployeeGunsInfo and can narrow the
        // guns to one oilsType.
        showLoading();
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = initParameters();
        //使用当前操作员的商户号
        parameters.put("merchantCode", operator.merchantCode);
        if (!operator.isStore()) {
            parameters.put("employeeId", operator.operatorId);
        }
        // An empty type leaves oilsType out, so every type is returned.
        if (!TextUtils.isEmpty(oilGunType)) {
            parameters.put("oilsType", oilGunType);
        }
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));

        ApiFactory.getInstance().getMemberApi().getEmployeeGunsInfo(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<EmployeeOilGunEntity>() {
                    @Override
                    public void onNext(EmployeeOilGunEntity data) {
                        closeLoading();
                        if (data.succeed() && data.getOilsList() != null) {
                            getView().getEmployeeOilGunSuccess(data.getOilsList());
                        } else {
                            showToast("获取油枪失败!请检查当前员工绑定油枪!");
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        showToast("网络异常!请检查网络!");
                    }
                });
    }


    /**
     * 员工服务工作人员,以及当前操作人员
     */
    public void getEmployeeList() {
        // Loads the employee list for the current merchant, building the base map by hand (appId,
        // random, merchantCode) rather than through initParameters.
        OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("appId", operator.getAppId());
        parameters.put("random", "" + new Random().nextInt());
        parameters.put("merchantCode", operator.getMerchantCode());
        String sign = SignUtils.getParametersToString1(parameters, operator.key);
        parameters.put("sign", sign);

        ApiFactory.getInstance().getEmployeeApi().employeeList2(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasePageInfo<EmployeeInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<EmployeeInfo> data) {
                        if (data.isSucceed()) {
                            // A reply that does not succeed gives the view null, so the view must
                            // treat null as no employees.
                            getView().getEmployeeSuccess(data.employeeList);
                        } else {
                            getView().getEmployeeSuccess(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * 银行卡收款结果上送
     */
    public void posCollect(String authcode, String fee, String bankCardNo, String referenceNo, String payType, String unDiscountAmount,
                           double cardFee, String bankCardType) {
        // Reports a completed bank-card payment. The authcode serves as outTradeNo, thirdTradeNo
        // and authCode at once, payType is sent as orderRemark, and cardFee is always sent as
        // discountAmount with two decimals.
        HashMap<String, String> parameters = new HashMap<>();

        // Stored in the field because posPay's reply handler reads the operator names from it.
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        parameters.put("appId", operator.getAppId());
        parameters.put("random", "" + new Random().nextInt());
        parameters.put("merchantCode", operator.getMerchantCode());

        if (!TextUtils.isEmpty(authcode)) {
            parameters.put("outTradeNo", authcode);
            parameters.put("thirdTradeNo", authcode);
            parameters.put("authCode", authcode);
        }
        if (!TextUtils.isEmpty(fee)) {
            parameters.put("totalAmount", fee);
        }
        if (!TextUtils.isEmpty(bankCardNo)) {
            parameters.put("bankNo", bankCardNo);
        }
        if (!TextUtils.isEmpty(unDiscountAmount)) {
            parameters.put("unDiscountAmount", unDiscountAmount);
        }
        parameters.put("discountAmount", SomeUtils.keepTwoSecimalStr(cardFee));
        if (!TextUtils.isEmpty(referenceNo)) {
            parameters.put("bankRefNo", referenceNo);
        }
        if (!TextUtils.isEmpty(payType)) {
            parameters.put("orderRemark", payType);
        }
        if (!TextUtils.isEmpty(bankCardType)) {
            parameters.put("bankCardType", bankCardType);
        }

        parameters.put("operatorId", operator.getOperatorId());
        if (!TextUtils.isEmpty(serviceOrderNo)) {
            parameters.put("serviceOrderNo", serviceOrderNo);
        }
        String sign = SignUtils.getParametersToString1(parameters, operator.key);
        parameters.put("sign", sign);

        // The map is already signed, so posPay must not add parameters.
        posPay(parameters, cardFee);
    }

    //物理卡详情
    public void getPhysicalCardDetails(String number) {
        // Looks up a physical card by UID; putSign signs the map, and a failed reply shows the
        // server msg.
        HashMap<String, String> parameters = initParameters();
        parameters.put("physicalCardUid", number);
        putSign(parameters);
        ApiFactory.getInstance().getOilApi().getPhysicalCardDetails(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OilPhysicalCardDetailsBean>() {
                    @Override
                    public void onNext(OilPhysicalCardDetailsBean data) {

                        if (data.succeed()) {
                            getView().getPhysicalCardDetailsSuccess(data);
                        }else {
                            showToast(data.msg);
                        }
                    }

                });
    }

    /**
     * 银行卡支付结果提交
     *
     * @param parameters
     * @param cardFee
     */
    private void posPay(HashMap<String, String> parameters, double cardFee) {
        // Submits the bank-card result and builds the receipt from the submitted parameters, not
        // from the reply. The reply body is read as raw JSON; only code SUCCESS counts.
        showLoading("正在加载......", false);
        ApiFactory.getInstance().getPayApi().posPayResponse(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        XjlApp.toast("发送数据失败");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        closeLoading();
                    }

                    @Override
                    public void onNext(ResponseBody result) {
                        closeLoading();
                        try {
                            // Any exception in parsing or in building the receipt, including a
                            // missing totalAmount, ends in the same failure toast.
                            JSONObject object = new JSONObject(result.string());
                            if ("SUCCESS".equals(object.getString("code"))) {
                                NewSi_Pay pay = new NewSi_Pay();
                                pay.setOutTradeNo(parameters.get("outTradeNo"));
                                pay.setTotalAmount(Double.parseDouble(parameters.get("totalAmount")));
                                // Receipt amount is the total minus the card fee: totalAmount
                                // "100.00" with cardFee 2.5 gives receipt 97.5 and discount 2.5.
                                pay.setReceiptAmount(Double.parseDouble(parameters.get("totalAmount")) - cardFee);
                                pay.setDiscountAmount(cardFee);

                                pay.setPayTime(DateUtils.getCurDateStr("yyyyMMddHHmmss"));

                                if (operator != null) {
                                    pay.setCashierName(operator.getOperatorName());
                                    pay.setMerchantName(operator.getMerchantName());
                                }

                                pay.setOrderStatus("SUCCESS");
                                pay.setPayType("BANK");
                                pay.setBankRefNo(TextUtils.isEmpty(parameters.get("bankRefNo")) ? "" : parameters.get("bankRefNo"));
                                pay.setBankNo(TextUtils.isEmpty(parameters.get("bankNo")) ? "" : parameters.get("bankNo"));
                                pay.setBankVoucherNo(TextUtils.isEmpty(parameters.get("bankVoucherNo")) ? "" : parameters.get("bankVoucherNo"));

                                getView().onBankPaySuccess(pay);
                            } else {
                                XjlApp.toast("银行卡支付失败!");
                            }
                        } catch (Exception e) {
                            XjlApp.toast("银行卡支付失败!");
                        }
                    }
                });
    }


    //充值优惠查询
    public void getMemberRechargeDiscountList(String memberId, String oilsType) {
        // Lists the member's valid recharge-discount activities. When no type card was matched by
        // the last card lookup, oilsType 3 is sent instead of the given one.
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();

        HashMap<String, String> parameters = XjlShhtPresenter.initParameters();
        parameters.put("memberId", memberId);
        //获取有效卡
        parameters.put("status", "1");
        // typeCardList is set by getUserCardPriceList or getUserTypeCardList, so one of them
        // should run first.
        if (typeCardList == null) {
            parameters.put("oilsType", "3");
        } else {
            parameters.put("oilsType", oilsType);
        }

        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));
        ApiFactory.getInstance().getPayApi().memberRechargeDiscountList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<LockActivityPayEntity>() {
                    @Override
                    public void onNext(LockActivityPayEntity data) {
                        if (data.succeed()) {
                            getView().getMemberRechargeDiscountList(data.getItems());
                        } else {
                            showToast("当前网络问题请求失败!请重试!");
                        }
                    }
                });
    }


    //查询会员卡余额查询
    public void getUserCardPriceList(long mMemberId) {
        // Loads the member's valid cards and reports the balance and name of the card matching the
        // selected gun's oilsType. It also refreshes oilCardId and the oilsType-4 card used by
        // later payments.
        showLoading();
        typeCardList = null;
        OperatorInfo operator = queryLatestOperator();
        // This map holds a long memberId and an int status, not text.
        HashMap<String, Object> parameters = new HashMap<>(8);
        parameters.put("random", String.valueOf(new Random().nextInt()));
        parameters.put("appId", operator.appId);
        parameters.put("memberId", mMemberId);
        //只查询有效卡
        parameters.put("status", 1);

        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));
        ApiFactory.getInstance().getPayApi().getUserTypeCardList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserTypeCardListInfo>() {
                    @Override
                    public void onNext(UserTypeCardListInfo data) {
                        closeLoading();
                        // Cleared before the scan so a member without a matching card sends no
                        // memberTypeCardNo.
                        oilCardId = "";
                        currencyCardCode = "";
                        typeCardList = null;
                        String typeCardName = null;
                        double typeCardPrice = 0;
                        if (data.succeed() && data.items != null && data.items.size() > 0) {
                            List<UserTypeCardListInfo.ItemsBean> items = data.items;
                            for (int i = 0; i < items.size(); i++) {
                                UserTypeCardListInfo.ItemsBean itemsBean = items.get(i);
                                // An item with oilsType "4" becomes the currency card; if several
                                // match, the last one wins.
                                if ("4".equals(itemsBean.oilsType)) {
                                    currencyCardCode = itemsBean.cardNo;
                                    currencyCardDetails = itemsBean;
                                }
                                if (selectOilGun != null) {
                                    // Without a selected gun no type card can match and the view
                                    // gets 0 and null.
                                    if (selectOilGun.classifyItem.oilsType.equals(itemsBean.oilsType)) {
                                        //加油类型
                                        typeCardList = data.items.get(i);
                                        //id
                                        oilCardId = itemsBean.cardNo;
                                        //名称
                                        typeCardName = itemsBean.cardName;
                                        typeCardPrice = NumTool.formatByTwo(itemsBean.totalBalance);
                                    }
                                }

                            }

                        }
                        // The view is told even when the reply failed, then with 0 and null.
                        getView().getMemberCardPriceSuccess(typeCardPrice, typeCardName);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        showToast(e.getMessage());
                    }
                });
    }

    //获取优惠折扣信息!
    public void getDiscountInfo(String payPrice, String unDiscount, String memberId, String buyerId) {
        // Asks the server for the cashier discount on an amount; a failed reply gives the view
        // null.
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = initParameters();
        parameters.put("payPrice", payPrice);

        parameters.put("unDiscountAmount", unDiscount);
        //避免错误 使用""后 + 判断长度
        if (("" + memberId).length() <= 1) {
            // The member id is tested by the length of its text: "" or "0" count as no member, and
            // then payType 3 or 4 sends buyerUserId abc; "12345" is sent as memberId.
            if (buyerId.equals("3") || buyerId.equals("4")) {
                parameters.put("buyerUserId", "abc");
            }
        } else {
            parameters.put("memberId", memberId);
        }

        parameters.put("payType", buyerId);

        // Uses the separate discount goods detail, not goodsDetailArray.
        if (!TextUtils.isEmpty(discountRequestGoodsResult)) {
            parameters.put("goodsDetail", discountRequestGoodsResult);
        }

        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));

        ApiFactory.getInstance().getPayApi().getCashierDiscountInfo(parameters).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CashierDiscountInfo>() {
                    @Override
                    public void onNext(CashierDiscountInfo data) {
                        if (data.succeed()) {
                            getView().getDiscountInfoSuccess(data);
                        } else {
                            getView().getDiscountInfoSuccess(null);
                        }
                    }
                });
    }


    /**
     * Pays with a recharge-activity card plus a code, in two legs. The parameter named fee is the
     * scanned code: it picks WXPAY or ALIPAY and becomes mixAuthCode, while temp is the amount.
     * Both doRechargeDiscount and cardDetailsBean must be set, or nothing is sent.
     */
    public void lockMixedPay(String fee, String waiterId, String temp, long temp_memberId) {
        if (doRechargeDiscount != null && cardDetailsBean != null) {
            PayRequest payRequest = new PayRequest();
            payRequest.memberId = temp_memberId;
            payRequest.operatorId = waiterId;
            payRequest.totalAmount = NumTool.formatByTwo(temp);
            // otherDisAmount feeds discountAmount here and mixDisAmount on the code leg;
            // manualAmt, when set, replaces it in the map.
            payRequest.discountAmount = Double.parseDouble(doRechargeDiscount.getOtherDisAmount());

            payRequest.unDiscountAmount = doRechargeDiscount.getUnDiscountAmount();

            List<MixedPayBean> mixedList = new ArrayList<>();
            MixedPayBean mixedPay = new MixedPayBean();
            mixedPay.mixPayType = PayHelper.isWxCode(fee) ? "WXPAY" : "ALIPAY";
            //第三方 支付
            mixedPay.mixAmount = Double.parseDouble(doRechargeDiscount.getOtherPayAmount());
            mixedPay.mixDisAmount = Double.parseDouble(doRechargeDiscount.getOtherDisAmount());

            mixedPay.mixAuthCode = fee;
            mixedPay.mixTradeType = "JSAPI";
            mixedList.add(mixedPay);
            //系统储值
            MixedPayBean mixedPay1 = new MixedPayBean();
            mixedPay1.mixPayType = "MPAY";
            mixedPay1.mixTradeType = "JSAPI";
            // The stored-value leg is the card's remaining recharge rounded to two places:
            // rechargeAmt 200 and consumeAmt 150 give 50.00.
            mixedPay1.mixAmount = cardDetailsBean != null ? BigDecimalUtils.subtractDouble(Double.valueOf(cardDetailsBean.getRechargeAmt()), Double.valueOf(cardDetailsBean.getConsumeAmt()), 2) : 0;
            mixedList.add(mixedPay1);

            payRequest.mixedList = mixedList;
            // A fresh number is set before obtainPayRequestData, which copies it into the map and
            // the request.
            outTradeNo = createOutTradeNo();
            //保留当前订单
            HashMap<String, String> parameters = obtainPayRequestData(payRequest);
            // The legs are sent as one JSON array under mixedPayDetailJson.
            String mixedPayDetailJson = ApiFactory.getInstance().getGson().toJson(payRequest.mixedList);
            parameters.put("mixedPayDetailJson", mixedPayDetailJson);

            if (cardDetailsBean != null) {
                // These identify the activity order the stored-value leg draws on.
                parameters.put("activityId", String.valueOf(cardDetailsBean.getActivityId()));
                parameters.put("rechargeOrderNo", String.valueOf(cardDetailsBean.getOrderNo()));
            }

            parameters.put("appVersion", SystemUtils.getVersionName(XjlApp.app));

            // Signed after every extra field is in place.
            putSign(parameters);

            ApiFactory.getInstance().getPayApi().mixedPay(parameters)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new XjlObserver<OrderDetailInfo>() {
                        @Override
                        public void onNext(OrderDetailInfo result) {
                            codePayResponse(payRequest.outTradeNo, result);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            //关闭弹窗
                            closeLoading();
                            showToast("支付失败" + e.getMessage());
                        }
                    });
        } else {
            showToast("支付优惠查询失败!请重新发起支付!");
        }

    }

    /**
     * Submits the mixed payment assembled through addMixedPay or setMixedPayList, always under a
     * new trade number.
     */
    public void customMixedPay(String operatorId, String temp, double discountMoney) {
        PayRequest payRequest = new PayRequest();
        payRequest.memberId = memberId;
        // A blank operatorId falls back to the current operator.
        payRequest.operatorId = TextUtils.isEmpty(operatorId) ? queryLatestOperator().operatorId : operatorId;
        payRequest.totalAmount = NumTool.formatByTwo(temp);
        payRequest.discountAmount = discountMoney;
        payRequest.mixedList = mixedPayList;
        outTradeNo = createOutTradeNo();
        //保留当前订单
        HashMap<String, String> parameters = obtainPayRequestData(payRequest);

        // This put overrides the memberTypeCardNo set from oilCardId; if several legs carry a card
        // number, the last one is sent.
        for (MixedPayBean bean : mixedPayList) {
            if (!TextUtils.isEmpty(bean.mixMemberPayCardNo)) {
                //传入会员卡支付对应的卡号
                parameters.put("memberTypeCardNo", bean.mixMemberPayCardNo);
            }
        }
        String mixedPayDetailJson = ApiFactory.getInstance().getGson().toJson(payRequest.mixedList);
        parameters.put("mixedPayDetailJson", mixedPayDetailJson);

        parameters.put("appVersion", SystemUtils.getVersionName(XjlApp.app));

        putSign(parameters);

        ApiFactory.getInstance().getPayApi().mixedPay(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OrderDetailInfo>() {
                    @Override
                    public void onNext(OrderDetailInfo result) {
                        codePayResponse(payRequest.outTradeNo, result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //关闭弹窗
                        closeLoading();
                        showToast("支付失败" + e.getMessage());
                    }
                });
    }


    /**
     * 扫码支付
     */
    public void pay(PayRequest payRequest) {
        // Sends a code payment with the shared fields from obtainPayRequestData plus device data.
        // The recharge-discount fields, when present, override the discount, undiscounted amount
        // and card number already in the map.
        HashMap<String, String> parameters = obtainPayRequestData(payRequest);
        String goodsDetail = parameters.get("goodsDetail");
        String totalAmount = parameters.get("totalAmount");
        //充值优惠信息
        if (doRechargeDiscount != null) {
            // The text concatenation sends whatever the getter returns as text, whatever its type.
            parameters.put("discountAmount", "" + doRechargeDiscount.getDiscountAmount());
            parameters.put("unDiscountAmount", "" + doRechargeDiscount.getUnDiscountAmount());

            parameters.put("memberTypeCardNo", "" + doRechargeDiscount.getMemberTypeCardNo());
            parameters.put("activityId", "" + doRechargeDiscount.getActivityId());
            parameters.put("rechargeOrderNo", ""+doRechargeDiscount.getRechargeOrderNo());
            parameters.put("discountActivityInfo", "" + doRechargeDiscount.getDiscountActivityInfo());


        }
        //设置版本号
        parameters.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        String macAddress = SystemUtils.getMacAddress(XjlApp.app);
        // A missing MAC address is sent as an empty string so the key is always present.
        parameters.put("macInfo", TextUtils.isEmpty(macAddress) ? "" : macAddress);
        parameters.put("memberIdentityCheck", "1");
        //保存经纬度
        parameters.put("longitude", String.valueOf(XjlApp.longitude));
        parameters.put("latitudle", String.valueOf(XjlApp.latitude));

        // Signed after the device fields so they are covered by the sign.
        putSign(parameters);

        //日志中不输出会员支付密码
        HashMap<String, String> logParameters = new HashMap<>(parameters);
        // The copy lets the log omit the password while the request still sends it.
        logParameters.remove("memberPayPsw");
        LogUtils.e("扫码支付的json是: " + new Gson().toJson(logParameters));

        ApiFactory.getInstance().getPayApi().pay(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OrderDetailInfo>() {
                    @Override
                    public void onNext(OrderDetailInfo data) {
                        // payRequest.outTradeNo was filled by obtainPayRequestData, so the
                        // response handler gets the number actually sent.
                        codePayResponse(payRequest.outTradeNo, data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //关闭弹窗
                        closeLoading();
                        showToast("支付失败" + e.getMessage());
                    }
                });

    }

    //通过授权码查询会员
    public void getMemberByPayCode(PayRequest payRequest, String data, boolean isWechat) {
        // Finds the member behind an open id (isWechat) or user id and picks the payment route.
        // iSSm operators check the club card, gas stations with a gun check the type cards, and
        // others compare the member balance. Any failure falls back to a plain pay.
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = initParameters();
        //使用shopNo代替merchantCode
        parameters.put("shopNo", operator.merchantCode);
        // This endpoint takes shopNo, so merchantCode is removed before signing.
        parameters.remove("merchantCode");
        if (isWechat) {
            parameters.put("openId", data);
        } else {
            parameters.put("userId", data);
        }
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));
        ApiFactory.getInstance().getMemberApi().getMember(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MemberInfo>() {
                    @Override
                    public void onNext(MemberInfo data) {
                        if (data.succeed() && data.member != null) {
                            long memberId = data.member.memberId;
                            if (XjlApp.app.mGreenDB.queryLatestOperator().iSSm()) {
                                getClubMemberList(payRequest, memberId);
                            } else if (selectOilGun != null && XjlApp.app.mGreenDB.queryLatestOperator().iSGasStation()) {
                                getUserTypeCardList(payRequest, memberId);
                            } else {
                                double totalBalance = data.member.totalBalance;
                                // A partial balance splits the payment: total 100 with balance 30
                                // becomes mixedPay with 70 by code and 30 stored; balance 150 or 0
                                // uses a plain pay.
                                if (totalBalance > 0 && payRequest.totalAmount > totalBalance) {
                                    mixedPay(payRequest, totalBalance);
                                } else {
                                    pay(payRequest);
                                }
                            }
                        } else {
                            pay(payRequest);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pay(payRequest);
                    }
                });


    }


    //查询 对应会籍
    public void getClubMemberList(PayRequest payRequest, long memberId) {

        // Checks the member's club card and applies the same split rule to the first item's
        // balance; an empty list, a failed reply or an error ends in a plain pay.
        HashMap<String, String> parameters = initParameters();
        parameters.put("memberId", "" + memberId);
        putSign(parameters);

        ApiFactory.getInstance().getMemberApi().merchantCardMemberList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo<MemberBeanInfo>>() {
                    @Override
                    public void onNext(BasePageInfo<MemberBeanInfo> data) {
                        if (data.succeed()) {
                            List<MemberBeanInfo> objects = data.items;
                            if (ListTool.isNotEmpty(objects)) {
                                double totalBalance = objects.get(0).totalBalance;
                                if (totalBalance > 0 && payRequest.totalAmount > totalBalance) {
                                    mixedPay(payRequest, totalBalance);
                                } else {
                                    pay(payRequest);
                                }
                            } else {
                                pay(payRequest);
                            }
                        } else {

                            pay(payRequest);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pay(payRequest);
                    }
                });
    }

    //清除扫码支付缓存
    public void cleanScanCache(String outTradeNo) {
        // Asks the server to clear the scan cache of one trade number; only success shows a toast.
        HashMap<String, String> parameters = initParameters();
        parameters.put("outTradeNo", outTradeNo);
        putSign(parameters);

        ApiFactory.getInstance().getMemberApi().cleanScanCache(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BasePageInfo>() {
                    @Override
                    public void onNext(BasePageInfo data) {
                        if (data.succeed()) {
                            showToast("清除成功!");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    //查询类型 权益卡等信息
    public void getUserTypeCardList(PayRequest payRequest, long memberId) {
        // Loads the member's valid cards, records the currency card and the card matching the
        // gun's oilsType, then chooses mixedPay or pay. oilCardId decides which card the payment
        // names.
        showLoading();
        OperatorInfo operator = queryLatestOperator();
        HashMap<String, Object> parameters = new HashMap<>(8);
        parameters.put("random", String.valueOf(new Random().nextInt()));
        parameters.put("appId", operator.appId);
        parameters.put("memberId", memberId);
        //只查询有效卡
        parameters.put("status", 1);
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));
        ApiFactory.getInstance().getPayApi().getUserTypeCardList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserTypeCardListInfo>() {
                    @Override
                    public void onNext(UserTypeCardListInfo data) {

                        double typeCardPrice = 0;
                        //现金卡余额
                        double currencyCardPrice = 0;
                        // Reset first so cards from an earlier member do not leak into this
                        // payment.
                        currencyCardDetails = null;
                        typeCardList = null;
                        oilCardId = "";

                        if (data.succeed() && data.items != null && data.items.size() > 0) {
                            List<UserTypeCardListInfo.ItemsBean> items = data.items;
                            for (int i = 0; i < items.size(); i++) {
                                UserTypeCardListInfo.ItemsBean itemsBean = items.get(i);
                                if ("4".equals(itemsBean.oilsType)) {
                                    currencyCardCode = itemsBean.cardNo;
                                    currencyCardDetails = itemsBean;
                                }
                                if (selectOilGun != null) {
                                    // If several items match the gun's oilsType, the last one
                                    // wins.
                                    if (selectOilGun.classifyItem.oilsType.equals(itemsBean.oilsType)) {
                                        //加油类型
                                        typeCardList = data.items.get(i);
                                        //id
                                        oilCardId = itemsBean.cardNo;
                                    }
                                }


                                // The balances are checked on the last pass, once every card has
                                // been seen. A qualifying check starts the mixed payment and
                                // returns. A type card that covers the total, or no usable balance
                                // at all, ends in a plain pay().
                                if (typeCardList != null) {
                                    // Both balances are recalculated on every pass, so the
                                    // last-pass check sees the final choices.
                                    typeCardPrice = NumTool.formatByTwo(typeCardList.totalBalance);
                                }
                                if (currencyCardDetails != null) {
                                    currencyCardPrice = NumTool.formatByTwo(currencyCardDetails.totalBalance);
                                }


                                //类型卡余额不足时走混合支付
                                if (i == items.size() - 1 && payRequest.totalAmount > typeCardPrice) {
                                    //当类型卡为0 并且 现金卡余额 大于0的时候 且小于待支付金额的时候走混和支付规则
                                    if (typeCardPrice == 0 && currencyCardPrice > 0 && currencyCardPrice < payRequest.totalAmount) {
                                        //使用现金卡进行支付
                                        oilCardId = currencyCardDetails.cardNo;
                                        // With total 100, no type-card money and a currency
                                        // balance of 30, the split is 70 by code and 30 from the
                                        // currency card. A currency balance of 100 or more skips
                                        // this branch and ends in pay with no memberTypeCardNo.
                                        mixedPay(payRequest, currencyCardPrice);
                                        return;

                                        //如果类型卡里有钱,在走类型卡支付
                                    } else if (typeCardPrice > 0) {
                                        // With total 100 and a type card holding 40, the type card
                                        // gives 40 and the code 60; a type card with 150 skips
                                        // both branches and pays with that card's number.
                                        oilCardId = typeCardList.cardNo;
                                        mixedPay(payRequest, typeCardPrice);
                                        return;
                                    }
                                }

                            }

                        }
                        // Reached when the list is empty, the reply failed or neither branch
                        // returned.
                        pay(payRequest);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * 混合支付
     */
    public void mixedPay(PayRequest payRequest, double data) {
        // Splits a code payment: the code leg pays the total minus data, the MPAY leg pays data.
        // For total 100 and data 30 the legs are 70 and 30. Unlike customMixedPay, it keeps the
        // current outTradeNo, so a number made by getOpenIdByAuthCode is reused.
        List<MixedPayBean> mixedList = new ArrayList<>();
        MixedPayBean mixedPay = new MixedPayBean();
        mixedPay.mixPayType = PayHelper.isWxCode(payRequest.authCode) ? "WXPAY" : "ALIPAY";
        mixedPay.mixAmount = payRequest.totalAmount - data;
        if (!TextUtils.isEmpty(manualAmt)) {
            // The manual discount sits on the code leg as well as in discountAmount.
            mixedPay.mixDisAmount = Double.parseDouble(manualAmt);
        }
        mixedPay.mixAuthCode = payRequest.authCode;
        mixedList.add(mixedPay);
        MixedPayBean mixedPay1 = new MixedPayBean();
        mixedPay1.mixPayType = "MPAY";
        mixedPay1.mixAmount = data;
        mixedList.add(mixedPay1);
        payRequest.mixedList = mixedList;
        // obtainPayRequestData creates a trade number only if none is stored.
        HashMap<String, String> parameters = obtainPayRequestData(payRequest);
        String mixedPayDetailJson = ApiFactory.getInstance().getGson().toJson(payRequest.mixedList);
        parameters.put("mixedPayDetailJson", mixedPayDetailJson);
        //设置版本号
        parameters.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        putSign(parameters);

        ApiFactory.getInstance().getPayApi().mixedPay(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OrderDetailInfo>() {
                    @Override
                    public void onNext(OrderDetailInfo data) {
                        codePayResponse(payRequest.outTradeNo, data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        showToast("支付失败" + e.getMessage());
                    }
                });
    }


    //处理支付返回结果
    private void codePayResponse(String tradeNo, OrderDetailInfo result) {
        //关闭弹窗
        closeLoading();
        // Shared reply handler of the code and mixed payments. Success clears outTradeNo so the
        // next payment gets a new number. A failure that still carries outTradeNo is treated as
        // payment in progress: the number is kept and the view is sent to onPay to wait.
        isPaySucceed = result.isSucceed();
        if (isPaySucceed) {
            // Cleared so the next payment starts with a new trade number.
            outTradeNo = null;
            //支付成功
            if (isViewAttached()) {
                mNewSi_pay = NewSi_Pay.create(result);
                getView().onPay(tradeNo, null);
            }

        } else {
            //支付失败
            if (!UIUtils.isEmpty(result.subMsg)) {
                showToast(result.subMsg);
            } else {
                showToast(result.msg);
            }
            //如果 结果返回的是用户支付中,显示弹窗处理支付中,不能进行撤销和关闭
            if (!UIUtils.isEmpty(result.outTradeNo)) {
                // The loading dialog reopens with the waiting text while the view handles the
                // pending order.
                showLoading("支付中,请稍等...", true);
                if (isViewAttached()) {
                    getView().onPay(tradeNo, null);
                }
            } else {
                // No number came back, so the next attempt makes a new one.
                outTradeNo = null;
            }
        }
    }

    /**
     * 封装支付的公用参数
     */
    private HashMap<String, String> obtainPayRequestData(PayRequest payRequest) {
        // Builds the unsigned common map for code and mixed payments; callers add their own fields
        // and then sign. It reuses outTradeNo when set and otherwise makes and stores a new one,
        // writing it into payRequest too. discountAmount comes from payRequest when above 0, then
        // manualAmt replaces it.
        HashMap<String, String> parameters = initParameters();
        // The request takes the stored number, so a number made earlier in the flow is kept.
        payRequest.outTradeNo = outTradeNo;
        if (TextUtils.isEmpty(payRequest.outTradeNo)) {
            outTradeNo = createOutTradeNo();
            payRequest.outTradeNo = outTradeNo;
        }
        //保存当前订单
        parameters.put("outTradeNo", outTradeNo);
        parameters.put("totalAmount", "" + payRequest.totalAmount);

        //update加油 外系统单号
        if (!TextUtils.isEmpty(serviceOrderNo)) {
            parameters.put("serviceOrderNo", serviceOrderNo);
        }
        if (!TextUtils.isEmpty(appExtNo)) {
            //外系统编号
            parameters.put("appExtNo", appExtNo);
        }

        if (!UIUtils.isEmpty(payRequest.physicalCardUid)) {
            parameters.put("physicalCardUid", payRequest.physicalCardUid);
        }
        // 0 or below leaves discountAmount out, unless manualAmt supplies it below.
        if (payRequest.discountAmount > 0) {
            parameters.put("discountAmount", "" + payRequest.discountAmount);
        }

        //加油门店订单来源为20
        operator = queryLatestOperator();
        if (operator != null && operator.iSGasStation()) {
            parameters.put("orderSource", "20");
        }

        //获取手动抹零的数据
        if (!TextUtils.isEmpty(manualAmt)) {
            parameters.put("discountAmount", manualAmt);
        }
        // oilCardId is the card chosen by the last card lookup; it becomes memberTypeCardNo.
        if (!TextUtils.isEmpty(oilCardId)) {
            parameters.put("memberTypeCardNo", oilCardId);
        }

        if (!TextUtils.isEmpty(payRequest.authCode)) {
            parameters.put("authCode", payRequest.authCode);
        }

        if (payRequest.unDiscountAmount > 0) {
            parameters.put("unDiscountAmount", "" + payRequest.unDiscountAmount);
        }

        //处理插入备注传入
        if (!UIUtils.isEmpty(mOrderRemark)) {
            parameters.put("orderRemark", mOrderRemark);
        }
        //服务员
        OperatorInfo operatorInfo = queryLatestOperator();
        // A blank operatorId falls back to the current operator.
        if (!TextUtils.isEmpty(payRequest.operatorId)) {
            parameters.put("operatorId", payRequest.operatorId);
        } else {
            parameters.put("operatorId", operatorInfo.getOperatorId());
        }
        if (!TextUtils.isEmpty(goodsDetailArray)) {
            parameters.put("goodsDetail", goodsDetailArray);
        }


        //加油 获取选中的油枪
        if (selectOilGun != null && !TextUtils.isEmpty(selectOilGun.oilGunNum)) {
            parameters.put("terminalId", selectOilGun.oilGunNum);
            parameters.put("terminalName", selectOilGun.oilGunNum + "号枪");
        }


        if (payRequest.memberId != 0) {
            parameters.put("memberId", "" + payRequest.memberId);
        }

        //会员支付密码
        if (!TextUtils.isEmpty(payRequest.memberPayPsw)) {
            parameters.put("memberPayPsw", payRequest.memberPayPsw);
        }

        // The final orderSource is 20 for gas-station operators and 2 otherwise, including when no
        // operator is found.
        operator = queryLatestOperator();
        if (operator != null && operator.iSGasStation()) {
            parameters.put("orderSource", "20");
        } else {
            parameters.put("orderSource", "2");
        }
        parameters.put("sysSource", "2");

        return parameters;
    }

    /**
     * 现金支付
     *
     * @param fee          金额
     * @param waiterId     服务人员id
     * @param operatorName 操作人
     */
    public void cashPay(String fee, String waiterId, String operatorName) {
        // Sends a cash payment with a fresh trade number; orderSource is always 20 here, and on
        // success the server's reply is completed with local fields before going to onCashPay.
        showLoading();
        HashMap<String, String> parameters = initParameters();
        String tradeNo = createOutTradeNo();
        parameters.put("outTradeNo", tradeNo);
        // The loading dialog opened above is closed again before returning on empty input.
        if (UIUtils.isEmpty(fee)) {
            closeLoading();
            showToast("输入金额不能为空!");
            return;
        }
        // The amount text is sent as entered, without two-decimal formatting.
        parameters.put("totalAmount", fee);

        //获取手动抹零的数据

        if (!TextUtils.isEmpty(manualAmt)) {
            parameters.put("discountAmount", manualAmt);
        }

        //处理插入备注传入
        if (!UIUtils.isEmpty(mOrderRemark)) {
            parameters.put("orderRemark", mOrderRemark);
        }
        if (!TextUtils.isEmpty(goodsDetailArray)) {
            parameters.put("goodsDetail", goodsDetailArray);
        }
        if (memberId != 0) {
            parameters.put("memberId", "" + memberId);
        }
        parameters.put("sysSource", "2");

        //服务员
        OperatorInfo operatorInfo = queryLatestOperator();
        if (!TextUtils.isEmpty(waiterId)) {
            parameters.put("operatorId", waiterId);
        } else {
            parameters.put("operatorId", operatorInfo.getOperatorId());
        }
        //加油订单来源
        parameters.put("orderSource", "20");

        //加油 获取选中的油枪
        if (selectOilGun != null && !TextUtils.isEmpty(selectOilGun.oilGunNum)) {
            parameters.put("terminalId", selectOilGun.oilGunNum);
            parameters.put("terminalName", selectOilGun.oilGunNum + "号枪");
        }

        if (!TextUtils.isEmpty(serviceOrderNo)) {
            //外系统单号
            parameters.put("serviceOrderNo", serviceOrderNo);
        }

        //设置版本号
        parameters.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        putSign(parameters);

        ApiFactory.getInstance().getPayApi().cashPay(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<OrderDetailInfo>() {
                    @Override
                    public void onNext(OrderDetailInfo result) {
                        //关闭弹窗
                        closeLoading();
                        isPaySucceed = result.isSucceed();
                        if (isPaySucceed) {
                            //支付成功
                            if (isViewAttached()) {
                                // The receipt's type, operator, names and time are overwritten
                                // with local values; operatorId becomes waiterId even when that is
                                // blank.
                                result.setTotalAmount(SomeUtils.keepTwoSecimalDou(fee));
                                result.payType = "CASH";
                                result.operatorId = waiterId;
                                result.cashierName = operatorName;
                                result.merchantCode = queryLatestOperator().merchantCode;
                                result.merchantName = queryLatestOperator().merchantName;

                                String curTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
                                result.payTime = curTime;
                                //如果备注不为空 设置备注
                                if (!TextUtils.isEmpty(mOrderRemark)) {
                                    result.orderRemark = mOrderRemark;
                                }
                                result.outTradeNo = tradeNo;
                                mNewSi_pay = NewSi_Pay.create(result);
                                getView().onCashPay(result);
                            }

                        } else {
                            //支付失败
                            if (!UIUtils.isEmpty(result.subMsg)) {
                                showToast(result.subMsg);
                            } else {
                                showToast(result.msg);
                            }
                            //如果 结果返回的是用户支付中,显示弹窗处理支付中,不能进行撤销和关闭
                            if (!UIUtils.isEmpty(result.outTradeNo)) {
                                // A reply still carrying outTradeNo sends the view to the waiting
                                // path with the local trade number.
                                showLoading("支付中,请稍等...", true);
                                if (isViewAttached()) {
                                    getView().onPay(tradeNo, null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("支付失败" + e.getMessage());
                        closeLoading();
                    }
                });
    }

    //通过授权码支付使用会员信息
    public void payAuthCode(long memberId, String fee, String waiterId) {
        // Requests a payment auth code for a member and, on success, pays with it; the reply's
        // payAuthCode becomes the request's authCode.
        HashMap<String, Object> parameters = new HashMap<>();
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        parameters.put("random", String.valueOf(new Random().nextInt()));
        parameters.put("appId", operator.appId);
        parameters.put("memberId", memberId);

        // iSSm operators also send shopNo, which the server uses for the payment.
        if (operator != null && operator.iSSm() && !TextUtils.isEmpty(operator.getMerchantCode())) {
            //强制SM用户使用SM storeID 支付
            parameters.put("shopNo", operator.getMerchantCode());
        }
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));

        ApiFactory.getInstance().getMemberApi().payAuthCode(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo data) {
                        // Failure shows subMsg, or msg when subMsg is empty.
                        if (data.succeed()) {
                            PayRequest payRequest = new PayRequest();
                            payRequest.authCode = data.payAuthCode;
                            payRequest.operatorId = waiterId;
                            payRequest.memberId = memberId;
                            payRequest.totalAmount = NumTool.formatByTwo(fee);
                            pay(payRequest);
                        } else {
                            showToast(TextUtils.isEmpty(data.subMsg) ? data.msg : data.subMsg);
                        }
                    }
                });
    }

    //通过授权码支付使用会员信息
    public void payAuthCode(long memberId, String fee, String waiterId, String memberPayPsw) {
        // Like the previous overload, but also sends the member password and applies the recharge
        // rules before paying.
        HashMap<String, Object> parameters = new HashMap<>();
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        parameters.put("random", String.valueOf(new Random().nextInt()));
        parameters.put("appId", operator.appId);
        parameters.put("memberId", memberId);

        if (operator != null && operator.iSSm() && !TextUtils.isEmpty(operator.getMerchantCode())) {
            //强制SM用户使用SM storeID 支付
            parameters.put("shopNo", operator.getMerchantCode());
        }
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));

        ApiFactory.getInstance().getMemberApi().payAuthCode(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo data) {
                        if (data.succeed()) {
                            PayRequest payRequest = new PayRequest();
                            payRequest.authCode = data.payAuthCode;
                            payRequest.operatorId = waiterId;
                            payRequest.memberId = memberId;
                            payRequest.totalAmount = NumTool.formatByTwo(fee);
                            if (!TextUtils.isEmpty(memberPayPsw)) {
                                payRequest.memberPayPsw = memberPayPsw;
                            }

                            //存在充值优惠时
                            if (doRechargeDiscount != null) {
                                //抵扣金额
                                double deductionAmount = 0;
                                if (cardDetailsBean != null) {
                                    // Remaining recharge is rechargeAmt minus consumeAmt to two
                                    // places: 200 and 150 give 50. With getMix() 1, an amount of
                                    // 80 goes to toLockScanPay, while 40 pays directly.
                                    deductionAmount = BigDecimalUtils.subtractDouble(cardDetailsBean.getRechargeAmt(), cardDetailsBean.getConsumeAmt(), 2);
                                }
                                //能划扣 并且小于 总金额

                                if (doRechargeDiscount.getMix() == 1 && deductionAmount > 0 && deductionAmount < payRequest.totalAmount) {

                                    //当即划扣大于0 小于 要支付的钱 跳转混合付款页
                                    getView().toLockScanPay();
                                    // Returning here means no payment is sent; the lock-scan page
                                    // takes over.
                                    return;

                                }

                            } else if (cardDetailsBean != null && cardDetailsBean.getActivityId() == 789) {
                                //活动789时使用该卡号支付
                                oilCardId = cardDetailsBean.getCardNo();
                            }
                            // Reached after the activity-789 rule has possibly set oilCardId, so
                            // that card number is sent as memberTypeCardNo.
                            pay(payRequest);
                        } else {
                            showToast(TextUtils.isEmpty(data.subMsg) ? data.msg : data.subMsg);
                        }
                    }
                });
    }

    //通过实体卡获取授权码支付
    public void payAuthCode(String cardUid, String memberTypeCardNo, String fee, String waiterId) {
        // Requests an auth code through a physical card and card number instead of a member id,
        // then pays with it.
        HashMap<String, Object> parameters = new HashMap<>();
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        parameters.put("random", String.valueOf(new Random().nextInt()));
        parameters.put("appId", operator.appId);
        parameters.put("physicalCardUid", cardUid);
        parameters.put("memberTypeCardNo", memberTypeCardNo);

        if (operator != null && operator.iSSm() && !TextUtils.isEmpty(operator.getMerchantCode())) {
            //强制SM用户使用SM storeID 支付
            parameters.put("shopNo", operator.getMerchantCode());
        }
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));

        ApiFactory.getInstance().getMemberApi().payAuthCode(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo data) {
                        if (data.succeed()) {
                            PayRequest payRequest = new PayRequest();
                            payRequest.authCode = data.payAuthCode;
                            payRequest.operatorId = waiterId;
                            payRequest.totalAmount = NumTool.formatByTwo(fee);
                            // No memberId is set, so the payment map omits it and sends
                            // physicalCardUid instead.
                            payRequest.physicalCardUid = cardUid;
                            pay(payRequest);
                        } else {
                            showToast(TextUtils.isEmpty(data.subMsg) ? data.msg : data.subMsg);
                        }
                    }
                });
    }


    //通过卡UID查询会员
    public void getMemberByCardUid(String tag, String passPort) {
        // Finds the member owning a physical card UID and hands the member and passPort to the
        // view.
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = initParameters();
        parameters.put("physicalCardUid", tag);
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));
        ApiFactory.getInstance().getMemberApi().getMember(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MemberInfo>() {
                    @Override
                    public void onNext(MemberInfo data) {
                        if (data.succeed() && data.member != null) {
                            getView().getMemberByCardUidSuccess(data.member, passPort);
                        } else {
                            showToast(TextUtils.isEmpty(data.subMsg) ? data.msg : data.subMsg);
                        }
                    }


                });
    }

    /**
     * 获取全部副卡信息
     *
     * @param max 搜索关键字
     */
    public void getLikeSelectMemberDetails(String max) {
        // Searches the physical cards, optionally by keyword; merchantCode is set from the latest
        // operator before signing.
        showLoading();
        HashMap<String, String> parameters = initParameters();
        if (!TextUtils.isEmpty(max)) {
            parameters.put("searchKeyword", max);
        }
        parameters.put("merchantCode", GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator().getMerchantCode());
        putSign(parameters);
        ApiFactory.getInstance().getMemberApi().getMemberPhysicalCardList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XjlObserver<SecondaryCardManageInfo>() {
                    @Override
                    public void onNext(SecondaryCardManageInfo data) {
                        closeLoading();
                        if (data.succeed()) {
                            if (isViewAttached()) {
                                getView().getAllSecondaryCard(data.getPhysicalCardList());
                            }
                        } else {
                            if (!TextUtils.isEmpty(data.msg)) {
                                showToast(data.msg);
                            }
                        }

                    }
                });

    }

    //礼品卡支付发起
    public void toPayGiftCardPay(String memberTypeCardNo, String fee, String waiterId, String operatorName, String payType) {

        // Pays through the customPay endpoint with a gift card identified by memberTypeCardNo and
        // a fresh trade number. operatorId rules differ from customToPay: gas-station stores send
        // waiterId only when it is set, and other stores send none.
        showLoading();
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = XjlShhtPresenter.initParameters();

        String tradeNo = createOutTradeNo();
        parameters.put("memberTypeCardNo", memberTypeCardNo);
        parameters.put("outTradeNo", tradeNo);
        parameters.put("totalAmount", fee);
        if (!TextUtils.isEmpty(goodsDetailArray)) {
            parameters.put("goodsDetail", goodsDetailArray);
        }

        parameters.put("orderSource", "20");
        //加油 获取选中的油枪

        OperatorInfo operatorInfo = queryLatestOperator();
        // Non-station operators switch orderSource to 2, and only non-store ones send the operator
        // id.
        if (operatorInfo.iSGasStation()) {
            //加油
            if (operatorInfo.isStore()) {
                if (!TextUtils.isEmpty(waiterId)) {
                    parameters.put("operatorId", waiterId);
                }

            } else {
                parameters.put("operatorId", operatorInfo.getOperatorId());
            }

            if (selectOilGun != null && !TextUtils.isEmpty(selectOilGun.oilGunNum)) {
                parameters.put("terminalId", selectOilGun.oilGunNum);
                parameters.put("terminalName", selectOilGun.oilGunNum + "号枪");
            }

        } else {
            parameters.put("orderSource", "2");
            if (!isStore()) {
                parameters.put("operatorId", operatorInfo.getOperatorId());
            }

        }

        if (!TextUtils.isEmpty(manualAmt)) {
            // The manual discount also needs manualDiscount true on this path.
            parameters.put("adjustDiscountAmt", manualAmt);
            //手动抹零需要传入标记
            parameters.put("manualDiscount", "true");
        }


        parameters.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));

        // Success builds the receipt locally as customToPay does; an error also closes the loading
        // dialog.
        ApiFactory.getInstance().getMemberApi().customPay(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CustomPayDetailsInfo>() {
                    @Override
                    public void onNext(CustomPayDetailsInfo result) {
                        //关闭弹窗
                        closeLoading();
                        isPaySucceed = result.isSucceed();
                        if (isPaySucceed) {
                            //支付成功
                            if (isViewAttached()) {
                                OrderDetailInfo detailInfo = new OrderDetailInfo();
                                detailInfo.setTotalAmount(SomeUtils.keepTwoSecimalDou(fee));
                                //支付方式
                                detailInfo.payType = payType;
                                detailInfo.outTradeNo = tradeNo;
                                //操作人
                                detailInfo.operatorName = operatorName;
                                detailInfo.operatorId = waiterId;
                                detailInfo.merchantCode = queryLatestOperator().merchantCode;
                                detailInfo.merchantName = queryLatestOperator().merchantName;
                                //返回的原对象
                                detailInfo.receiptAmount = result.getReceiptAmount();
                                detailInfo.discountAmount = result.getDiscountAmount();
                                detailInfo.orderGivePoint = String.valueOf(result.getOrderGivePoint());

                                String curTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
                                detailInfo.payTime = curTime;

                                //备注
                                if (!TextUtils.isEmpty(mOrderRemark)) {
                                    detailInfo.orderRemark = mOrderRemark;
                                }
                                detailInfo.outTradeNo = tradeNo;
                                mNewSi_pay = NewSi_Pay.create(detailInfo);
                                getView().onPay(tradeNo, null);
                            }

                        } else {
                            //支付失败
                            if (!UIUtils.isEmpty(result.subMsg)) {
                                showToast(result.subMsg);
                            } else {
                                showToast(result.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        showToast("自定义支付失败!" + e.getMessage());
                    }
                });
    }

    // 查询单个礼品卡折扣优惠信息
    public void getGiftCardDetails(String cardNo) {
        // Loads discount details for one gift card; merchantCode is removed before signing.
        showLoading();

        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = initParameters();

        if (parameters.containsKey("merchantCode")) {
            parameters.remove("merchantCode");
        }


        parameters.put("physicalCardNo", cardNo);
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operator.key));
        ApiFactory.getInstance().getMemberApi().getGiftCardDetail(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<GiftCardTypeDetailsInfo>() {
                    @Override
                    public void onNext(GiftCardTypeDetailsInfo data) {
                        closeLoading();
                        if (data != null && data.succeed()) {
                            getView().getGiftCardDetails(data.getDetail(), cardNo);
                        } else {
                            showToast(data.subMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                    }
                });
    }

    // 判断支付是否成功;
    public boolean isPaySucceed() {
        // Reflects the latest payment reply handled by customToPay, codePayResponse, cashPay or
        // toPayGiftCardPay.
        return isPaySucceed;
    }

}
