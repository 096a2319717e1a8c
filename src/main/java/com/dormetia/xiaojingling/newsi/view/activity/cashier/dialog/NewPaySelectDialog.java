/*
 * Shows a bottom dialog where the cashier picks how to collect a payment: cash, member balance,
 * supplementary payment, gift card, or one of the shop's custom pay types. Each choice goes back
 * through OnPaySelectListener together with the current member, and the dialog then closes.
 * onActivityCreated reads the enabled collect types from SPUtils and hides the rows that are not
 * enabled. It then fills the custom list through getCustomPayList, which uses local GreenDB rows
 * or, when there are none, the member API. The member and supplementary rows first log the latest
 * operator in again through loginAuthority to check the balance-pay permission. With no member
 * chosen, member pay opens a member picker whose result arrives in onActivityResult.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.SavePosPayLogInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.CustomPayTypeEntity;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.CustomPayTypeInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter.NewCustomPayTypeAdapter;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberManageActivity;
import com.dormetia.xiaojingling.newsi.view.activity.sm.SmMemberManageActivity;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.utils.SystemUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class NewPaySelectDialog extends BaseDialogFragment {
    @BindView(R.id.llt_member_pay)
    LinearLayout llt_member_pay;
    @BindView(R.id.tv_member_tag)
    TextView tv_member_tag;
    @BindView(R.id.llt_cash_pay)
    LinearLayout llt_cash_pay;
    @BindView(R.id.llt_supplementary_pay)
    LinearLayout llt_supplementary_pay;
    @BindView(R.id.rc_custom_list)
    RecyclerView rc_custom_list;
    @BindView(R.id.llt_gift_card_collect)
    LinearLayout llt_gift_card_collect;
    @BindView(R.id.ll_line)
    LinearLayout ll_line;
    @BindView(R.id.ll_line_bottom)
    LinearLayout ll_line_bottom;
    @BindView(R.id.tv_collect_money)
    TextView tv_collect_money;
    @BindView(R.id.ll_top_line)
    LinearLayout ll_top_line;
    @BindView(R.id.ll_cash_line)
    LinearLayout ll_cash_line;
    /**
     * Member passed to every listener callback; may be null, and is replaced by the picker result
     * in onActivityResult.
     */
    private MemberBeanInfo memberBeanInfo;
    private OnPaySelectListener listener;
    /**
     * The supplementary row stays visible only when this is true and the stored type list contains
     * the supplementary type.
     */
    private boolean unableSupplementPay = false;
    /**
     * The member row stays visible only when this is true and the stored type list contains the
     * member type.
     */
    private boolean unableMemberPay = false;
    /**
     * Loaded in onActivityCreated; used only to put the operatorId into the member-selection log
     * text.
     */
    private OperatorInfo operatorInfo;
    Gson gson;
    private NewCustomPayTypeAdapter customPayTypeAdapter;
    public List<CustomPayTypeEntity> dataList = new ArrayList<>();
    /**
     * Operator returned by the latest loginAuthority call, with balancePayConfig copied up from
     * its permissionJson.
     */
    private OperatorInfo mOperatorInfo;
    private String collectMoney; // 收款金额

    /**
     * Leaves listener and member null, so every selection just dismisses, because each callback is
     * guarded by a null check.
     */
    public NewPaySelectDialog() {
    }

    /**
     * Without an amount, collectMoney stays null and tv_collect_money is left as the layout sets
     * it.
     */
    public NewPaySelectDialog(MemberBeanInfo memberBeanInfo, boolean unableMemberPay, boolean unableSupplementPay, NewPaySelectDialog.OnPaySelectListener listener) {
        this.memberBeanInfo = memberBeanInfo;
        this.unableMemberPay = unableMemberPay;
        this.unableSupplementPay = unableSupplementPay;
        this.listener = listener;

    }

    public NewPaySelectDialog(String collectMoney, MemberBeanInfo memberBeanInfo, boolean unableMemberPay, boolean unableSupplementPay, NewPaySelectDialog.OnPaySelectListener listener) {
        this.collectMoney = collectMoney;
        this.memberBeanInfo = memberBeanInfo;
        this.unableMemberPay = unableMemberPay;
        this.unableSupplementPay = unableSupplementPay;
        this.listener = listener;

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        gson = new Gson();
        if (!TextUtils.isEmpty(collectMoney)) {
            // The span starts at index 1, so the "￥" keeps its normal size and only the digits
            // become 40dp. For example, "12.50" gives "￥12.50" with the span over indices 1 to 6.
            String finalAmtString = "￥" + collectMoney;
            Spannable wordToSpan = new SpannableString(finalAmtString);
            wordToSpan.setSpan(new AbsoluteSizeSpan(40, true), 1, finalAmtString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tv_collect_money.setText(wordToSpan);
        }
        // Stored enabled types, matched below with contains, so one string can list several types.
        // When nothing is stored, the default is the text_collect_type5 string.
        String payLastDefault = SPUtils.get(XjlApp.app, XjlApp.getOpenTypeKeyCash(), UIUtils.getString(R.string.text_collect_type5));
        if (!payLastDefault.contains(UIUtils.getString(R.string.text_collect_type1))) {
            llt_cash_pay.setVisibility(View.GONE);
            ll_cash_line.setVisibility(View.GONE);

        }
        // Both conditions must hold for the supplementary row and its divider to stay.
        if (!payLastDefault.contains(UIUtils.getString(R.string.text_collect_type3)) || !unableSupplementPay) {
            llt_supplementary_pay.setVisibility(View.GONE);
            ll_line.setVisibility(View.GONE);
        }
        if (!payLastDefault.contains(UIUtils.getString(R.string.text_collect_type4)) || !unableMemberPay) {
            llt_member_pay.setVisibility(View.GONE);
            ll_top_line.setVisibility(View.GONE);
            // With the member row gone, the cash row takes the white_kuang_top background instead.
            llt_cash_pay.setBackgroundResource(R.drawable.white_kuang_top);
        }
        if (memberBeanInfo != null) {
            tv_member_tag.setText("余额:￥ " + memberBeanInfo.totalBalance);
        } else {
            tv_member_tag.setText("请选择会员再支付");
        }

        // The adapter is always attached, but it is only filled when the custom type is enabled;
        // otherwise the list stays empty.
        rc_custom_list.setLayoutManager(new LinearLayoutManager(getContext()));
        customPayTypeAdapter = new NewCustomPayTypeAdapter();
        rc_custom_list.setAdapter(customPayTypeAdapter);
        if (payLastDefault.contains(UIUtils.getString(R.string.text_collect_type5))) {
            getCustomPayList();
        }


        // Sends the tapped custom type and current member to onCustomPay, then dismisses even when
        // there is no listener.
        customPayTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Log.e("TAG", "点击的item" + customPayTypeAdapter.getData().get(position).payMethodName);
                if (listener != null) {
                    listener.onCustomPay(customPayTypeAdapter.getData().get(position),memberBeanInfo);
                }
                dismiss();

            }
        });


    }

    /**
     * @param type 0会员支付 1补差支付
     */
    public void loginAuthority(int type) {
        // Logs in again with the stored operator's credentials to get current permissions before
        // any balance-based payment.
        String userName = XjlApp.app.queryLatestOperator().userName;

        String password = XjlApp.app.queryLatestOperator().password;
        ApiFactory.getInstance().getMerchantApi()
                .login(userName, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo operatorInfo) {
                        mOperatorInfo = operatorInfo;
                        if (mOperatorInfo != null) {
                            // Copies the permission flag onto the operator so getBalancePayConfig
                            // can read it below.
                            mOperatorInfo.balancePayConfig = mOperatorInfo.permissionJson.balancePayConfig;
                        }

                        if (type == 0) {
                            // A config of "1" blocks member pay with a toast and keeps the dialog
                            // open.
                            if (mOperatorInfo != null && "1".equals(mOperatorInfo.getBalancePayConfig())) {
                                showToast("当前账号不支持余额扣款");
                                return;
                            } else {
                                // With a member already chosen, reports the member type and
                                // dismisses without opening the picker.
                                if (memberBeanInfo != null) {
                                    if (listener != null) {
                                        listener.onPaySelect(UIUtils.getString(R.string.text_collect_type4), memberBeanInfo);
                                    }

                                    dismiss();
                                    return;
                                }
                                // The picker activity depends on iSSm(). Both use request code
                                // 1000, which onActivityResult handles. The dialog stays open, so
                                // the user taps member pay again after choosing.
                                if (XjlApp.app.mGreenDB.queryLatestOperator().iSSm()) {
                                    Intent intent = new Intent(getContext(), SmMemberManageActivity.class);
                                    intent.putExtra("intentType", 1);
                                    intent.putExtra("MemberBeanInfo", memberBeanInfo);
                                    startActivityForResult(intent, 1000);
                                } else {
                                    Intent intent = new Intent(getContext(), MemberManageActivity.class);
                                    intent.putExtra("intentType", 1);
                                    intent.putExtra("MemberBeanInfo", memberBeanInfo);
                                    intent.putExtra("startType", 1);
                                    startActivityForResult(intent, 1000);
                                }

                            }

                        } else if (type == 1) {
                            // Same permission check as member pay. If it passes, the supplementary
                            // type is reported even when no member is chosen. A type other than 0
                            // or 1 does nothing.
                            if (mOperatorInfo != null && "1".equals(mOperatorInfo.getBalancePayConfig())) {
                                showToast("当前账号不支持余额扣款");
                                return;
                            } else {
                                if (listener != null) {
                                    listener.onPaySelect(UIUtils.getString(R.string.text_collect_type3), memberBeanInfo);
                                }
                                dismiss();
                            }
                        }

                    }
                });
    }

    @Override
    public void onStart() {
        // Sets full width, a fixed height from dp_400 and bottom gravity on the window.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = UIUtils.getDimensionPixelSize(R.dimen.dp_400);
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_new_pay_select;
    }

    /**
     * Cash and gift card report at once and dismiss. Member and supplementary go through
     * loginAuthority, which decides whether to report and close.
     */
    @OnClick({R.id.llt_cash_pay, R.id.llt_member_pay, R.id.llt_supplementary_pay, R.id.llt_gift_card_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llt_cash_pay:
                if (listener != null) {
                    listener.onPaySelect(UIUtils.getString(R.string.text_collect_type1), memberBeanInfo);
                }
                dismiss();
                break;
            case R.id.llt_member_pay:
                loginAuthority(0);
                break;
            case R.id.llt_supplementary_pay:
                loginAuthority(1);
                break;
            case R.id.llt_gift_card_collect:

                if (listener != null) {
                    listener.onPaySelect(UIUtils.getString(R.string.text_collect_type6), memberBeanInfo);
                }
                dismiss();
                break;

        }

    }


    /**
     * Uses locally stored custom types when any exist; only an empty or null local list triggers
     * the network fetch.
     */
    public void getCustomPayList() {
        List<CustomPayTypeEntity> customPayList = XjlApp.app.mGreenDB.getAllCustomPay();
        if (customPayList != null && customPayList.size() > 0) {
            boolean isGiftCard = false;  // 记录是否存在礼品卡
            // Gift-card entries are removed from the list and shown as their own row. The i--
            // makes the loop re-check the index that the next element moved into. For [A, gift,
            // gift, B], removing at i=1 resets i to 0, so i=1 then checks the second gift entry.
            for (int i = 0; i < customPayList.size(); i++) {
                if ("礼品卡".equals(customPayList.get(i).payMethodName)) {
                    customPayList.remove(i);
                    i--;
                    isGiftCard = true;
                }
            }
            if (isGiftCard) {
                llt_gift_card_collect.setVisibility(View.VISIBLE);
                llt_gift_card_collect.setBackground(getResources().getDrawable(R.drawable.white_bg));
                llt_supplementary_pay.setBackground(getResources().getDrawable(R.drawable.white_bg));
                // ll_line reappears only under the same rule that let the supplementary row stay
                // visible in onActivityCreated.
                String payLastDefault = SPUtils.get(XjlApp.app, XjlApp.getOpenTypeKeyCash(), UIUtils.getString(R.string.text_collect_type5));
                boolean supplementary = payLastDefault.contains(UIUtils.getString(R.string.text_collect_type3));
                if (supplementary && unableSupplementPay) {
                    ll_line.setVisibility(View.VISIBLE);
                }
                ll_line_bottom.setVisibility(View.VISIBLE);
            }

            // The filtered list itself becomes the adapter data, and the view scrolls back to the
            // first entry.
            customPayTypeAdapter.setNewInstance(customPayList);
            rc_custom_list.scrollToPosition(0);
        } else {
            OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
            HashMap<String, String> map = XjlShhtPresenter.initParameters();
            // The sign is computed over the other parameters with the operator key and then added
            // to the same map.
            map.put("sign", SignUtils.getParametersToString1(map, operatorInfo.key));
            ApiFactory.getInstance().getMemberApi().getCustomPayTypeList(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<CustomPayTypeInfo>() {
                        @Override
                        public void onNext(CustomPayTypeInfo info) {
                            Log.e("TAG", "支付方式+" + info.toString());
                            // Applies the same gift-card filtering and row changes as the local
                            // branch, but only to a successful response.
                            if (info != null && info.isSucceed()) {
                                boolean isGiftCard = false;  // 记录是否存在礼品卡
                                if (info.shopPayConfigList != null) {
                                    for (int i = 0; i < info.shopPayConfigList.size(); i++) {
                                        if ("礼品卡".equals(info.shopPayConfigList.get(i).payMethodName)) {
                                            info.shopPayConfigList.remove(i);
                                            i--;
                                            isGiftCard = true;
                                        }
                                    }
                                }
                                if (isGiftCard) {
                                    llt_gift_card_collect.setVisibility(View.VISIBLE);
                                    llt_gift_card_collect.setBackground(getResources().getDrawable(R.drawable.white_bg));
                                    llt_supplementary_pay.setBackground(getResources().getDrawable(R.drawable.white_bg));
                                    String payLastDefault = SPUtils.get(XjlApp.app, XjlApp.getOpenTypeKeyCash(), UIUtils.getString(R.string.text_collect_type5));
                                    boolean supplementary = payLastDefault.contains(UIUtils.getString(R.string.text_collect_type3));
                                    if (supplementary && unableSupplementPay) {
                                        ll_line.setVisibility(View.VISIBLE);
                                    }
                                    ll_line_bottom.setVisibility(View.VISIBLE);

                                }

                                customPayTypeAdapter.setNewInstance(info.shopPayConfigList);
                                rc_custom_list.scrollToPosition(0);
                            }
                            // With no custom entries, the bottom line is hidden and the
                            // supplementary row takes the white_kuang_buttom background.
                            if (info == null || ((info.shopPayConfigList == null || info.shopPayConfigList.size() == 0))) {
                                ll_line_bottom.setVisibility(View.GONE);
                                llt_supplementary_pay.setBackground(getResources().getDrawable(R.drawable.white_kuang_buttom));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // On failure the custom list keeps its previous content and a toast
                            // asks the user to check the network.
                            showToast("获取自定义支付列表失败!请检查网络状态!");
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the member picker's OK result is handled. Its "MemberBeanInfo" extra becomes the
        // current member, and the balance text is refreshed.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            memberBeanInfo = (MemberBeanInfo) data.getSerializableExtra("MemberBeanInfo");
            if (memberBeanInfo != null) {
                tv_member_tag.setText("余额:￥ " + memberBeanInfo.totalBalance);
                // Log building and sending sit in a try block, so any exception there is only
                // written to logcat and the selection still stands.
                try {
                    SavePosPayLogInfo logInfo1 = new SavePosPayLogInfo();
                    logInfo1.setPayMessage("选择会员成功!" + memberBeanInfo.memberName + "---" + memberBeanInfo.memberId + "---" + memberBeanInfo.mobile + "登录id为" + operatorInfo.operatorId);
                    saveLog(gson.toJson(logInfo1));
                } catch (Exception e) {
                    Log.e("TAG", "添加日志崩溃!");
                }
            } else {
                // A null member from the picker puts the "choose a member" prompt back.
                tv_member_tag.setText("请选择会员再支付");

            }
        }

    }

    /**
     * Posts requestData to the pay API's order-log endpoint, signed with the latest operator's
     * key. The random value is a plain nextInt, so it may be negative. The response is ignored.
     */
    public void saveLog(String requestData) {
        HashMap<String, String> map = new HashMap<>();
        OperatorInfo info = XjlApp.app.mGreenDB.queryLatestOperator();
        map.put("appId", info.getAppId());
        map.put("random", new Random().nextInt() + "");
        map.put("requestData", requestData);
        map.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        map.put("sign", SignUtils.getParametersToString1(map, info.key));
        ApiFactory.getInstance()
                .getPayApi()
                .SaveLaKaLaOrderLog(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseInfo>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(BaseInfo baseInfo) {
                    }
                });
    }

    /**
     * onCustomPay serves list items. onPaySelect serves the fixed rows with the matching
     * text_collect_type string: type1 cash, type3 supplementary, type4 member, type6 gift card.
     */
    public interface OnPaySelectListener {
        public void onCustomPay(CustomPayTypeEntity payTypeEntity, MemberBeanInfo memberBeanInfo);

        public void onPaySelect(String payType, MemberBeanInfo memberBeanInfo);
    }
}
