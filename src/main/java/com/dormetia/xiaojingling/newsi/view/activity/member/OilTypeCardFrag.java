/*
 * Shows a member's fuel-type cards in a two-column grid and opens the consume, recharge,
 * secondary-card and invoice screens for that member. onActivityCreated reads the member from the
 * arguments and the latest operator from the local database, wires the adapter, then calls
 * getUserTypeCardList, which sends a request signed with the operator's appId and key. A non-empty
 * result fills the grid and is posted on the event bus; an empty one falls back to
 * getMemberByMemberCardNo, whose success runs refreshMemInfo to show a single member-card tile.
 * The member, itemsBeanList and the adapter are shared by these callbacks and by onEvent, which
 * reloads or replaces the member when other screens post events. Consume and recharge first log
 * the stored user in again and check permission flags before opening the next screen.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberInfo;
import com.dormetia.xiaojingling.newsi.model.bean.UserTypeCardListInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.UserEntity;
import com.dormetia.xiaojingling.newsi.model.http.ApiObserver;
import com.dormetia.xiaojingling.newsi.presenter.XjlShhtPresenter;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.view.activity.CardRechargeOrConsumeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.InvoiceRechargeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OilCardConsumeActivity;
import com.dormetia.xiaojingling.newsi.view.activity.member.helper.MemCardHelper;
import com.dormetia.xiaojingling.newsi.view.adapter.OilTypeCardAdapter;
import com.dormetia.xiaojingling.newsi.view.dialog.OliRechargeTypeSelectDialog;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.view.BaseFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;

public class OilTypeCardFrag extends BaseFragment {

    @BindView(R.id.gv_oilType)
    RecyclerView ry_oilType;

    @BindView(R.id.tv_card_hand)
    TextView tv_hand;

    @BindView(R.id.tv_card_crash)
    TextView tv_crash;

    @BindView(R.id.tv_card_bottom)
    LinearLayout cardBottom;

    @BindView(R.id.oil_physical_info)
    TextView physicalInfo;

    @BindView(R.id.oil_physical)
    LinearLayout oil_physical;

    @BindView(R.id.oil_physical_info_parent)
    LinearLayout physicalInfoParent;

    @BindView(R.id.ll_invoice)
    LinearLayout ll_invoice;

    /**
     * Key under which newInstance stores the serialized member and onActivityCreated reads it
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Stores the member as a Serializable argument under ARG_PARAM1. A fragment created any other
     * way has no arguments, so member, MemberId and MemberName stay null and the bound-card label
     * is never filled.
     */
    public static OilTypeCardFrag newInstance(MemberBeanInfo param1) {
        OilTypeCardFrag fragment = new OilTypeCardFrag();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public OilTypeCardFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_oil_type_card;
    }

    /**
     * Current member, replaced by getMemberByMemberCardNo, by the member-refresh event and by the
     * physical-card change event, so later navigation uses whichever of these arrived last.
     */
    private MemberBeanInfo member;
    /**
     * MemberId and MemberName are copied once in onActivityCreated and are not updated when member
     * is replaced, so getUserTypeCardList and the record screen keep using the first member's id
     * and name.
     */
    private String MemberId;
    private String MemberName;
    /**
     * Latest operator from the local database. When it is null, getUserTypeCardList returns
     * without loading anything, and the secondary-card entry keeps the visibility chosen by
     * MemCardHelper.
     */
    private OperatorInfo operator;
    private OilTypeCardAdapter oilTypeCardAdapter;
    /**
     * Backing list for the grid and for the consume and recharge screens. It is cleared and
     * refilled in place rather than reassigned, so every setList call and posted event receives
     * the same list object.
     */
    private List<UserTypeCardListInfo.ItemsBean> itemsBeanList;
    @Override
    protected boolean usedEventBus() {
        return true;
    }

    /**
     * Writes the bound-card count into the label, for example three entries in physicalCardList
     * give "已绑定3张". A null or empty list shows 0, and a null member leaves the label untouched.
     * Every entry is counted whatever its uidStatus, unlike SecondaryCardActivity, which lists
     * only uidStatus 0.
     */
    private void refreshPhysicalSing() {
        if (member == null)
            return;
        int size = 0;
        if (ListTool.isNotEmpty(member.physicalCardList)) {
            size = member.physicalCardList.size();
        }
        physicalInfo.setText("已绑定" + size + "张");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            member = (MemberBeanInfo) getArguments().getSerializable(ARG_PARAM1);
            refreshPhysicalSing();
            MemberId = member.memberId + "";
            MemberName = member.memberName;
        }
        // Must run before getUserTypeCardList below, because that method returns at once when
        // operator is null.
        operator = XjlApp.app.mGreenDB.queryLatestOperator();
        /**
         * 加载油品数据
         */
        itemsBeanList = new ArrayList<>();
        oilTypeCardAdapter = new OilTypeCardAdapter(new OilTypeCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(UserTypeCardListInfo.ItemsBean bean, int position) {
                // Opens the record screen for the tapped card, passing the bean itself as well as
                // its card number, fuel type and balance taken from it.
                MemberTypeCardRecordActivity.intentActivity(getActivity(), member, MemberId, MemberName, bean.cardNo, bean.oilsType, bean.totalBalance, bean);
            }
        });
        ry_oilType.setAdapter(oilTypeCardAdapter);
        // Two cards per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        ry_oilType.setLayoutManager(layoutManager);
        getUserTypeCardList();

        tv_hand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 selects the consume branch in loginCheck, and type 1 below selects
                // recharge.
                loginCheck(0);
            }
        });

        tv_crash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginCheck(1);
            }
        });

        // Visibility is decided in two steps. The helper flag sets it first, then an operator with
        // secondary cards disabled hides the entry even when the helper would show it. A null
        // operator leaves the helper's choice in place.
        if(MemCardHelper.isShowPhysicalCardInfo()){
            oil_physical.setVisibility(View.VISIBLE);
        }else {
            oil_physical.setVisibility(View.GONE);
        }

        if(operator != null && !operator.enableSecondaryCard){
            oil_physical.setVisibility(View.GONE);
        }
    }


    /**
     * Each branch forwards the current member field, so a member replaced through onEvent is the
     * one passed to the secondary-card or invoice screen.
     */
    @OnClick({R.id.oil_physical,R.id.ll_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.oil_physical:
                SecondaryCardActivity.jumpActivity(getContext(), member);
                break;
            case R.id.ll_invoice:
                InvoiceRechargeActivity.jumpActivity(getContext(),member);
                break;
        }
    }

    /***
     * 获取用户的油品卡列表
     */
    private void getUserTypeCardList() {
        if (operator == null)
            return;
        showLoading();
        // The parameters are signed with the operator key before "sign" is put into the map, so
        // the signature does not cover itself. A fresh random number is added to the signed
        // parameters on every call.
        HashMap<String, Object> map = new HashMap<>(8);
        map.put("random", String.valueOf(new Random().nextInt()));
        map.put("appId", operator.appId);
        map.put("memberId", MemberId);
        map.put("status", 1);
        String sign = SignUtils.getParametersToString1(map,operator.key);
        map.put("sign", sign);
        ApiFactory.getInstance()
                .getPayApi()
                .getUserTypeCardList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserTypeCardListInfo>() {
                    @Override
                    public void onNext(UserTypeCardListInfo infoBase) {
                        closeLoading();
                        // When succeed() is false, only the server message is shown and the grid
                        // stays as it was.
                        if (infoBase.succeed()) {
                            // A non-empty result replaces the list contents, hides the bottom bar
                            // that refreshMemInfo shows, and posts the list so other screens
                            // receive the same cards.
                            if (infoBase.items != null && infoBase.items.size() > 0) {
                                itemsBeanList.clear();
                                itemsBeanList.addAll(infoBase.items);
                                oilTypeCardAdapter.setList(itemsBeanList);
                                cardBottom.setVisibility(View.GONE);

                                CommonEventBus.post(new CommonEvent<>("event_modify_card_type_recharge_or_consume_temp", itemsBeanList));

                            }else {
                                // An empty result looks the member up by card number instead. On
                                // success its callback runs refreshMemInfo, which fills the list
                                // later than this point.
                                getMemberByMemberCardNo(member.memberCardNo);
                            }
                            // Checked after both branches. On a fallback, itemsBeanList still
                            // holds whatever the previous load left, so the invoice entry hides
                            // only when no fuel cards were loaded before. Nothing here makes it
                            // visible again.
                            if(itemsBeanList ==null || itemsBeanList.size() ==0){
                                ll_invoice.setVisibility(View.GONE);
                            }

                        } else
                            showToast(infoBase.msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse failure the loading state is closed and the
                        // exception message is shown; the grid is left as it was.
                        super.onError(e);
                        closeLoading();
                        showToast(e.getMessage());
                    }
                });
    }


    /***
     * 准备数据
     */
    public void refreshMemInfo(){
        // Replaces the grid with one tile built from the member: oilsType "-1", the name "会员卡",
        // the member's total balance, and memberCardId as the card number. It then shows the
        // bottom bar, which the fuel-card branch hides.
        itemsBeanList.clear();
        List<UserTypeCardListInfo.ItemsBean> itemList = new ArrayList<>();
        UserTypeCardListInfo.ItemsBean itemsBean=new UserTypeCardListInfo.ItemsBean();
        itemsBean.oilsType="-1";
        itemsBean.cardName="会员卡";
        itemsBean.totalBalance = member.totalBalance+"";
        itemsBean.cardNo=member.memberCardId+"";
        itemList.add(itemsBean);
        itemsBeanList.addAll(itemList);
        oilTypeCardAdapter.setList(itemsBeanList);
        cardBottom.setVisibility(View.VISIBLE);
    }

    /**
     * The null check skips the reload when onActivityCreated has not run yet, since the adapter,
     * list and operator are set up there.
     */
    public void onActivityTabSelect() {
        if (oilTypeCardAdapter != null)
            getUserTypeCardList();
    }


    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i("onEvent:" + event.what);
        // Dispatches on event.what. A card recharge or consume reloads the cards. A member consume
        // or recharge is relayed as a balance event. A member refresh pulls the member from
        // MemberInfoActivity. A physical-card change takes the member carried in event.data, which
        // SecondaryCardActivity posts when it closes.
        if (event.what.equals("event_modify_card_type_recharge_or_consume")) {
            //刷新油品卡数据
            getUserTypeCardList();
        } else if (event.what.equals("event_modify_member_consum_amount")||event.what.equals("event_modify_member_recharge")) {
            //刷新会员数据
            CommonEventBus.post(new CommonEvent<>("event_modify_member_balance"));

        }else if(event.what.equals("event_modify_member_refresh")){
            // The refresh is acted on only when the host is MemberInfoActivity; in any other host
            // this event is ignored.
            if(getActivity() instanceof MemberInfoActivity){
                //刷新详情
                 member = ((MemberInfoActivity) getActivity()).getMemberBeanInfo();
                 getUserTypeCardList();
            }
        }else if(event.what.equals("event_oil_physical_card_change")){
            //更新实体卡
            member = (MemberBeanInfo) event.data;
            // event.data must be a MemberBeanInfo, or the cast above throws.
            refreshPhysicalSing();
        }
    }


    /**
     * Logs in again with the latest stored user's name and password before opening consume or
     * recharge. The permission flags are read from the OperatorInfo this login returns, not from
     * the cached operator.
     */
    private void loginCheck(int type) {
        UserEntity oldUser = ((XjlApp) XjlApp.getApplication()).mGreenDB.queryLatestUser();
        ApiFactory.getInstance().getMerchantApi().login(oldUser.userName, oldUser.passWord).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OperatorInfo>() {
            @Override
            public void onSubscribe(Disposable e) {
                // Loading is shown when the request subscribes and is closed in onComplete or
                // onError; onNext leaves it open.
                showLoading();
            }

            @Override
            public void onNext(OperatorInfo s) {
                if (s.succeed()) {
                    if (type == 0) {   //消费
                        // A balancePayConfig of "0" allows consume and passes the full card list
                        // and the member. Any other value, null included, shows the no-permission
                        // toast.
                        if ("0".equals(s.permissionJson.balancePayConfig))
                            OilCardConsumeActivity.intentActivity(getActivity(), 0, String.valueOf(member.memberId), member.memberName, "", String.valueOf(member.totalBalance), 1, itemsBeanList, member, 102);
                        else
                            showToast("无消费权限");
                    } else {
                        // Recharge is gated on balanceConfig "0" in the same way. The recharge
                        // type and oilsType picked in the dialog are forwarded together with the
                        // member card number.
                        if ("0".equals(s.permissionJson.balanceConfig)) {
                            OliRechargeTypeSelectDialog dialog = new OliRechargeTypeSelectDialog(new OliRechargeTypeSelectDialog.OnOilRechargeTypeSelectListener() {
                                @Override
                                public void onOilRechargeTypeSelectListener(int type, String oilsType) {
                                    CardRechargeOrConsumeActivity.intentActivity(getActivity(), 1,
                                            String.valueOf(member.memberId),
                                            member.memberName,
                                            member.memberCardNo,
                                            String.valueOf(member.totalBalance),
                                            type,
                                            oilsType,
                                            itemsBeanList, member, 102);
                                }
                            }, true);
                            // Shown with the child fragment manager, so the dialog belongs to this
                            // fragment.
                            dialog.show(getChildFragmentManager());

                        } else {
                            showToast("无充值权限");
                        }
                    }

                } else {
                    // A failed login opens nothing and asks the user to log in again.
                    showToast("登录验证失败，请重新登录");
                }
            }

            @Override
            public void onError(Throwable e) {
                closeLoading();
                showToast("系统异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {
                closeLoading();
            }
        });
    }

    /**
     * Looks the member up by card number using the presenter's shared parameters. merchantCode is
     * removed and the card number is added before putSign runs, so the signature covers the final
     * parameter set.
     */
    public void getMemberByMemberCardNo(String memberCardNo) {
        showLoading();
        HashMap<String, String> param;
        param = XjlShhtPresenter.initParameters();
        param.remove("merchantCode");
        param.put("memberCardNo", memberCardNo);
        XjlShhtPresenter.putSign(param);
        ApiFactory.getInstance().getMemberApi().getMember(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MemberInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MemberInfo value) {
                // closeLoading is called here and again in onComplete, so on success it runs
                // twice.
                closeLoading();

                // Only a successful response replaces member and rebuilds the grid; otherwise
                // loading is closed and nothing is shown.
                if (value.succeed()&&value != null) {
                    member = value.member;
                    //更新列表
                    refreshMemInfo();

                }
            }

            @Override
            public void onError(Throwable e) {
                closeLoading();
                // A failed lookup closes loading and shows the exception message; member and the
                // grid stay unchanged.
                showToast("系统异常：" + e.getMessage());
            }

            @Override
            public void onComplete() {
                closeLoading();
            }
        });
    }



}
