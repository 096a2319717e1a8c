/*
 * Lists a member's physical oil cards and runs the flow for adding one. Tapping add picks a
 * physical or electronic card (non-POS devices always take the electronic path), asks the
 * presenter for the member's card types, optionally lets the user choose a type and, for a
 * physical card, enter a number, then opens MemberBindingCardActivity. The presenter answers
 * through getTypeCardListSuccess, getMemSuccess and getMemSuccessByMemId, which read
 * isPhysicalCard, typeCardList and typeCardNum, so those fields must be set before each request.
 * Child screens started with request code 1001 trigger a member reload on RESULT_OK, and leaving
 * posts the current member on the event bus.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.CustomPopWindowInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemOilPhysicalCardBean;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.UserTypeCardListInfo;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.utils.ListTool;
import com.dormetia.xiaojingling.newsi.view.activity.member.adapter.MemOilPhysicalCardAdapter;
import com.dormetia.xiaojingling.newsi.view.activity.member.dialog.OilCardTypeDialog;
import com.dormetia.xiaojingling.newsi.view.activity.member.dialog.OilPhysicalCardNumberDialog;
import com.dormetia.xiaojingling.newsi.view.activity.member.dialog.SupplementaryCardTypeDialog;
import com.dormetia.xiaojingling.newsi.view.activity.member.presenter.MemOilPhysicalCardPresenter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.utils.UIUtils;

import java.util.List;

/**
 * description: 油卡实体卡界面
 */
@CreatePresenter(MemOilPhysicalCardPresenter.class)
public class MemOilPhysicalCardActivity extends BaseXjlActivity<MemOilPhysicalCardPresenter>
        implements MemOilPhysicalCardPresenter.IMemOilPhysicalCardView {

    /**
     * Bound by MemOilPhysicalCardActivity_ViewBinding; shows the member's physical cards.
     */
    @BindView(R.id.mem_oil_physical_card_list)
    RecyclerView recycleCard;

    private MemOilPhysicalCardAdapter cardAdapter;
    /**
     * Starts as the member from the "mem" extra; replaced by the reloaded member after a child
     * screen returns RESULT_OK, and posted on exit.
     */
    private MemberBeanInfo member;
    /**
     * Kept so getMemSuccess and onDestroy can dismiss it; stays null until showNumberDialog first
     * runs.
     */
    private OilPhysicalCardNumberDialog numberDialog = null;//弹框
    /**
     * Card number of the chosen card type, passed on to MemberBindingCardActivity; only the type
     * dialog assigns it, so when no type matches or no list is returned it keeps its earlier
     * value, empty at first.
     */
    private String typeCardNum = "";
    /**
     * Set by getTypeCardListSuccess and read later by the type dialog callback.
     */
    private List<UserTypeCardListInfo.ItemsBean> typeCardList;//卡类型列表
    /**
     * Must be set before each getUserTypeCardList call, because getTypeCardListSuccess branches on
     * it.
     */
    private boolean isPhysicalCard = false;//是否实体卡（ture--实体卡，false---电子卡）

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_oil_physical_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The member is required: onCreate reads its physicalCardList here and later flows read
        // its memberId.
        member = (MemberBeanInfo) getIntent().getSerializableExtra("mem");
        recycleCard.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new MemOilPhysicalCardAdapter();
        recycleCard.setAdapter(cardAdapter);
        cardAdapter.setNewInstance(member.physicalCardList);
        cardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MemOilPhysicalCardBean item = cardAdapter.getItem(position);

                // The uid is turned into a string; request code 1001 makes onActivityResult reload
                // the member when the edit screen returns RESULT_OK.
                MemberOilPhysicalCardEditActivity.jumpActivity(MemOilPhysicalCardActivity.this, item.getUid() + "", 1001);
            }
        });
    }

    /**
     * Both listeners are attached, debounced, by the ViewBinding class.
     */
    @OnClick({R.id.mem_oil_physical_card_add, R.id.mem_physical_card_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mem_oil_physical_card_add:
                selectSupplementaryCardType();
                break;
            case R.id.mem_physical_card_back:
                finishBack();
                break;
        }
    }

    private void selectSupplementaryCardType() {
        // Non-POS devices skip the choice dialog and go straight to the electronic-card path.
        if (!SmartDeviceUtils.isPosDevice()) {
            isPhysicalCard = false;
            mPresenter.getUserTypeCardList(member.memberId + "");
            return;
        }
        new SupplementaryCardTypeDialog(new SupplementaryCardTypeDialog.OnSupplementaryCardTypeSelectListener() {
            @Override
            public void onSupplementaryCardTypeSelect(int selectType) {
                // Selection 0 means a physical card; any other value means electronic.
                if (selectType == 0) {
                    isPhysicalCard = true;
                } else {
                    isPhysicalCard = false;
                }
                // The answer arrives in getTypeCardListSuccess, which uses the isPhysicalCard
                // value just set.
                mPresenter.getUserTypeCardList(member.memberId + "");
            }
        }).show(getSupportFragmentManager());
    }

    private void finishBack() {
        // Posts the possibly reloaded member under "event_oil_physical_card_change" before the
        // screen closes, so listeners see card changes.
        CommonEventBus.post(new CommonEvent<>("event_oil_physical_card_change", member));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key through finishBack so the change event is also posted on this path;
        // returning true stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
            finishBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getMemSuccess(MemberBeanInfo mem, String number) {
        if (mem != null) {
            UIUtils.toast("该实体卡号已绑定会员!");
        } else {
            if (numberDialog != null) {
                numberDialog.dismiss();
            }
            MemberBindingCardActivity.jumpActivity(this, member, true, number, typeCardNum, 1001);
        }
    }

    @Override
    public void getMemSuccessByMemId(MemberBeanInfo mem) {
        // Later adds and the exit event then use the fresh member and its card list.
        member = mem;
        cardAdapter.setNewInstance(mem.physicalCardList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit screen and the binding screen both use request code 1001, so either returning
        // OK reloads the member by id.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            mPresenter.getMemberByMemberId(member.memberId + "");
        }
    }

    @Override
    public void getTypeCardListSuccess(List<UserTypeCardListInfo.ItemsBean> cardList) {
        typeCardList = cardList;
        if (isPhysicalCard) {
            if (ListTool.isEmpty(cardList)) {
                showNumberDialog();
            } else {
                showTypeDialog();
            }
        } else {
            if (ListTool.isEmpty(cardList)) {
                MemberBindingCardActivity.jumpActivity(this, member, false, "", typeCardNum, 1001);
            } else {
                showTypeDialog();
            }
        }
    }

    private void showTypeDialog() {
        OilCardTypeDialog typeDialog = new OilCardTypeDialog(new OilCardTypeDialog.OnOilCardTypeSelectListener() {
            @Override
            public void onOilCardTypeSelect(CustomPopWindowInfo data) {
            }

            @Override
            public void onOilCardTypeSelectListener(int type) {
                // Compares the selected type as a string with each oilsType; e.g. type 3 matches
                // an item whose oilsType is "3", and that item's cardNo becomes typeCardNum. The
                // first match wins.
                for (int i = 0; i < typeCardList.size(); i++) {
                    String s = type + "";
                    if (s.equals(typeCardList.get(i).oilsType)) {
                        typeCardNum = typeCardList.get(i).cardNo;
                        break;
                    }
                }
                // Physical cards still need a number; electronic cards go straight to binding with
                // an empty number.
                if (isPhysicalCard) {
                    showNumberDialog();
                } else {
                    MemberBindingCardActivity.jumpActivity(MemOilPhysicalCardActivity.this, member, false, "", typeCardNum, 1001);
                }
            }
        });
        typeDialog.show(getSupportFragmentManager());
    }

    private void showNumberDialog() {
        // Replaces the earlier reference, so getMemSuccess and onDestroy dismiss only the most
        // recent dialog.
        numberDialog = new OilPhysicalCardNumberDialog(new OilPhysicalCardNumberDialog.OnOkClickListener() {
            @Override
            public void onOkClick(String number) {
                // The lookup result comes back in getMemSuccess together with this number.
                mPresenter.getMember(number);
            }

            @Override
            public void onCancel() {
            }
        });
        numberDialog.show(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        // Closes a number dialog still showing when the activity goes away.
        if (numberDialog != null) {
            numberDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * onCreate reads the member back from the "mem" extra set here.
     */
    public static void jumpActivity(Context context, MemberBeanInfo memberBeanInfo) {
        Intent intent = new Intent(context, MemOilPhysicalCardActivity.class);
        intent.putExtra("mem", memberBeanInfo);
        context.startActivity(intent);
    }
}
