/*
 * Shows the club's member list and lets the operator search it by phone, scan a member code or
 * open the add screen. SmMemberManagePresenter holds the list and paging; this activity wires the
 * refresh layout, search box and adapter to it and renders onGetClubMemberList. onCreate ends by
 * requesting the A/B bill switch, and onAbBillListener then sets the mode. With the switch on,
 * refresh and paging are off and search needs an 11-character phone; with it off, the presenter
 * drives refresh and load-more. With intentType 0 a tapped row opens member details; otherwise the
 * tapped member is returned as the result.
 */
package com.dormetia.xiaojingling.newsi.view.activity.sm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.QRActivity;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.utils.DesUtil;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberInfoActivity;
import com.dormetia.xiaojingling.newsi.view.activity.sm.presenter.SmMemberManagePresenter;
import com.dormetia.xiaojingling.newsi.view.adapter.MemberManageAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.utils.UIUtils;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;

@CreatePresenter(SmMemberManagePresenter.class)
public class SmMemberManageActivity extends BaseXjlActivity<SmMemberManagePresenter> implements
        SmMemberManagePresenter.IMemberManageView, OnItemClickListener {


    @BindView(R.id.mem_manager_edit)
    EditText phoneEdit;
    @BindView(R.id.mem_manager_add)
    Button memAddBtn;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    private MemberManageAdapter mAdapter;
    /**
     * A value of 0 opens member details on tap. Any other value, set through jumpToResult, makes
     * this a picker that returns the tapped member, and that value is also passed to the adapter.
     */
    private int intentType = 0;
    /**
     * Holds the member passed in by the caller; when present it is marked checked and pinned to
     * the top each time the list renders.
     */
    private MemberBeanInfo memberBeanInfo;
    /**
     * Read once in onCreate; scanToDo uses its appId to choose how a scanned code is handled.
     */
    private OperatorInfo operator;

    /**
     * Stays false until the presenter reports a value through onAbBillListener.
     */
    private boolean abBillSwitch = false;    //ab账单开关 true 开启

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        operator = XjlApp.app.queryLatestOperator();

        intentType = getIntent().getIntExtra("intentType", 0);
        memberBeanInfo = (MemberBeanInfo) getIntent().getSerializableExtra("MemberBeanInfo");
        rvCommon.setHasFixedSize(true);
        rvCommon.setLayoutManager(new LinearLayoutManager(this));
        rvCommon.addItemDecoration(new RvItemDecoration.Builder(this).widthDp(2f).bgColor(R.color.c_eeeeee).setOrientation(LinearLayout.VERTICAL).createLinear());
        if (intentType == 0) {
            mAdapter = new MemberManageAdapter();
        } else {
            mAdapter = new MemberManageAdapter(intentType);
        }
        mAdapter.setOnItemClickListener(this);
        rvCommon.setAdapter(mAdapter);
        // Reacts on each keystroke. With the switch off, emptying the box clears the search
        // through the presenter. With it on, anything shorter than 11 characters empties the list,
        // so typing 10 digits shows nothing until the 11th arrives.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String toString = phoneEdit.getText().toString().trim();
                if (!abBillSwitch) {
                    if (TextUtils.isEmpty(toString)) {
                        mPresenter.onClearSerch();
                    }
                } else {
                    if (toString.length() < 11) {
                        mAdapter.setNewInstance(null);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        phoneEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true for the search action, even after a rejected phone, and false for
                // any other action so the default handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String toString = phoneEdit.getText().toString().trim();
                    // With the switch on, the phone must be exactly 11 characters; with it off,
                    // any text, even empty, goes to onSerch.
                    if (abBillSwitch) {
                        if (TextUtils.isEmpty(toString) || (!TextUtils.isEmpty(toString) && toString.length() != 11)) {
                            showToast("请输入正确的手机号！");
                            return true;
                        }
                    }
                    mPresenter.onSerch(toString);
                    return true;
                }
                return false;
            }
        });
        // Called after the adapter and search box are set up, because the answer may start a
        // refresh that renders into the adapter.
        mPresenter.getAbBillStatus();
    }


    /**
     * 查询会员列表
     */
    @Override
    public void onGetClubMemberList() {
        // Pins the caller's member to the top. Example: a list [id 5, id 7] with a passed member
        // of id 7 becomes [id 7 checked, id 5]. If id 9 is passed and is absent, the passed object
        // itself is inserted, giving [id 9, id 5, id 7]. The presenter's list is changed in place
        // before the adapter gets it.
        if (memberBeanInfo != null && mPresenter.getClubMembers() != null) {
            int changeIndex = -1;
            for (int i = 0; i < mPresenter.getClubMembers().size(); i++) {
                if (memberBeanInfo.memberId == mPresenter.getClubMembers().get(i).memberId) {
                    changeIndex = i;
                    break;
                }

            }
            //已经存在集合
            if (changeIndex >= 0) {
                MemberBeanInfo memberBeanInfoNew = mPresenter.getClubMembers().get(changeIndex);
                memberBeanInfoNew.checked = 1;
                mPresenter.getClubMembers().remove(changeIndex);
                mPresenter.getClubMembers().add(0, memberBeanInfoNew);
            } else {
                memberBeanInfo.checked = 1;
                mPresenter.getClubMembers().add(0, memberBeanInfo);
            }
        }
        // Both finishing calls are made, whichever request produced this list.
        mAdapter.setList(mPresenter.getClubMembers());
        srlRefreshLayout.finishRefresh();
        srlRefreshLayout.finishLoadMore();

    }

    @Override
    public void onAbBillListener(boolean aBillSwitch) {
        // With the switch on, refresh and paging are both disabled. With it off, the presenter
        // serves as refresh and load-more listener, and autoRefresh starts the first load.
        this.abBillSwitch = aBillSwitch;
        if (aBillSwitch) {
            srlRefreshLayout.setEnableLoadMore(false);
            srlRefreshLayout.setEnableRefresh(false);
        } else {
            //刷新
            srlRefreshLayout.setOnRefreshListener(mPresenter);
            srlRefreshLayout.setOnLoadMoreListener(mPresenter);
            srlRefreshLayout.autoRefresh();
        }
    }

    @OnClick({R.id.mem_manager_back, R.id.mem_manager_add, R.id.mem_manager_scan})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.mem_manager_back:
                finish();
                break;
            case R.id.mem_manager_scan:
                startScan();
                break;
            case R.id.mem_manager_add:
                SmMemberAddActivity.jumpActivity(this);
                break;
        }
    }

    /**
     * The position indexes the presenter's list, so the adapter must show that same list in the
     * same order, as set in onGetClubMemberList. In picker mode the member goes back under the
     * MemberBeanInfo extra with RESULT_OK.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (intentType == 0) {
            MemberInfoActivity.jumpTo(this, mPresenter.getClubMembers().get(position).memberId + "");
        } else {
            Intent intent = new Intent();
            intent.putExtra("MemberBeanInfo", (Serializable) mPresenter.getClubMembers().get(position));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * A refresh is requested only while the switch is off, which matches onAbBillListener
     * disabling refresh when the switch is on.
     */
    @Subscribe
    public void onEvent(CommonEvent event) {
        LogUtils.i(event);
        if (!event.equals("event_scan_member_info")
                && (event.equals("event_modify_member_mobile_birthday_memberlevel") || event.equals("event_modify_member"))
                && !abBillSwitch) {
            srlRefreshLayout.autoRefresh();
        }
    }

    /**
     * Opts this activity into the event bus so that onEvent can receive CommonEvent posts.
     */
    @Override
    protected boolean usedEventBus() {
        return true;
    }


    /**
     * 二维码
     */
    private void startScan() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("扫描会员码")//扫描框下文字
                .setShowDes(true)//是否显示扫描框下面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//显示从相册选择按钮
                .setNeedCrop(false)//是否裁剪区域
                .setCornerColor(UIUtils.getColor(R.color.main))//设置扫描框颜色
                .setLineColor(UIUtils.getColor(R.color.main))//设置扫描线颜色
                .setLineSpeed(3000)//设置扫描线速度
                .setScanType(3)//设置扫码类型
                .setCustombarcodeformat(13)//TYPE_CUSTOM自定义码的参数，可不填
                .setPlaySound(false)//是否扫描成功后bi~的声音
                .setDingPath(R.raw.qrcode)//设置提示音
                .setIsOnlyCenter(true)//是否只识别框中内容
                .setTitleText("扫描")//设置Tilte文字
                .setTitleBackgroudColor(UIUtils.getColor(R.color.main))//设置状态栏颜色
                .setTitleTextColor(Color.WHITE)//设置Title文字颜色
                .setShowZoom(false)//是否开启手动变焦
                .setAutoZoom(false)//是否开启自动变焦
                .setFingerZoom(false)//是否开启双指变焦
                .setDoubleEngine(false)//是否开启双引擎识别
                .setScreenOrientation(1)//设置屏幕方向
                .setOpenAlbumText("选择要识别的图片")//选择图片按钮文字
                .setLooperScan(false)//设置是否循环识别二维码
                .create();
        // The config must be passed to init before startScan is called; a successful result goes
        // to scanToDo.
        QrManager.getInstance().init(qrConfig)//设置之前初始化配置
                .startScan(SmMemberManageActivity.this, new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(String result) {
                        //在这里处理扫码结果
                        scanToDo(result);
                    }
                });

    }

    /**
     * Handles two formats. For the operator whose appId matches the fixed id, a result containing
     * a comma is treated as an encoded code: the part before the first comma is decoded by DesUtil
     * with the fixed key and opened directly, so "X,Y" decodes "X". Any other result, or any other
     * operator, goes through toSearch's format checks.
     */
    private void scanToDo(String result) {
        LogUtils.e("onScanSuccess: " + result);
        if ("YOUR_APP_ID".equals(operator.appId)) {
            if (!TextUtils.isEmpty(result) && result.contains(",")) {
                String memberCode = result.split(",")[0];
                String decodeValue = DesUtil.decodeValue("YOUR_DES_KEY", memberCode);
                MemberInfoActivity.jumpTo(mContext, decodeValue, 0);
            } else {
                toSearch(result);
            }
        } else {
            toSearch(result);

        }

    }

    public void toSearch(String result) {
        // Accepts a code that starts with 80 at any length, one that starts with 81 only when it
        // is 18 characters, or any 11-character value. For example, 81 followed by 9 digits (11
        // characters) passes by the length rule, while 81 followed by 15 digits (17 characters)
        // fails.
        if (result.startsWith("80") || (result.startsWith("81") && result.length() == 18) || result.length() == 11) {
            // QRActivity.finishSelf runs only for accepted codes, before member details open.
            QRActivity.finishSelf();
            //跳转
            MemberInfoActivity.jumpTo(mContext, result, 0);
        } else {
            showToast("会员码不正确");
        }
    }

    /**
     * Opens in detail mode: intentType stays 0 and no member is pinned.
     */
    public static void jumpTo(Context context) {
        context.startActivity(new Intent(context, SmMemberManageActivity.class));
    }

    /**
     * Opens in picker mode: the caller receives the tapped member in onActivityResult under
     * requestCode. If memberBeanInfo is non-null, it is pinned to the top of the list.
     */
    public static void jumpToResult(Activity activity, int requestCode, int intentType, MemberBeanInfo memberBeanInfo) {
        Intent intent = new Intent(activity, SmMemberManageActivity.class);
        intent.putExtra("intentType", intentType);
        intent.putExtra("MemberBeanInfo", memberBeanInfo);
        activity.startActivityForResult(intent, requestCode);
    }
}
