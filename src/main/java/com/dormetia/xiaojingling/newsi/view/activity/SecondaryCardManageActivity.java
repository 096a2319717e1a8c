/*
 * Shows a paged list of secondary physical cards and looks up a card's details when one is read,
 * either by phone NFC or by a POS card reader. The presenter fills the list through
 * getAllSecondaryCard: executePageRequest runs at creation and on each load-more, and
 * getSecondaryCardAll runs on every resume with the current search text. Each card read ends in
 * mPresenter.getPhysicalCardDetails. Success shows a CheckCardDialog and failure calls checkCard
 * again, so reading restarts on resume, after a failed lookup and when the dialog closes.
 * SmartDeviceUtils decides the reader: NFC foreground dispatch when isSunMiV2SDevices is true or
 * isPosDevice is false, otherwise the vendor reader chosen in checkCard.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.OilPhysicalCardDetailsBean;
import com.dormetia.xiaojingling.newsi.model.bean.SecondaryCardManageInfo;
import com.dormetia.xiaojingling.newsi.nfc.PhoneNFCProvider;
import com.dormetia.xiaojingling.newsi.presenter.SecondaryCardPresenter;
import com.dormetia.xiaojingling.newsi.print.pos.sunmi.CheckCardCallbackV2Wrapper;
import com.dormetia.xiaojingling.newsi.print.pos.sunmi.ReadCardCallback;
import com.dormetia.xiaojingling.newsi.print.pos.sunmi.SunMiPos;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.services.nfc.LakaLaNFCManager;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCManager;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCReadListener;
import com.dormetia.xiaojingling.newsi.services.nfc.interfaces.OnInitSdkListener;
import com.dormetia.xiaojingling.newsi.utils.ByteUtil;
import com.dormetia.xiaojingling.newsi.utils.NFCUtil;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.CheckCardDialog;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberInfoActivity;
import com.dormetia.xiaojingling.newsi.view.activity.member.UpdatePhysicalCardActivity;
import com.dormetia.xiaojingling.newsi.view.adapter.SecondaryCardManageAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.widget.SearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunmi.pay.hardware.aidl.AidlConstants;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view: the presenter reports results back through getAllSecondaryCard,
 * getPhysicalCardDetailsSuccess and getPhysicalCardDetailsFaild.
 */
@CreatePresenter(SecondaryCardPresenter.class)
public class SecondaryCardManageActivity extends BaseXjlActivity<SecondaryCardPresenter> implements SecondaryCardPresenter.SecondaryCardView,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned directly by SecondaryCardManageActivity_ViewBinding, which is why the bound fields
     * are not private.
     */
    @BindView(R.id.title_common)
    TitleView title_common;

    @BindView(R.id.secondary_card_list)
    RecyclerView secondary_card_list;
    

    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;

    private SecondaryCardManageAdapter cardAdapter;

    /**
     * The one list instance handed to the adapter; each result clears and refills it rather than
     * replacing it.
     */
    List<SecondaryCardManageInfo.PhysicalCardListBean> data = new ArrayList<>();

    /**
     * Null until a search result comes back; every onResume passes it to getSecondaryCardAll.
     */
    String searchData;

    /**
     * Both NFC fields are set only when the device test in onCreate passes, so they stay null on
     * other POS devices.
     */
    private PendingIntent mPendingIntent;

    private NfcAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initClick, because it creates cardAdapter, which initClick
        // uses.
        initView();
        onInitSmartRefreshLayout();
        initClick();
        if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {
            mAdapter = NfcAdapter.getDefaultAdapter(this);
            // Reopens this same activity with SINGLE_TOP, so a tag found while it is in front
            // arrives in onNewIntent instead of starting a new instance.
            mPendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, so a search made in SearchView or an edit made in
        // UpdatePhysicalCardActivity shows up once this activity resumes.
        mPresenter.getSecondaryCardAll(searchData);

        //开始读卡操作
        checkCard();
        //开始APP内部读卡操作
        if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {

            // mAdapter is null when the device has no NFC hardware, and dispatch is then skipped.
            if (mAdapter != null) {
                // Null filters and tech lists route every discovered tag to this activity while it
                // is in the foreground.
                mAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {
            if (mAdapter != null) {
                // Android requires foreground dispatch to be turned off before the activity
                // finishes pausing, which mirrors the enable in onResume.
                mAdapter.disableForegroundDispatch(this);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Reached through the foreground-dispatch PendingIntent: the provider parses the tag from
        // the intent first, and only then can getCardNo return its number.
        super.onNewIntent(intent);
        //初始化
        PhoneNFCProvider.getInstance().newIntentInit(intent);
        //读取卡号
        String cardNo = PhoneNFCProvider.getInstance().getCardNo();
        mPresenter.getPhysicalCardDetails(cardNo);

    }

    //隐藏键盘
    public static void hideKeyboard(View v) {
        // A null view makes this a no-op; otherwise the keyboard is hidden using the view's window
        // token.
        if (v == null)
            return;
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(v.getContext().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void initClick() {
        //item点击事件
        cardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //会员信息修改
                MemberBeanInfo member = new MemberBeanInfo();
                // Only memberId is filled in; the card's uid goes separately as a string, and 1001
                // is the request code.
                member.memberId = cardAdapter.getItem(position).getMemberId();

                UpdatePhysicalCardActivity.jumpActivity(SecondaryCardManageActivity.this, cardAdapter.getItem(position).getUid() + "", member, 1001);
            }
        });
    }

    public void initView() {
        title_common.setTitleText("副卡管理");

        // An extra text action in the title bar that opens the same SearchView screen as
        // tv_search, with the same request code.
        TextView actTvTradeRecord = new TextView(this);
        actTvTradeRecord.setText("副卡搜索");
        actTvTradeRecord.setTextColor(getResources().getColor(R.color.main));
        actTvTradeRecord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        actTvTradeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转会员搜索
                Intent intent = new Intent(SecondaryCardManageActivity.this, SearchView.class);
                // onActivityResult ignores the request code and checks only the result code.
                startActivityForResult(intent, 5566);
            }
        });
        title_common.addRightView(actTvTradeRecord);

        //状态栏配置
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(title_common)
                .init();

        // The list uses a vertical LinearLayoutManager and is filled later by getAllSecondaryCard.
        cardAdapter = new SecondaryCardManageAdapter();
        secondary_card_list.setLayoutManager(new LinearLayoutManager(this));
        secondary_card_list.setAdapter(cardAdapter);
    }

    private void onInitSmartRefreshLayout() {

        // 是否启用下拉刷新功能
        srlRefreshLayout.setEnableRefresh(false);

        srlRefreshLayout.setOnLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When hasMore is false, finishLoadMoreWithNoMoreData marks the footer as finished
                // and stops further load-more calls.
                if (mPresenter.hasMore()) {
                    // The page number is advanced before the request, so executePageRequest
                    // fetches the next page and not the current one.
                    mPresenter.updateCurrentPage();
                    // 执行顾客请求
                    mPresenter.executePageRequest();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        // 执行顾客请求
        mPresenter.executePageRequest();
    }


    /**
     * 搜索与新增副卡的点击事件
     *
     * @param view 控件
     */
    @OnClick({R.id.tv_search, R.id.btn_member_card_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                startActivityForResult(new Intent(this, SearchView.class), 5566);
                break;
            case R.id.btn_member_card_add:
                // Adding passes no card uid, while editing from the list passes the item's uid.
                UpdatePhysicalCardActivity.jumpActivity(this, null, 1001);
                break;

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_secondary_card_manage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens can return no data; only a result code of 5577 is read.
        if (data == null) {
            return;
        }
        if (resultCode == 5577) {
            // searchData is stored even when empty. Because onActivityResult runs before onResume,
            // the onResume that follows reloads the list with this value.
            searchData = data.getStringExtra("searchContent");
            if (TextUtils.isEmpty(searchData)) {
                showToast("查询内容为空!");
            }
        }
    }

    /**
     * Required by the implemented CompoundButton interface; no button calls it here.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void getAllSecondaryCard(List<SecondaryCardManageInfo.PhysicalCardListBean> beanList) {
        // A null list only shows a toast and keeps the rows already shown. An empty list clears
        // them.
        if (beanList == null) {
            showToast("未查询到搜索内容!");
            return;
        }
        data.clear();
        data.addAll(beanList);
        // Passing the same data list again keeps the adapter and this field pointing at one
        // instance.
        cardAdapter.setNewInstance(data);
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean detailsBean) {

        CheckCardDialog dialog = new CheckCardDialog(detailsBean, new CheckCardDialog.OnCardClickListener() {
            @Override
            public void CardClickListener(OilPhysicalCardDetailsBean detailsBean, int type) {
                // Type 0 opens the member's info screen; any other type opens the card editor with
                // request code 1136.
                if (type == 0) {
                    MemberInfoActivity.jumpTo(SecondaryCardManageActivity.this, detailsBean.getMemberId() + "");
                } else {
                    //做修改操作
                    MemberBeanInfo beanData = new MemberBeanInfo();
                    // getMemberId must hold a numeric string here, or parseLong throws a
                    // NumberFormatException.
                    beanData.memberId = Long.parseLong(detailsBean.getMemberId());
                    UpdatePhysicalCardActivity.jumpActivity(SecondaryCardManageActivity.this,
                            detailsBean.getPhysicalCardUid() + "",
                            beanData,
                            1136);
                }
            }

            // Closing the dialog starts reading again, so the next card can be tapped without
            // leaving the screen.
            @Override
            public void onCardContentDismiss() {
                //重新读卡
                checkCard();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * A failed lookup starts reading again, just as closing the dialog does.
     */
    @Override
    public void getPhysicalCardDetailsFaild() {
        //重新读卡
        checkCard();
    }

    /**
     * 检测当前读取卡的机型
     */
    private void checkCard() {
        //判断当前机型
        if (SmartDeviceUtils.isPosDevice()) {
            // On these devices the reader must log in first; readOilCardPrepare runs only if
            // onFinishListener reports success.
            if (SmartDeviceUtils.isLianDiDevice() || SmartDeviceUtils.isSunMiDevices()) {
                //读卡指令
                NFCManager.getInstance().login(new OnInitSdkListener() {
                    @Override
                    public void onFinishListener(boolean isSuccess) {
                        if (isSuccess) {
                            NFCManager.getInstance().readOilCardPrepare(new NFCReadListener() {
                                @Override
                                public void onNFCReadListener(String cardNo, String isPhysicalCard) {
                                    // The reader is stopped and destroyed before the result is
                                    // handled, so each read is one-shot and a new checkCard call
                                    // is needed for the next card.
                                    NFCManager.getInstance().stopSearch();
                                    NFCManager.getInstance().destroy();
                                    if (TextUtils.isEmpty(cardNo)) {
                                        showToast("未识别到卡!请重新贴卡!");
                                        return;
                                    }
                                    mPresenter.getPhysicalCardDetails(cardNo);
                                }
                            });
                        } else {
                            NFCManager.getInstance().stopSearch();
                            NFCManager.getInstance().destroy();
                            // On login failure the reader is also torn down, and no retry is
                            // started here.
                            showToast("初始化失败！");
                        }
                    }
                });
            } else if (SmartDeviceUtils.isLakalaDevice()) {
                // This branch and the isXGDDevice branch start reading with no login step; a POS
                // device matching none of the three tests reads nothing.
                LakaLaNFCManager.getInstance().readOilCardPrepare(new NFCReadListener() {
                    @Override
                    public void onNFCReadListener(String cardNo, String isPhysicalCard) {
                        LakaLaNFCManager.getInstance().stopSearch();
                        LakaLaNFCManager.getInstance().destroy();

                        if (TextUtils.isEmpty(cardNo)) {
                            showToast("未识别到卡!请重新贴卡!");
                            return;
                        }
                        mPresenter.getPhysicalCardDetails(cardNo);
                    }
                });

            } else if (SmartDeviceUtils.isXGDDevice()) {
                NFCManager.getInstance().readOilCardPrepare(new NFCReadListener() {
                    @Override
                    public void onNFCReadListener(String cardNo, String isPhysicalCard) {
                        NFCManager.getInstance().stopSearch();
                        NFCManager.getInstance().destroy();
                        if (TextUtils.isEmpty(cardNo)) {
                            showToast("未识别到卡!请重新贴卡!");
                            return;
                        }
                        mPresenter.getPhysicalCardDetails(cardNo);
                    }
                });
            }
        } else if (!TextUtils.isEmpty(NFCUtil.getDeviceModel())) {
            if (SmartDeviceUtils.isSunMiDevices()) {
                // substring(0, 1) is safe here because the outer check already ensured the model
                // string is not empty.
                if ("P".equals(NFCUtil.getDeviceModel().substring(0, 1))) {
                    try {
                        // Waits for a MIFARE contactless card, with 60 as the timeout argument;
                        // readAllSector runs only after findRFCard fires.
                        SunMiPos.getInstance().mReadCardOptV2.checkCard
                                (AidlConstants.CardType.MIFARE.getValue(), new CheckCardCallbackV2Wrapper() {
                                    @Override
                                    public void findRFCard(String atr) {
                                        super.findRFCard(atr);
                                        readAllSector();
                                    }

                                    @Override
                                    public void onError(int code, String message) {
                                        // Each error starts a new check, so the wait repeats until
                                        // a card is found or the activity is destroyed.
                                        if (!isDestroyed()) {
                                            checkCard();
                                        }
                                    }

                                }, 60);
                    } catch (RemoteException e) {
                        // A failed remote call is only logged; no new read is scheduled.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On POS devices NFCManager is always torn down, and LakaLaNFCManager too when
        // isLakalaDevice is true.
        if (SmartDeviceUtils.isPosDevice()) {
            NFCManager.getInstance().stopSearch();
            NFCManager.getInstance().destroy();
            if (SmartDeviceUtils.isLakalaDevice()) {
                LakaLaNFCManager.getInstance().stopSearch();
                LakaLaNFCManager.getInstance().destroy();
            }
        }
    }

    private void readAllSector() {
        //默认读取第一扇区第一个块
        int block = 0;
        int index = 0;
        //得到密钥
        String appId = XjlApp.app.queryLatestOperator().appId;
        //转成ASCII码
        String hexStr = ByteUtil.parseAscii(appId.substring(appId.length() - 6));
        //密钥
        byte[] keyA = ByteUtil.hexStr2Bytes(hexStr);

        //密钥认证
        boolean authResult = SunMiPos.getInstance().mifareAuth(index, block, keyA);

        // On failure the toast is scheduled on the Android main thread, and no new read is
        // started.
        if (!authResult) {
            //验证失败
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                showToast("卡认证失败!");
            });
        } else {
            SunMiPos.getInstance().readMemberCard(new ReadCardCallback() {
                @Override
                public void readCardFinish(String cardNo, String tag) {
                    // An empty number only shows a toast here; unlike the other reader paths, this
                    // one does not stop or destroy a reader first.
                    if (TextUtils.isEmpty(cardNo)) {
                        showToast("未识别到卡!请重新贴卡!");
                        return;
                    }
                    mPresenter.getPhysicalCardDetails(cardNo);
                }

                @Override
                public void readError() {
                    showToast("读卡失败!");
                }
            });
        }
    }
}
