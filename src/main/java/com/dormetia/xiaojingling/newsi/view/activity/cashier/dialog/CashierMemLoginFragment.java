/*
 * Runs the member-card payment dialog of the cashier. A card tap or a keyed card number looks up
 * the member, then a chain of signed network calls runs in turn, each started from the previous
 * call's success handler: card details, cashier discounts, the member's card balance for the
 * selected oil type, and the recharge activities that apply. Results land in shared fields
 * (member, bean, info, oilCardId, memberCardName, memberCardPrice, doRechargeDiscount) and in the
 * two adapter lists, which later steps read, so the chain must finish in order before paying.
 * Choosing an activity recomputes the amount to pay. Paying first fetches an auth code, then posts
 * a pay request built from the order, the card and any recharge discount, and reports the outcome
 * through OnLoginListener.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilDetailsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilEngineEntity;
import com.dormetia.xiaojingling.newsi.model.bean.OilPhysicalCardDetailsBean;
import com.dormetia.xiaojingling.newsi.model.bean.UserTypeCardListInfo;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.CashierDiscountCoupon;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.CashierDiscountInfo;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.DiscountShowBean;
import com.dormetia.xiaojingling.newsi.model.bean.cashier.GoodsDirectReductions;
import com.dormetia.xiaojingling.newsi.model.bean.oil.OilGun;
import com.dormetia.xiaojingling.newsi.model.bean.request.PayRequest;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.utils.EncryptionUtil;
import com.dormetia.xiaojingling.newsi.utils.InputMethodUtil;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.utils.NumTool;
import com.dormetia.xiaojingling.newsi.utils.ScreenUtil;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.utils.ToastUtil;
import com.dormetia.xiaojingling.newsi.utils.ViewClickUtil;
import com.dormetia.xiaojingling.newsi.utils.cardreader.CardReadCallBack;
import com.dormetia.xiaojingling.newsi.utils.cardreader.CardReaderUtil;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter.DiscountShowAdapter;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter.LockDiscountShowAdapter;
import com.dormetia.xiaojingling.newsi.view.entity.DoRechargeDiscount;
import com.dormetia.xiaojingling.newsi.view.entity.LockActivityPayEntity;
import com.dormetia.xiaojingling.newsi.view.widget.CustomProgressDialog_NoAnimation;
import com.dormetia.xiaojingling.newsi.view.widget.KeyboardSimpleView;
import com.evtevex.utils.SystemUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Dialog fragment styled full-screen in onCreate but sized to part of the screen in onCreateView;
 * the pay button goes through View.OnClickListener, while the close and delete buttons go through
 * ButterKnife bindings.
 */
public class CashierMemLoginFragment extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.editView_member_code)
    EditText editTextMemberCode;
    @BindView(R.id.member_login_keyboard)
    KeyboardSimpleView keyboardView;
    @BindView(R.id.member_login_input_val)
    TextView loginInput;
    @BindView(R.id.ll_member_details)
    LinearLayout ll_member_details;
    @BindView(R.id.tv_member_name)
    TextView tv_member_name;
    @BindView(R.id.tv_member_phone)
    TextView tv_member_phone;
    @BindView(R.id.tv_card_name)
    TextView tv_card_name;
    @BindView(R.id.iv_tie_card)
    ImageView iv_tie_card;
    @BindView(R.id.cashier_discount_list)
    RecyclerView discountList;
    @BindView(R.id.lock_activity_list)
    RecyclerView lock_activity_list;
    @BindView(R.id.tv_to_pay)
    TextView tv_to_pay;
    private View parentView = null;
    private Unbinder unbinder = null;
    private CustomProgressDialog_NoAnimation mProgressDialog;
    /**
     * Created in initView and stopped in onDestroy; its findCard callback feeds the physical card
     * UID into the member lookup.
     */
    CardReaderUtil cardReaderUtil;
    /**
     * Member returned by the card UID lookup; its memberId is read when loading recharge
     * activities and when the balance row is chosen.
     */
    MemberBeanInfo member;
    /**
     * Card details for the current card. Once set, the keyboard's confirm key checks a password
     * against it instead of looking up a card, and the pay button can pay.
     */
    OilPhysicalCardDetailsBean bean;
    /**
     * Goods detail string from the caller, sent as goodsDetail to both discount queries when
     * non-empty.
     */
    private String discountRequestGoodsResult;
    Gson gson;
    /**
     * Latest successful cashier discount result; its totalFavorPrice is subtracted from the order
     * amount for the balance row.
     */
    CashierDiscountInfo info;
    /**
     * Card number of the member card whose oil type matches the selected gun, or empty when none
     * matched; sent as memberTypeCardNo in the pay request.
     */
    private String oilCardId;
    private DiscountShowAdapter adapter;
    private LockDiscountShowAdapter lockAdapter;
    private OilGun selectOilGun;
    /**
     * Name and balance of that matching card; a non-empty name is what makes the balance row
     * appear in the activity list.
     */
    private String memberCardName;
    private double memberCardPrice;
    OilEngineEntity.GasStationTradeRecordVoListBean dataBean;
    /**
     * JSON list of goods from the caller; its first element supplies the goods fields of the
     * recharge discount query, and the whole string is sent as goodsDetail when paying.
     */
    private String goodsDetailArray;
    /**
     * Result of the last successful recharge discount query, or null when the balance row is
     * chosen or the query failed; pay copies its fields into the request only when it is non-null.
     */
    DoRechargeDiscount doRechargeDiscount;
    private LockDiscountShowAdapter.setOnActivityCheckedListener checkedListener;
    /**
     * Backing list shared with lockAdapter; positions reported by the adapter index into it, so
     * changes to it need a notify or setNewInstance call to show.
     */
    List<LockActivityPayEntity.ItemsBean> items = new ArrayList<>();
    /**
     * Discount lines shown by adapter; cleared and refilled by each discount result.
     */
    List<DiscountShowBean> listBean = new ArrayList<>();
    /**
     * Receives pay success and cancel or failure; it is null after the no-argument constructor,
     * hence the null checks before each call.
     */
    private OnLoginListener onLoginListener;

    /**
     * Callback contract with the host screen: onPaySuccess fires after a successful pay, just
     * before the dialog dismisses; onLoginCancelListener fires on the close button and on a pay
     * response that reports failure.
     */
    public interface OnLoginListener {
        void onLoginCancelListener();

        void onPaySuccess();
    }

    /**
     * Leaves every injected value null, so flows that read dataBean or selectOilGun need the other
     * constructor.
     */
    public CashierMemLoginFragment() {

    }

    /**
     * Stores the caller's order state as given; the strings are parsed only when a discount or pay
     * request is built.
     */
    public CashierMemLoginFragment(OnLoginListener onLoginListener, String discountRequestGoodsResult, OilGun selectOilGun, OilEngineEntity.GasStationTradeRecordVoListBean dataBean, String goodsDetailArray) {
        this.onLoginListener = onLoginListener;
        this.discountRequestGoodsResult = discountRequestGoodsResult;
        this.selectOilGun = selectOilGun;
        this.dataBean = dataBean;
        this.goodsDetailArray = goodsDetailArray;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One Gson serves every JSON parse in this fragment; it is created here, before initView
        // runs and before any response handler can use it.
        gson = new Gson();
        parentView = inflater.inflate(R.layout.fragment_member_login, null);
        //绑定ButterKnife
        unbinder = ButterKnife.bind(this, parentView);

        Dialog selectDialog = getDialog();
        Window selectWindow = getDialog().getWindow();
        WindowManager.LayoutParams selectParams = selectWindow.getAttributes();
        // Sizes the window relative to the screen; for example, a 1920 by 1080 screen gives a
        // window 1152 wide and 1026 high.
        selectParams.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.60);
        selectParams.height = (int) (ScreenUtil.getScreenHeight(getContext()) * 0.95);
        selectParams.gravity = Gravity.CENTER;
        selectWindow.setAttributes(selectParams);

        // Together with the key listener below, this leaves the dialog closable only through its
        // own buttons and the pay result.
        selectDialog.setCancelable(false);
        //点击外部不消失
        selectDialog.setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes it so the dialog stays open; other keys return
        // false and get normal handling.
        selectDialog.setOnKeyListener((dialog, keyCode, event) -> {
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        this.initView();
        return parentView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The full-screen style is set in onCreate, before the dialog is built for onCreateView.
        super.onCreate(savedInstanceState);
        /**
         * 设置对话框全屏显示
         */
        setStyle(STYLE_NORMAL, R.style.FullScreenStyle);

    }

    /**
     * Shows one reused progress dialog; when called off the main thread the work is posted to the
     * main looper, because the dialog may only be touched there.
     */
    public void showLoading() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mProgressDialog == null) {
                mProgressDialog = new CustomProgressDialog_NoAnimation(getContext());
            }
                // Touching outside dismisses the progress dialog, but the request behind it keeps
                // running.
                mProgressDialog.setCanceledOnTouchOutside(true);
                mProgressDialog.show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog == null) {
                        mProgressDialog = new CustomProgressDialog_NoAnimation(getContext());
                    }
                    mProgressDialog.setCanceledOnTouchOutside(true);
                    mProgressDialog.show();
                }
            });
        }
    }

    /**
     * Mirrors showLoading: dismisses on the main thread directly or by posting, and does nothing
     * when no progress dialog was ever created.
     */
    public void closeLoading() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Wires the pay button, the activity-selection callback, both lists, the on-screen keyboard
     * and the card reader; it must run after ButterKnife binds the views, since most steps touch a
     * bound view.
     */
    public void initView() {
        tv_to_pay.setOnClickListener(this);

        // Called by lockAdapter when the user picks a row. The row with activity id 666 is the
        // balance row added in getMemberRechargeDiscountListSuccess; every other row is a recharge
        // activity.
        checkedListener = new LockDiscountShowAdapter.setOnActivityCheckedListener() {
            @Override
            public void setOnActivityChecked(int position) {
                // For a recharge activity, the check mark is set only in the response handler of
                // doRechargeDiscount, after the new amount is known, so all rows are unchecked
                // first.
                if (items.get(position).getActivityId() != 666) {
                    cleanCheck();
                    doRechargeDiscount("" + items.get(position).getId(), position);
                } else {
                    //清空自定义释放数据、我们只提交优惠券、直降相关信息
                    doRechargeDiscount = null;
                    // Choosing the balance row drops any recharge discount and reloads plain
                    // cashier discounts for the full amount with payType 2.
                    getCashierDiscountInfo(dataBean.getAmount(), "0", "" + member.memberId, "2");

                    // The amount to pay is the order amount minus info's total favor price, each
                    // kept to two decimals; for example, 200.00 minus 15.50 gives "184.50", which
                    // is stored on the tapped row.
                    String discount = SomeUtils.keepTwoSecimalStr(
                            SomeUtils.keepTwoSecimalDou(dataBean.getAmount()) - SomeUtils.keepTwoSecimalDou(info.getTotalFavorPrice()));

                    items.get(position).setConsumptionAmount(Double.parseDouble(discount));

                    cleanCheck();
                    items.get(position).setCheck(true);
                    lockAdapter.notifyDataSetChanged();
                }
            }
        };

        discountList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DiscountShowAdapter();
        discountList.setAdapter(adapter);

        //使用锁定活动
        lock_activity_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // lockAdapter holds the items list itself, so later clear and add calls on items show up
        // after a notify.
        lockAdapter = new LockDiscountShowAdapter(items, checkedListener);
        lock_activity_list.setAdapter(lockAdapter);

        keyboardView.setBottomLeftKeyText("确定");
        keyboardView.setBottomRightKeyText("返回");
        //不能输入小数点
        keyboardView.setPointEnable(false);
        //关闭输入限制
        keyboardView.setLimitNum(false);
        // Keyboard input is mirrored into loginInput. Before a card is found the value is a number
        // to look up; afterwards, for a card with a password, it is that password.
        keyboardView.setOnCountKeyboardItemClickListener(new KeyboardSimpleView.OnCountKeyboardItemClickListener() {

            @Override
            public void onCountKeyboardItemClick(int num, boolean isDelete, boolean isDoubleDelete, String curInput) {
                // Caps input at 11 characters: when the input grows past 11, keyDelete removes the
                // last key again, so a 12th digit does not stay.
                if (!TextUtils.isEmpty(curInput) && curInput.length() > 11) {
                    keyboardView.keyDelete();
                } else {
                    Log.e("TAG", "onCountKeyboardItemClick");

                    if (TextUtils.isEmpty(curInput)) {
                        //无数据
                        loginInput.setText("");
                    } else {
                        loginInput.setText("" + curInput);
                    }
                }
            }

            @Override
            public void onKeyboardOkClick(String curInput) {
                Log.e("TAG", "onKeyboardOkClick");
                // Empty input is ignored. With card details present the input is a password;
                // otherwise it is sent to the member lookup as a physical card UID.
                if (!TextUtils.isEmpty(curInput)) {
                    if (bean != null) {
                        // The MD5 of the typed digits is compared with the card's stored password;
                        // a mismatch clears the keyboard so the next try starts empty.
                        if (EncryptionUtil.md5(curInput).equals(bean.getUserPassword())) {
                            // Pays the full order amount of dataBean with the found card.
                            payAuthCode(bean.getPhysicalCardUid(), bean.getCardNo(), String.valueOf(dataBean.getAmount()));
                        } else {
                            keyboardView.cleanData();
                            ToastUtil.showToast("密码错误请重新输入!");
                        }
                    } else {
                        if (!TextUtils.isEmpty(curInput)){
                            getMemberByCardUid(curInput);
                        }
                    }
                }
            }

            @Override
            public void onKeyBoardCancel() {
                // Dismisses without calling onLoginCancelListener, unlike the close button.
                CashierMemLoginFragment.this.dismiss();
            }

        });

        // Each card the reader reports with a non-empty UID starts a fresh member lookup, even
        // while a member is already shown.
        cardReaderUtil = new CardReaderUtil(getContext(), new CardReadCallBack() {
            @Override
            public void findCard(int cardType, String cardNo, String physicalCardUid) {
                Log.e("findCard", cardNo + "     " + physicalCardUid);
                if (!TextUtils.isEmpty(physicalCardUid)) {
                    getMemberByCardUid(physicalCardUid);
                }
            }

            @Override
            public void resetCard(int cardType, String cardNo) {

            }

            @Override
            public void writeCard(int cardType, String physicalCardUid) {

            }
        });
        // Reading starts as soon as the view is set up and continues until onDestroy stops it.
        cardReaderUtil.startRead(0);
        memberScanUI();
    }

    /**
     * Reloads cashier discounts for the member and refills the discount list from coupons and
     * direct reductions. Unlike getDiscountInfo, it shows no activity discount, does not update
     * info and does not continue the load chain.
     */
    public void getCashierDiscountInfo(String payPrice, String discountPrice, String memberId, String payType) {
        showLoading();
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = XjlShhtPresenter.initParameters();

        parameters.put("payPrice", payPrice);
        //不参与优惠金额、油品就为0！
        parameters.put("unDiscountAmount", discountPrice);

        parameters.put("memberId", memberId);
        parameters.put("payType", payType);

        if (!TextUtils.isEmpty(this.discountRequestGoodsResult)) {
            parameters.put("goodsDetail", discountRequestGoodsResult);
        }
        // The sign is computed over the map after every other field, including the optional
        // goodsDetail, is in place.
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operatorInfo.key));
        ApiFactory.getInstance().getPayApi()
                .getCashierDiscountInfo(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CashierDiscountInfo>() {
                    @Override
                    public void onNext(CashierDiscountInfo datas) {
                        closeLoading();
                        // On a failed result, the previous discount lines stay shown.
                        if (datas.succeed()) {
                            listBean.clear();
                            //券叠加显示
                            if (ListTool.isNotEmpty(datas.getConpons())) {
                                for (CashierDiscountCoupon information : datas.getConpons()) {
                                    listBean.add(new DiscountShowBean(information.getCouponName(), information.getFavorPrice()));
                                }
                            }
                            //直降加显示
                            if (ListTool.isNotEmpty(datas.getGoodsDirectReductions())) {
                                for (GoodsDirectReductions information : datas.getGoodsDirectReductions()) {
                                    listBean.add(new DiscountShowBean(information.activityName, information.totalDiscountAmt));
                                }
                            }

                            adapter.setNewInstance(listBean);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Unchecks every row in items without notifying; callers notify lockAdapter themselves after
     * setting the new selection.
     */
    public void cleanCheck() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setCheck(false);
        }
    }

    /**
     * Asks the server what a recharge activity changes for this order; the request uses only the
     * first goods entry of goodsDetailArray.
     */
    public void doRechargeDiscount(String activityId, int position) {
        showLoading();
        List<OilDetailsInfo> list = null;
        OilDetailsInfo oilDetailsInfo = null;

        if (!TextUtils.isEmpty(goodsDetailArray)) {
            list = gson.fromJson(goodsDetailArray, new TypeToken<List<OilDetailsInfo>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                oilDetailsInfo = list.get(0);
            }
        }

        // Returns when goodsDetailArray is empty, parses to null or holds no entries; the loading
        // dialog is closed first so it does not stay up, and the row the caller unchecked stays
        // unchecked.
        if (oilDetailsInfo == null) {
            closeLoading();
            return;
        }

        OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();
        HashMap<String, Object> hashMap = new HashMap<>(8);
        // A random int is sent with appId and merchantCode, and all of them are covered by the
        // sign added last.
        hashMap.put("random", String.valueOf(new Random().nextInt()));
        hashMap.put("appId", operator.appId);
        hashMap.put("merchantCode", operator.merchantCode);
        hashMap.put("rechargeId", activityId);   //充值活动ID
        hashMap.put("totalAmount", dataBean.getAmount());   //商品总金额
        hashMap.put("goodsName", oilDetailsInfo.goodsName);     //商品名字
        hashMap.put("goodsId", oilDetailsInfo.goodsId);     //商品ID
        hashMap.put("goodsWeight", oilDetailsInfo.goodsWeight);     //商品重量
        hashMap.put("price", oilDetailsInfo.price);     //商品价格
        hashMap.put("consumeScene", "0");   //消费场景
        hashMap.put("sign", SignUtils.getParametersToString1(hashMap, operator.key));
        ApiFactory.getInstance().getPayApi().doRechargeDiscount(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DoRechargeDiscount>() {
                    @Override
                    public void onNext(DoRechargeDiscount doRechargeDiscount) {
                        closeLoading();
                        if (doRechargeDiscount.succeed()) {
                            try {
                                // Stored before parsing so a later pay carries this activity's
                                // discount fields, even if the parsing below throws.
                                CashierMemLoginFragment.this.doRechargeDiscount = doRechargeDiscount;
                                listBean.clear();

                                if (doRechargeDiscount != null) {
                                    if (doRechargeDiscount.getDiscountActivityInfo() != null) {
                                        // discountActivityInfo is itself a JSON string, parsed
                                        // again to get the activity name and amount for the single
                                        // discount line.
                                        DoRechargeDiscount.activityInfo information = gson.fromJson(doRechargeDiscount.getDiscountActivityInfo(), DoRechargeDiscount.activityInfo.class);
                                        if (information != null) {
                                            listBean.add(new DiscountShowBean(information.getActivityName(), String.valueOf(information.getDiscountAmount())));
                                        }
                                    }
                                }

                                //优惠显示
                                adapter.setNewInstance(listBean);
                                adapter.notifyDataSetChanged();

                                //处理优惠金额
                                double discountAmount = doRechargeDiscount.getDiscountAmount();
                                if (listBean != null && listBean.size() > 0) {
                                    // The amount to pay is the order amount minus the returned
                                    // discountAmount, minus the shown activity discount, each step
                                    // to two decimals; for example, 200.00 - 10 - 5 gives 185.00.
                                    double subtractDouble = BigDecimalUtils.subtractDouble(SomeUtils.keepTwoSecimalDou(dataBean.getAmount()), discountAmount, 2);
                                    double subtractDouble1 = BigDecimalUtils.subtractDouble(subtractDouble, Double.parseDouble(listBean.get(0).discountVal), 2);
                                    items.get(position).setConsumptionAmount(subtractDouble1);
                                } else {
                                    // Without a parsed activity line, only the returned
                                    // discountAmount is subtracted; for example, 200.00 - 10 gives
                                    // 190.00.
                                    double subtractDouble = BigDecimalUtils.subtractDouble(SomeUtils.keepTwoSecimalDou(dataBean.getAmount()), discountAmount, 2);
                                    items.get(position).setConsumptionAmount(subtractDouble);
                                }

                            } catch (Exception e) {
                                // Any exception in this block is caught here, such as a discount
                                // value that is not a number; the row is still checked below with
                                // whatever amount it held.
                                e.printStackTrace();
                            }
                            // Checked after the amount is set, so one notify shows both.
                            items.get(position).setCheck(true);
                            lockAdapter.notifyDataSetChanged();
                        } else {
                            // On a failed result the selection falls back to the last row, which
                            // is the balance row when one was added, and pay then carries no
                            // recharge discount.
                            CashierMemLoginFragment.this.doRechargeDiscount = null;
                            cleanCheck();
                            if (items != null && items.size() > 0) {
                                items.get(items.size() - 1).setCheck(true);
                            }
                            lockAdapter.notifyDataSetChanged();
                            ToastUtil.showToast("查询优惠失败!请选择其他活动!");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        ToastUtil.showToast("请求请求失败!请重试!");
                        // A network error takes the same fallback as a failed result: no recharge
                        // discount, last row checked.
                        CashierMemLoginFragment.this.doRechargeDiscount = null;
                        cleanCheck();
                        if (items != null && items.size() > 0) {
                            items.get(items.size() - 1).setCheck(true);

                        }
                        lockAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * First step of the load chain: looks up the member by physical card UID and, on success with
     * a member present, moves on to the card details.
     */
    public void getMemberByCardUid(String physicalCardUid) {
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = XjlShhtPresenter.initParameters();
        parameters.put("physicalCardUid", physicalCardUid);
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operatorInfo.key));
        ApiFactory.getInstance().getMemberApi()
                .getMember(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MemberInfo>() {
                    @Override
                    public void onNext(MemberInfo info) {
                        if (info.succeed() && info.member != null) {
                            getMemberByCardUidSuccess(info.member, physicalCardUid);
                        } else {
                            // Shows subMsg when present, else msg.
                            ToastUtil.showToast(TextUtils.isEmpty(info.subMsg) ? info.msg : info.subMsg);
                        }
                    }
                });
    }

    /**
     * Stores member before requesting card details, because later steps read member.memberId.
     */
    private void getMemberByCardUidSuccess(MemberBeanInfo data, String physicalCardUid) {
        member = data;
        getPhysicalCardDetails(physicalCardUid);
        Log.e("TAG", data.toString());
    }

    /**
     * Fetches the card details and passes a successful result on; a failed result only shows a
     * toast.
     */
    public void getPhysicalCardDetails(String physicalCardUid) {
        HashMap<String, String> parameters = XjlShhtPresenter.initParameters();
        parameters.put("physicalCardUid", physicalCardUid);
        // The empty check comes after the map is built but before signing or sending, so an empty
        // UID sends nothing.
        if (TextUtils.isEmpty(physicalCardUid)) {
            return;
        }
        // Unlike most requests here, signing goes through XjlShhtPresenter.putSign rather than
        // SignUtils with the operator key.
        XjlShhtPresenter.putSign(parameters);

        ApiFactory.getInstance().getOilApi()
                .getPhysicalCardDetails(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<OilPhysicalCardDetailsBean>() {
                    @Override
                    public void onNext(OilPhysicalCardDetailsBean oilData) {
                        if (oilData.succeed()) {
                            getPhysicalCardDetailsSuccess(oilData);
                        } else {
                            ToastUtil.showToast(oilData.msg);
                        }
                    }
                });
    }

    /**
     * Stores the card details, switches the UI to the member view, then queries discounts for the
     * order; without dataBean the chain stops here.
     */
    public void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean data) {
        bean = data;
        setMemberData();

        if (dataBean != null) {
            //优惠等后续处理
            getDiscountInfo(dataBean.getAmount(), "0", "" + data.getMemberId(), "2");
        }
    }

    /**
     * Hides the card prompt, shows the member details and sets the input mode by whether the card
     * has a password. Without one, the pay button is shown. With one, the button is hidden and
     * paying happens through the keyboard's confirm key after the password check.
     */
    public void setMemberData() {
        keyboardView.cleanData();
        iv_tie_card.setVisibility(View.GONE);
        ll_member_details.setVisibility(View.VISIBLE);

        if (bean != null) {

            if (TextUtils.isEmpty(bean.getUserPassword())){
                loginInput.setHint("输入会员手机号");
                keyboardView.setBottomLeftKeyText("确定");
                loginInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                tv_to_pay.setVisibility(View.VISIBLE);
            }else {
                loginInput.setHint("请输入密码");
                keyboardView.setBottomLeftKeyText("确定");
                // The password variation masks the typed digits.
                loginInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                tv_to_pay.setVisibility(View.GONE);
            }

            tv_member_name.setText(bean.getMemberName());
            tv_card_name.setText(bean.getCardName());
            tv_member_phone.setText(bean.getMemberMobile());
        }
    }

    /**
     * Loads cashier discounts for the member. On failure it passes null, which
     * getDiscountInfoSuccess ignores, so the chain ends there.
     */
    public void getDiscountInfo(String payPrice, String unDiscountAmount, String memberId, String payType) {
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();

        HashMap<String, String> parameters = XjlShhtPresenter.initParameters();

        parameters.put("payPrice", payPrice);
        parameters.put("unDiscountAmount", unDiscountAmount);
        parameters.put("memberId", memberId);
        parameters.put("payType", payType);

        if (!TextUtils.isEmpty(this.discountRequestGoodsResult)) {
            parameters.put("goodsDetail", discountRequestGoodsResult);
        }
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operatorInfo.key));

        ApiFactory.getInstance().getPayApi()
                .getCashierDiscountInfo(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CashierDiscountInfo>() {
                    @Override
                    public void onNext(CashierDiscountInfo data) {
                        if (data.succeed()) {
                            getDiscountInfoSuccess(data);
                        } else {
                            getDiscountInfoSuccess(null);
                        }
                    }
                });
    }

    /**
     * With a result, stores it as info, refreshes the discount lines, clears the keyboard and
     * continues to the card list; info is set here because the balance row amount reads it later.
     */
    public void getDiscountInfoSuccess(CashierDiscountInfo data) {
        if (data != null) {
            info = data;
            setDiscountInfoData();
            keyboardView.cleanData();

            if (bean != null) {
                // The card details' memberId is a string parsed as a long; a non-numeric value
                // throws here.
                getUserCardPriceList(Long.parseLong(bean.getMemberId()));
            }
        }
    }

    /**
     * Rebuilds the discount list from info: one activity line when an activity name is present,
     * then every coupon, then every direct reduction.
     */
    public void setDiscountInfoData() {
        listBean.clear();

        if (info != null) {

            //活动优惠显示
            if (!TextUtils.isEmpty(info.getActivityName())) {
                DiscountShowBean discountShowBean = new DiscountShowBean();
                discountShowBean.discountName = info.getActivityName();

                // An activity type other than "7" or "8" still adds a line, but with no discount
                // value.
                if ("7".equals(info.getActivityType())) {
                    //打折
                    discountShowBean.discountVal = info.getDiscountFavorPrice();
                } else if ("8".equals(info.getActivityType())) {
                    //满减
                    discountShowBean.discountVal = info.getSubtractFavorPrice();
                }
                listBean.add(discountShowBean);
            }

            if (ListTool.isNotEmpty(info.getConpons())) {
                for (CashierDiscountCoupon information : info.getConpons()) {
                    listBean.add(new DiscountShowBean(information.getCouponName(), information.getFavorPrice()));
                }
            }

            if (ListTool.isNotEmpty(info.getGoodsDirectReductions())) {
                for (GoodsDirectReductions information : info.getGoodsDirectReductions()) {
                    listBean.add(new DiscountShowBean(information.activityName, information.totalDiscountAmt));
                }
            }

            adapter.setNewInstance(listBean);
        }
    }


    /**
     * Loads the member's cards with status 1 and picks the one whose oil type equals the selected
     * gun's. Name, balance and card number stay null, 0 and empty when nothing matches or the
     * result failed.
     */
    public void getUserCardPriceList(long mMemberId) {
        showLoading();
        OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();
        HashMap<String, Object> hashMap = new HashMap<>(8);
        hashMap.put("random", String.valueOf(new Random().nextInt()));
        hashMap.put("appId", operator.appId);
        hashMap.put("memberId", mMemberId);
        hashMap.put("status", 1);
        hashMap.put("sign", SignUtils.getParametersToString1(hashMap, operator.key));
        ApiFactory.getInstance().getPayApi().getUserTypeCardList(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserTypeCardListInfo>() {
                    @Override
                    public void onNext(UserTypeCardListInfo userTypeCardListInfo) {
                        closeLoading();
                        String name = null;
                        double price = 0d;
                        // Reset before the search, so a card number from an earlier member does
                        // not carry over into pay.
                        oilCardId = "";
                        if (userTypeCardListInfo.succeed()) {
                            List<UserTypeCardListInfo.ItemsBean> cardList = userTypeCardListInfo.items;
                            if (cardList != null && cardList.size() > 0) {
                                // The loop does not break, so when several cards match, the last
                                // one wins.
                                for (int i = 0; i < cardList.size(); i++) {
                                    UserTypeCardListInfo.ItemsBean itemsBean = cardList.get(i);
                                    //油品类型一致
                                    if (selectOilGun != null && selectOilGun.classifyItem.oilsType.equals(itemsBean.oilsType)) {
                                        oilCardId = itemsBean.cardNo;
                                        name = itemsBean.cardName;
                                        price = NumTool.formatByTwo(itemsBean.totalBalance);
                                    }
                                }
                            }
                        }
                        // Called even when the result failed, so the chain continues without a
                        // card.
                        getMemberCardPriceSuccess(price, name);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        // On a network error the chain stops here and no activity list is loaded.
                        ToastUtil.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Stores the chosen card, then loads recharge activities for the member and the gun's oil
     * type; member and selectOilGun must both be non-null by now.
     */
    public void getMemberCardPriceSuccess(double price, String cardName) {
        memberCardPrice = price;
        memberCardName = cardName;
        getMemberRechargeDiscountList("" + member.memberId, selectOilGun.getClassifyItem().getOilsType());
    }

    /**
     * Final network step of the load chain; a failed result only shows a toast and leaves the
     * activity list unchanged.
     */
    public void getMemberRechargeDiscountList(String memberId, String oilsType) {
        OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        HashMap<String, String> parameters = XjlShhtPresenter.initParameters();
        parameters.put("memberId", memberId);
        parameters.put("status", "1");
        parameters.put("oilsType", oilsType);
        parameters.put("sign", SignUtils.getParametersToString1(parameters, operatorInfo.key));

        ApiFactory.getInstance().getPayApi()
                .memberRechargeDiscountList(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<LockActivityPayEntity>() {
                    @Override
                    public void onNext(LockActivityPayEntity data) {
                        if (data.succeed()) {
                            getMemberRechargeDiscountListSuccess(data.getItems());
                        } else {
                            ToastUtil.showToast("当前网络问题请求失败!请重试!");
                        }
                    }
                });
    }

    /**
     * Rebuilds items. It keeps only activities whose rules JSON lists a goods number equal to the
     * selected gun's oilsInfoCode, then appends the balance row when a card was found. The
     * incoming list is filtered in place.
     */
    public void getMemberRechargeDiscountListSuccess(List<LockActivityPayEntity.ItemsBean> datas) {

        items.clear();

        boolean contains = false;
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                // Activities with empty rules are dropped.
                if (!TextUtils.isEmpty(datas.get(i).getRules())) {
                    List<LockActivityPayEntity.ItemsBean.GoodsInfo> game = gson.fromJson(datas.get(i).getRules(), new TypeToken<List<LockActivityPayEntity.ItemsBean.GoodsInfo>>() {
                    }.getType());

                    // contains is reset after each match, so each activity is tested on its own.
                    for (int j = 0; j < game.size(); j++) {
                        if (game.get(j).getGoodsNo().equals(selectOilGun.classifyItem.oilsInfoCode)) {
                            contains = true;
                            break;
                        }
                    }
                    if (contains) {
                        contains = false;
                        continue;
                    } else {
                        // After index i is removed, the next element shifts into i, so i is
                        // decremented to test that index again; for example, removing index 1 of
                        // three entries rechecks index 1, which now holds the former third entry.
                        datas.remove(i);
                        i--;
                    }
                } else {
                    datas.remove(i);
                    i--;
                }
            }
        }

        if (datas != null && datas.size() > 0) {
            items.addAll(datas);
        }

        // The balance row exists only when getUserCardPriceList found a matching card name.
        if (!TextUtils.isEmpty(memberCardName)) {
            LockActivityPayEntity.ItemsBean itemsBean = new LockActivityPayEntity.ItemsBean();
            itemsBean.setActivityName(memberCardName + "余额");
            // 666 marks this row as the balance row; the selection listener tests for it.
            itemsBean.setActivityId(666);
            itemsBean.setRechargeAmt(memberCardPrice);
            // Starts checked, so unless another row is chosen, the payment carries no recharge
            // discount.
            itemsBean.setCheck(true);
            // The amount to pay is the order amount minus info's total favor price, to two places;
            // for example, 200 minus 15.5 gives 184.5.
            itemsBean.setConsumptionAmount(SomeUtils
                    .keepTwoSecimalDou(BigDecimalUtils
                            .subtract(dataBean.getAmount(), info.getTotalFavorPrice(), 2)));
            items.add(itemsBean);

        }
        // The balance row sits last, which is the row the failure fallbacks in doRechargeDiscount
        // check.
        lockAdapter.setNewInstance(items);
    }

    /**
     * 扫码输入框禁用软键盘
     */
    private void memberScanUI() {
        // With TYPE_NULL and the soft input disabled, the field takes only hardware key input that
        // ends with Enter.
        editTextMemberCode.setInputType(InputType.TYPE_NULL);
        editTextMemberCode.setFocusable(true);
        editTextMemberCode.setFocusableInTouchMode(true);
        editTextMemberCode.requestFocus();
        InputMethodUtil.disableShowSoftInput(editTextMemberCode);
        editTextMemberCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the send action or an Enter key event; event can be null for IME
                // actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Fast repeats are filtered by ViewClickUtil, keyed on this view's id.
                    if (!ViewClickUtil.isFastDoubleClick(editTextMemberCode.getId())) {
                        // The text is read and cleared inside the block; every path that reaches
                        // here returns true, so the action is consumed.
                        synchronized (editTextMemberCode) {
                            //确保只能被用户点击一次，不会出现两次对象
                            String accountNumber = editTextMemberCode.getText().toString()
                                    .trim();

                            //清空edittext为下一次输入做准备
                            editTextMemberCode.setText("");
                            if (TextUtils.isEmpty(accountNumber)) {
                                return true;
                            }
                        }
                    }
                    return true;
                }
                // Other actions are left to the default handling.
                return false;
            }
        });

        // Resets the prompt to the phone-number hint that setMemberData may later replace.
        setInpuThintText();
    }

    private void setInpuThintText() {
            loginInput.setHint("输入会员手机号");
    }

    /**
     * Requests a pay auth code for the card, then builds a PayRequest with that code, the operator
     * id, the amount to two decimals and the card UID, and hands it to pay.
     */
    public void payAuthCode(String physicalCardUid, String cardNo, String amount) {
        showLoading();
        HashMap<String, Object> hashMap = new HashMap<>();
        OperatorInfo operator = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
        hashMap.put("random", String.valueOf(new Random().nextInt()));
        hashMap.put("appId", operator.appId);
        hashMap.put("physicalCardUid", physicalCardUid);
        hashMap.put("memberTypeCardNo", cardNo);
        hashMap.put("sign", SignUtils.getParametersToString1(hashMap, operator.key));
        // shopNo is added only for operators where iSSm is true and the merchant code is
        // non-empty.
        if (operator != null && operator.iSSm() && !TextUtils.isEmpty(operator.getMerchantCode())) {
            hashMap.put("shopNo", operator.getMerchantCode());
        }
        ApiFactory.getInstance().getMemberApi().payAuthCode(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseInfo>() {
                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        closeLoading();
                        if (baseInfo.succeed()) {
                            PayRequest payRequest = new PayRequest();
                            payRequest.authCode = baseInfo.payAuthCode;
                            payRequest.operatorId = operator.operatorId;
                            payRequest.totalAmount = NumTool.formatByTwo(amount);
                            payRequest.physicalCardUid = physicalCardUid;
                            pay(payRequest);
                        } else {
                            ToastUtil.showToast(TextUtils.isEmpty(baseInfo.subMsg) ? baseInfo.msg : baseInfo.subMsg);
                        }
                    }
                });
    }

    /**
     * Builds the final pay map from the PayRequest, then adds the order number, the recharge
     * discount fields, device info and location, signs it, logs a copy and posts it.
     */
    public void pay(PayRequest mData) {
        HashMap<String, String> parameters = obtainPayRequestData(mData);
        String goodsDetail = parameters.get("goodsDetail");
        String totalAmount = parameters.get("totalAmount");

        // serviceOrderNo is sent only when the order has a number.
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getOrderNo())){
            parameters.put("serviceOrderNo", dataBean.getOrderNo());
        }

        // These puts replace memberTypeCardNo and unDiscountAmount if obtainPayRequestData already
        // set them, so a recharge discount's card number wins over the oil card's.
        if (doRechargeDiscount != null) {
            parameters.put("discountAmount", "" + doRechargeDiscount.getDiscountAmount());
            parameters.put("unDiscountAmount", "" + doRechargeDiscount.getUnDiscountAmount());
            parameters.put("memberTypeCardNo", "" + doRechargeDiscount.getMemberTypeCardNo());
            parameters.put("activityId", "" + doRechargeDiscount.getActivityId());
            parameters.put("rechargeOrderNo", "" + doRechargeDiscount.getRechargeOrderNo());
            parameters.put("discountActivityInfo", "" + doRechargeDiscount.getDiscountActivityInfo());
        }

        // A missing MAC address is sent as an empty string.
        String macAddress = SystemUtils.getMacAddress(XjlApp.app);

        parameters.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        parameters.put("macInfo", TextUtils.isEmpty(macAddress) ? "" : macAddress);
        parameters.put("longitude", String.valueOf(XjlApp.longitude));
        parameters.put("latitudle", String.valueOf(XjlApp.latitude));

        // Signed only after the last field is put, so the sign covers the full map.
        XjlShhtPresenter.putSign(parameters);

        //日志中不输出支付凭证
        HashMap<String, String> logParameters = new HashMap<>(parameters);
        // Only the logged copy drops these credentials; the map that is sent keeps them.
        logParameters.remove("authCode");
        logParameters.remove("memberPayPsw");
        LogUtils.e("扫码支付的json是: " + new Gson().toJson(logParameters));

        showLoading();

        ApiFactory.getInstance()
                .getPayApi()
                .pay(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<OrderDetailInfo>() {
                    @Override
                    public void onNext(OrderDetailInfo data) {
                        closeLoading();
                        // On success the host is told first, then the dialog closes; on failure
                        // the dialog stays open and the host's cancel callback runs.
                        if (data.isSucceed()) {
                            //支付成功
                            if (onLoginListener != null) {
                                onLoginListener.onPaySuccess();
                            }
                            dismiss();
                        } else {
                            ToastUtil.showToast("支付失败!" + data.msg);
                            if (onLoginListener != null) {
                                onLoginListener.onLoginCancelListener();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                        // On a network error no callback runs and the dialog stays open.
                        ToastUtil.showToast("支付失败!请检查网络连接!");
                    }
                });
    }

    /**
     * Collects the order fields for pay from the PayRequest and fragment state; optional fields go
     * in only when set (non-empty strings, positive amounts, non-zero member id).
     */
    private HashMap<String, String> obtainPayRequestData(PayRequest pay) {
        HashMap<String, String> checkParam = XjlShhtPresenter.initParameters();

        if (!TextUtils.isEmpty(oilCardId)){
            checkParam.put("memberTypeCardNo",oilCardId);
        }

        String outTradeNo = null;
        // A trade number is generated only when the request has none, and it is stored back on the
        // request.
        if (TextUtils.isEmpty(pay.outTradeNo)) {
            outTradeNo = createOutTradeNo();
            pay.outTradeNo = outTradeNo;
        }

        checkParam.put("outTradeNo", outTradeNo);
        checkParam.put("totalAmount", pay.totalAmount + "");

        if (!UIUtils.isEmpty(pay.physicalCardUid)) {
            checkParam.put("physicalCardUid", pay.physicalCardUid);
        }

        if (pay.discountAmount > 0) {
            checkParam.put("discountAmount", pay.discountAmount + "");
        }
        if (!TextUtils.isEmpty(pay.authCode)) {
            checkParam.put("authCode", pay.authCode);
        }

        if (pay.unDiscountAmount > 0) {
            checkParam.put("unDiscountAmount", pay.unDiscountAmount + "");
        }

        OperatorInfo operator = XjlApp.app.queryLatestOperator();
        // For gas stations, operatorId comes from the request for store operators and from the
        // operator record otherwise, orderSource is "20", and the gun number becomes the terminal
        // id and name. Other operators send orderSource "2".
        if (operator.iSGasStation()) {
            if (operator.isStore()) {
                if (!TextUtils.isEmpty(pay.operatorId)) {
                    checkParam.put("operatorId", pay.operatorId);
                }
            } else {
                checkParam.put("operatorId", operator.getOperatorId());
            }
            checkParam.put("orderSource", "20");
            if (selectOilGun != null && !TextUtils.isEmpty(selectOilGun.oilGunNum)) {
                checkParam.put("terminalId", selectOilGun.oilGunNum);
                // The terminal name is the gun number followed by 号枪, for example "3号枪".
                checkParam.put("terminalName", selectOilGun.oilGunNum + "号枪");
            }
        } else {
            checkParam.put("orderSource", "2");
        }

        if (!TextUtils.isEmpty(goodsDetailArray)) {
            checkParam.put("goodsDetail", goodsDetailArray);
        }
        if (pay.memberId != 0) {
            checkParam.put("memberId", pay.memberId + "");
        }
        if (!TextUtils.isEmpty(pay.memberPayPsw)) {
            checkParam.put("memberPayPsw", pay.memberPayPsw);
        }
        checkParam.put("sysSource", "2");

        return checkParam;
    }

    /**
     * The trade number comes from ApiFactory, based on the latest operator's merchant code.
     */
    public String createOutTradeNo() {
        return ApiFactory.createOutTradeNo(XjlApp.app.queryLatestOperator().merchantCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the reader so it no longer reports cards once the dialog is gone.
        if (cardReaderUtil != null) {
            cardReaderUtil.stopRead();
        }
    }

    /**
     * The close button notifies the host before dismissing; the delete button removes one
     * character from the keyboard input.
     */
    @OnClick({R.id.mem_login_close, R.id.member_login_search_title, R.id.member_login_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mem_login_close:
                if (this.onLoginListener != null) {
                    onLoginListener.onLoginCancelListener();
                }
                CashierMemLoginFragment.this.dismiss();
                break;

            case R.id.member_login_delete:
                keyboardView.keyDelete();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_pay:
                // Paying needs both the card details and the order; without them the click does
                // nothing.
                if (bean != null) {
                    if (dataBean != null) {
                        payAuthCode(bean.getPhysicalCardUid(), bean.getCardNo(), String.valueOf(dataBean.getAmount()));
                    }
                }
                break;
        }
    }
}
