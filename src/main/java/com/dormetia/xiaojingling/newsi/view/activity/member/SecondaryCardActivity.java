/*
 * Lists the member's secondary physical cards whose uidStatus is 0 and lets the user add a card or
 * open one for editing in UpdatePhysicalCardActivity. The member arrives in the "mem" extra set by
 * jumpActivity. When the add or edit screen returns RESULT_OK for request 1001, the presenter
 * reloads the member by id, and getMemSuccessByMemId rebuilds the list. Leaving through the title
 * back button or the back key posts the current member as event_oil_physical_card_change before
 * finishing, and OilTypeCardFrag uses it to update its bound-card count.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.bean.MemOilPhysicalCardBean;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.view.activity.member.adapter.SecondaryCardAdapter;
import com.dormetia.xiaojingling.newsi.view.activity.member.presenter.SecondaryCardPresenter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(SecondaryCardPresenter.class)
public class SecondaryCardActivity extends BaseXjlActivity<SecondaryCardPresenter> implements View.OnClickListener,SecondaryCardPresenter.SecondaryCardView {

    /**
     * 会员
     */
    private MemberBeanInfo member;
    /**
     * Filtered copy of member.physicalCardList given to the adapter; setNotifyData clears and
     * refills it on every call.
     */
    private List<MemOilPhysicalCardBean> typeCardList = new ArrayList<>();
    private SecondaryCardAdapter cardAdapter;
    @BindView(R.id.mem_oil_physical_card_list)
    RecyclerView recycleCard;

    @BindView(R.id.mem_oil_physical_card_add)
    Button mem_oil_physical_card_add;

    @BindView(R.id.title_common)
    TitleView title_common;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_secondary_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initData, because setNotifyData reads member.physicalCardList. Starting the
        // activity without this extra leaves member null.
        member = (MemberBeanInfo) getIntent().getSerializableExtra("mem");
        initData();
        initOnClick();
    }
    
    public void initData(){
        title_common.setTitleText("副卡");
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).titleBar(title_common).init();

        recycleCard.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new SecondaryCardAdapter();
        recycleCard.setAdapter(cardAdapter);

        setNotifyData();
        
    }

    public void initOnClick(){
        
        cardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Passes the tapped card's uid as a string with request code 1001, so a successful
                // edit triggers the member reload in onActivityResult.
                UpdatePhysicalCardActivity.jumpActivity(SecondaryCardActivity.this, "" + cardAdapter.getItem(position).getUid(), member, 1001);
            }
        });

        mem_oil_physical_card_add.setOnClickListener(this);
        // The title back button goes through finishBack just like the back key, so both exits post
        // the updated member.
        title_common.setOnBackListener(v -> {
            finishBack();
        });
    }

    public void setNotifyData(){
        typeCardList.clear();
        if (member.physicalCardList != null) {
            for (int i = 0; i < member.physicalCardList.size(); i ++) {
                // Only cards with uidStatus 0 are listed. For example, statuses 0, 1, 0 show the
                // first and third cards.
                if (member.physicalCardList.get(i).getUidStatus() == 0) {
                    typeCardList.add(member.physicalCardList.get(i));
                }
            }
        }
        // Hands the refilled list to the adapter and sets the adapter on the list view again.
        cardAdapter.setNewInstance(typeCardList);
        recycleCard.setAdapter(cardAdapter);
    }

    public static void jumpActivity(Context context, MemberBeanInfo member) {
        Intent intent = new Intent(context, SecondaryCardActivity.class);
        intent.putExtra("mem", member);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode first. Only RESULT_OK together with request code 1001 reloads, so
        // a cancelled add or edit keeps the current list.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1001:
                        //重新获取会员
                        mPresenter.getMemberByMemberId(member.memberId + "");
                        break;
                }
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mem_oil_physical_card_add:
                // Adding uses the same request code 1001 as editing, so either screen returning
                // RESULT_OK reloads the member.
                UpdatePhysicalCardActivity.jumpActivity(this, member, 1001);
                break;
        }
    }

    @Override
    public void getMemSuccessByMemId(MemberBeanInfo member) {
        // Presenter callback: stores the reloaded member, which finishBack later posts, and
        // filters its cards again.
        this.member = member;
        setNotifyData();
    }

    private void finishBack(){
        CommonEventBus.post(new CommonEvent<>("event_oil_physical_card_change", member));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so finishing happens only through finishBack
        // after the event is posted.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
