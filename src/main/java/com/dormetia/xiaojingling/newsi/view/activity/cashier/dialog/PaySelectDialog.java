/*
 * Bottom-sheet payment picker for the cashier. On creation it hides the cash, supplementary and
 * member rows unless their labels appear in a stored string of enabled pay types; the
 * supplementary and member rows also depend on the two constructor flags. It fills a list of
 * custom pay types, first from the local database and otherwise from a signed server request, and
 * moves any gift-card entry to its own row. Cash, gift card and custom picks call the listener at
 * once. Member and supplementary picks first log the operator in again and check the balance-pay
 * permission. Picking a member through another activity updates the shown balance and uploads a
 * log.
 */
package com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.dormetia.xiaojingling.newsi.view.activity.cashier.adapter.CustomPayTypeAdapter;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberManageActivity;
import com.dormetia.xiaojingling.newsi.view.activity.sm.SmMemberManageActivity;
import com.evtevex.presenter.view.BaseDialogFragment;
import com.evtevex.utils.SystemUtils;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

@SuppressLint("ValidFragment")
public class PaySelectDialog extends BaseDialogFragment {

    /**
     * Receives the chosen pay type and the current member. It is null when the no-argument
     * constructor is used, and every callback site checks for that.
     */
    private OnPaySelectListener     listener;
    /**
     * When false, the member pay row is hidden whatever pay types are enabled.
     */
    private boolean                 unableMemberPay = false;
    /**
     * Latest stored operator, read on creation; it is used only for the operator id in the member
     * selection log.
     */
    private OperatorInfo operatorInfo;
    /**
     * When false, the supplementary pay row is hidden. Both flags are set only by the
     * four-argument constructor.
     */
    private boolean unableSupplementPay = false;
    /**
     * Created in onActivityCreated and used only to serialize the member selection log.
     */
    Gson gson;

    @BindView(R.id.llt_member_pay)
    LinearLayout                    llt_member_pay;
    @BindView(R.id.tv_member_tag)
    TextView                        tv_member_tag;
    @BindView(R.id.llt_cash_pay)
    LinearLayout                    llt_cash_pay;
    @BindView(R.id.llt_supplementary_pay)
    LinearLayout                    llt_supplementary_pay;

    /**
     * May be null at first. onActivityResult replaces it after a member is picked, and it is
     * passed along with every pay callback.
     */
    private MemberBeanInfo           memberBeanInfo;

    @BindView(R.id.rc_custom_list)
    RecyclerView rc_custom_list;
    private CustomPayTypeAdapter customPayTypeAdapter;
   public List<CustomPayTypeEntity> dataList=new ArrayList<>();
   @BindView(R.id.llt_gift_card_collect)
   LinearLayout llt_gift_card_collect;

    public interface OnPaySelectListener {
        void onPaySelect(String payType, MemberBeanInfo memberBeanInfo);
        void onCustomPay(CustomPayTypeEntity customPayTypeEntity, MemberBeanInfo memberBeanInfo);
    }

    public PaySelectDialog() {}

    public PaySelectDialog(MemberBeanInfo memberBeanInfo, boolean unableMemberPay,boolean unableSupplementPay, OnPaySelectListener listener) {
        this.memberBeanInfo = memberBeanInfo;
        this.unableMemberPay = unableMemberPay;
        this.unableSupplementPay = unableSupplementPay;
        this.listener = listener;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_pay_select;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        gson = new Gson();
        //该商户都支持的支付方式
        String openPayType = SPUtils.get(XjlApp.app, XjlApp.getOpenTypeKeyCash(), UIUtils.getString(R.string.text_collect_type5) + "");
        // Matching is a plain substring test on the stored string. With no stored value, the
        // default is just the custom pay label, so the other rows hide unless their labels occur
        // inside it.
        if (!openPayType.contains(UIUtils.getString(R.string.text_collect_type1))) {
            llt_cash_pay.setVisibility(View.GONE);
        }
        // Supplementary pay needs both its label enabled and unableSupplementPay true; if either
        // is missing, the row is hidden.
        if (!openPayType.contains(UIUtils.getString(R.string.text_collect_type3)) || !unableSupplementPay) {
            llt_supplementary_pay.setVisibility(View.GONE);
        }
        if (!openPayType.contains(UIUtils.getString(R.string.text_collect_type4)) || !unableMemberPay) {
            llt_member_pay.setVisibility(View.GONE);
        }
        // The balance text is set even when the member row is hidden.
        if (memberBeanInfo != null) {
            tv_member_tag.setText("余额:￥ " + memberBeanInfo.totalBalance);
        } else {
            tv_member_tag.setText("请选择会员再支付");
        }
        //设置自定义支付
        rc_custom_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter must exist before getCustomPayList runs, because that method fills it.
        customPayTypeAdapter = new CustomPayTypeAdapter();
        rc_custom_list.setAdapter(customPayTypeAdapter);

        // If the custom pay label is not enabled, the list stays empty and the gift-card row is
        // never made visible.
        if (openPayType.contains(UIUtils.getString(R.string.text_collect_type5))) {
            getCustomPayList();
        }
        // An item tap hands over the tapped entry and the member as it stands at that moment, so a
        // member picked later through onActivityResult is included; the tap then closes the
        // dialog.
        customPayTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Log.e("TAG","点击的item"+customPayTypeAdapter.getData().get(position).payMethodName);
                if (listener != null) {
                    listener.onCustomPay(customPayTypeAdapter.getData().get(position),memberBeanInfo);
                }
                dismiss();
            }
        });
    }

    /**
     * 这里对会员管理进行控制
     * @param type 0是会员支付入口，1是补差支付入口
     */
    public void loginAuthority(int type) {
        // Credentials come from the latest locally stored operator and are sent to the login
        // endpoint to fetch current permissions.
        String name = XjlApp.app.queryLatestOperator().userName;
        String password = XjlApp.app.queryLatestOperator().password;
        // A login still in flight from an earlier tap is cancelled, so only the newest response
        // acts on the dialog.
        if (loginDisposable != null) {
            loginDisposable.dispose();
        }
        // The request runs on the io scheduler and delivers results on the main thread.
        // doOnSubscribe records the disposable so a later tap or onDestroyView can cancel it.
        ApiFactory.getInstance().getMerchantApi()
                .login(name, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        loginDisposable = d;
                    }
                })
                .subscribe(new ApiObserver<OperatorInfo>() {
                    @Override
                    public void onNext(OperatorInfo operatorInfo) {
                        // The fresh operator is kept in mOperatorInfo. balancePayConfig is copied
                        // up from its permissionJson so that getBalancePayConfig sees the server
                        // value.
                        mOperatorInfo = operatorInfo;
                        if (mOperatorInfo != null) {
                            mOperatorInfo.balancePayConfig = mOperatorInfo.permissionJson.balancePayConfig;
                        }
                        // type 0 is the member entry and type 1 the supplementary entry; any other
                        // value still logs in but takes no action.
                        if (type == 0) {
                            //余额扣款权限为"1"时不允许会员支付
                            if (mOperatorInfo != null && "1".equals(mOperatorInfo.getBalancePayConfig())) {
                                // Only the value "1" blocks payment. A null operator or any other
                                // value lets payment continue.
                                showToast("当前账号不支持余额扣款");
                            } else {
                                //进入会员支付界面
                                if (memberBeanInfo != null) {
                                    // If a member is already chosen, the member label and member
                                    // go straight to the listener.
                                    if (listener != null) {
                                        listener.onPaySelect(UIUtils.getString(R.string.text_collect_type4), memberBeanInfo);
                                    }
                                    dismiss();
                                } else {
                                    // If no member is chosen, a picker activity opens. Which
                                    // picker opens depends on iSSm of the stored operator, and
                                    // request code 1000 is the code onActivityResult checks.
                                    if (XjlApp.app.mGreenDB.queryLatestOperator().iSSm()) {//思迈版本 用到会员的地方 需要注意这里
                                        Intent intent = new Intent(getContext(), SmMemberManageActivity.class);
                                        intent.putExtra("intentType", 1);
                                        intent.putExtra("MemberBeanInfo", memberBeanInfo);
                                        startActivityForResult(intent, 1000);
                                    } else {
                                        Intent intent = new Intent(getContext(), MemberManageActivity.class);
                                        intent.putExtra("intentType", 1);
                                        intent.putExtra("MemberBeanInfo", memberBeanInfo);
                                        // Only this picker receives startType. Both pickers
                                        // receive intentType 1 and the current member, which is
                                        // null here.
                                        intent.putExtra("startType", 1);
                                        startActivityForResult(intent, 1000);
                                    }
                                }
                            }
                        } else if (type == 1) {
                            //余额扣款权限为"1"时不允许补差支付
                            if (mOperatorInfo != null && "1".equals(mOperatorInfo.getBalancePayConfig())) {
                                showToast("当前账号不支持余额扣款");
                            } else {
                                //进入补差支付
                                if (listener != null) {
                                    // Supplementary pay does not require a member, so
                                    // memberBeanInfo may be null in this callback.
                                    listener.onPaySelect(UIUtils.getString(R.string.text_collect_type3), memberBeanInfo);
                                }
                                dismiss();

                            }
                        }

                    }
                });
    }
    /**
     * Written only by the login response in loginAuthority; it is a separate field from
     * operatorInfo.
     */
    private OperatorInfo mOperatorInfo;
    /**
     * Holds the pending login so it can be cancelled on a repeat tap or when the view is
     * destroyed.
     */
    private Disposable loginDisposable;

    @Override
    public void onDestroyView() {
        // Cancelling here keeps a late login response from calling dismiss or touching views after
        // they are gone.
        if (loginDisposable != null) {
            loginDisposable.dispose();
            loginDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        // Same bottom-sheet sizing as the unit dialog but dp_400 tall, applied before
        // super.onStart.
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = UIUtils.getDimensionPixelSize(R.dimen.dp_400);
        attributes.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(attributes);
        super.onStart();

    }

    @OnClick({R.id.llt_member_pay, R.id.llt_cash_pay, R.id.llt_supplementary_pay,R.id.llt_gift_card_collect})
    public void onViewClicked(View view) {
        // Cash and gift card report at once and dismiss. Member and supplementary wait for the
        // login result, and the dialog stays open with a toast if the permission check fails.
        switch (view.getId()) {
            case R.id.llt_member_pay:// 会员支付
                loginAuthority(0); //发起支付的时候，判断是否有权限支付
                break;
            case R.id.llt_cash_pay: //现金支付
                if (listener != null) {
                    listener.onPaySelect(UIUtils.getString(R.string.text_collect_type1), memberBeanInfo);
                }
                dismiss();
                break;
            case R.id.llt_supplementary_pay: //补差支付
                loginAuthority(1); //发起支付的时候，判断是否有权限支付
                break;
            case R.id.llt_gift_card_collect :  //礼品卡收款
                if (listener != null) {
                    listener.onPaySelect(UIUtils.getString(R.string.text_collect_type6), memberBeanInfo);
                }
                dismiss();

                break;

        }
    }

    /**
     *  获取自定义支付列表
     */
    public void getCustomPayList(){
        // Locally stored custom pay types take priority; the server is asked only when none exist.
        List<CustomPayTypeEntity> allCustomPay = XjlApp.app.mGreenDB.getAllCustomPay();
        if ( allCustomPay != null && allCustomPay.size() > 0){
            boolean isgiftCard = false;
            // After a removal, i is stepped back so the entry that shifted into slot i is also
            // checked. For example, with entries A, G, G, B where both G entries carry that name,
            // the removal at index 1 is followed by another check at index 1, and both G entries
            // go.
            for (int i = 0; i < allCustomPay.size(); i++) {  //屏蔽自定义支付中的礼品卡
                if ("礼品卡".equals(allCustomPay.get(i).payMethodName)){
                    allCustomPay.remove(i);
                    i--;
                    isgiftCard = true;
                }
            }
            // The gift-card row is only ever made visible here, and only when at least one such
            // entry was removed.
            if (isgiftCard){
                llt_gift_card_collect.setVisibility(View.VISIBLE);
            }
            // The adapter takes the filtered list, and the list scrolls back to its first item.
            customPayTypeAdapter.setNewInstance(allCustomPay);
            rc_custom_list.scrollToPosition(0);
        }else{
            // The latest operator's key signs the common request parameters. The sign is computed
            // before it is added, so it does not cover itself.
            OperatorInfo operatorInfo1 = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
            HashMap<String, String> mHashMap = XjlShhtPresenter.initParameters();
            String plain = SignUtils.getParametersToString1(mHashMap, operatorInfo1.key);
            mHashMap.put("sign", plain);
            ApiFactory.getInstance().getMemberApi()
                    .getCustomPayTypeList(mHashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<CustomPayTypeInfo>() {
                        @Override
                        public void onNext(CustomPayTypeInfo customPayTypeInfo) {
                            Log.e("TAG","支付方式+"+customPayTypeInfo.toString());
                            // Only a successful response updates the list. This method does not
                            // store the fetched entries locally, so an empty database means a new
                            // request each time the list is loaded.
                            if (customPayTypeInfo!=null && customPayTypeInfo.isSucceed()){
                                //设置自定义支付的适配器
                                boolean isgiftCard = false;
                                // The same in-place gift-card removal as the local branch, skipped
                                // if the server sent no list.
                                if (customPayTypeInfo.shopPayConfigList!=null){
                                    for (int i = 0; i < customPayTypeInfo.shopPayConfigList.size(); i++) {  //屏蔽自定义支付中的礼品卡
                                        if ("礼品卡".equals(customPayTypeInfo.shopPayConfigList.get(i).payMethodName)){
                                            customPayTypeInfo.shopPayConfigList.remove(i);
                                            i--;
                                            isgiftCard = true;
                                        }
                                    }
                                   
                                }
                                if (isgiftCard){
                                    llt_gift_card_collect.setVisibility(View.VISIBLE);
                                }
                                customPayTypeAdapter.setNewInstance(customPayTypeInfo.shopPayConfigList);
                                rc_custom_list.scrollToPosition(0);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the member picker opened with request code 1000 is
        // handled.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {  //选完会员，更新金额信息
            memberBeanInfo = (MemberBeanInfo) data.getSerializableExtra("MemberBeanInfo");
            // If the returned member is null, the prompt text replaces the balance.
            if (memberBeanInfo != null) {
                tv_member_tag.setText("余额:￥ " + memberBeanInfo.totalBalance);
                //添加日志
                try{
                    SavePosPayLogInfo info = new SavePosPayLogInfo();
                    info.setPayMessage("选择会员成功!"+memberBeanInfo.memberName+"---"+memberBeanInfo.memberId+"---"+memberBeanInfo.mobile+"登录id为"+operatorInfo.operatorId);
                    saveLog(gson.toJson(info));
                }catch (Exception e){
                    Log.e("TAG","添加日志崩溃!");
                }
            } else {
                tv_member_tag.setText("请选择会员再支付");
            }
        }
    }

    /**
     *  上传日志API
     */
    public void saveLog(
            String requestData
    ){
        // The parameters are the stored operator's app id, a random nonce, the JSON log text and
        // the app version name.
        HashMap<String, String> mHashMap = new HashMap<>();
        OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();
        mHashMap.put("appId", operator.getAppId());
        mHashMap.put("random", String.valueOf(new Random().nextInt()));
        mHashMap.put("requestData", requestData);
        mHashMap.put("appVersion", SystemUtils.getVersionName(XjlApp.app));
        // 签名
        String plain = SignUtils.getParametersToString1(mHashMap, operator.key);
        mHashMap.put("sign", plain);
        // Sent fire-and-forget: the observer overrides only call the defaults or do nothing, so
        // the result never reaches the dialog.
        ApiFactory.getInstance().getPayApi()
                .SaveLaKaLaOrderLog(mHashMap)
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
}
