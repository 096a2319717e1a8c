/*
 * Lists club members for searching and picking, and identifies members from scanned codes or NFC
 * cards. The presenter loads the members and the bill-switch flag: onAbBillListener decides
 * whether pull-to-refresh and paging are wired to the presenter, and onGetClubMemberList pins any
 * member passed in by the caller to the top before showing the list. Scanned codes go through
 * scanToDo and toSearch. Card reads start in onResume via checkCard or arrive through onNewIntent,
 * and each card number read goes to getPhysicalCardDetails, whose success opens CheckCardDialog
 * and whose failure restarts checkCard. onPause stops the readers and the foreground dispatch that
 * onResume started.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.dormetia.xiaojingling.newsi.model.bean.OilPhysicalCardDetailsBean;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.nfc.PhoneNFCProvider;
import com.dormetia.xiaojingling.newsi.presenter.MemberManagePresenter;
import com.dormetia.xiaojingling.newsi.print.pos.sunmi.CheckCardCallbackV2Wrapper;
import com.dormetia.xiaojingling.newsi.print.pos.sunmi.ReadCardCallback;
import com.dormetia.xiaojingling.newsi.print.pos.sunmi.SunMiPos;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.services.nfc.LakaLaNFCManager;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCManager;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCReadListener;
import com.dormetia.xiaojingling.newsi.services.nfc.interfaces.OnInitSdkListener;
import com.dormetia.xiaojingling.newsi.utils.ByteUtil;
import com.dormetia.xiaojingling.newsi.utils.DesUtil;
import com.dormetia.xiaojingling.newsi.utils.NFCUtil;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.CheckCardDialog;
import com.dormetia.xiaojingling.newsi.view.adapter.MemberManageAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sunmi.pay.hardware.aidl.AidlConstants;
import com.evtevex.divider.RvItemDecoration;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.utils.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.Subscribe;

/**
 * Ties this activity to MemberManagePresenter, reached as mPresenter; the activity is both the
 * presenter's view callback and the list's item-click listener.
 */
@CreatePresenter(value = MemberManagePresenter.class)
public class MemberManageActivity extends BaseXjlActivity<MemberManagePresenter> implements MemberManagePresenter.IMemberManageView, OnItemClickListener {
    @BindView(R.id.mem_manager_edit)
    EditText phoneEdit;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.mem_manager_add)
    Button memAddBtn;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout srlRefreshLayout;

    /**
     * 0 means a tapped item opens member details; any other value returns the tapped member to the
     * caller as the activity result and selects the adapter constructor that takes this type.
     */
    private int intentType = 0;
    private MemberManageAdapter mAdapter;
    /**
     * 是否是算油回调
     */
    private boolean isOilEngineCollect;
    /**
     * Set only by onAbBillListener. When true, refresh and paging are off, the list empties while
     * the search text is under 11 characters, and member-change events do not auto-refresh.
     */
    private boolean abBillSwitch = false;
    /**
     * Set only on SunMi V2S devices or non-POS devices and null elsewhere, so onResume and onPause
     * check both the device type and null before using it.
     */
    private NfcAdapter nfcAdapter;
    private PendingIntent mPendingIntent;
    /**
     * Latest operator, read once in onCreate; scanToDo compares its appId to choose how a scanned
     * code is handled.
     */
    private OperatorInfo operator;

    //扫码后 1：在列表中搜索，其他：跳转会员详情
    int startType;
    /**
     * Member handed in by the caller, possibly null; onGetClubMemberList marks it checked and
     * moves it to the top after every load.
     */
    private MemberBeanInfo memberBeanInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化NFCAdapter，这个是打开NFC时使用，如需关闭NFC，则无需使用这个变量
        if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {
            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            //而以下部分则是创建PendingIntent，这个PendingIntent将用于发现NFC时的处理
            mPendingIntent = PendingIntent.getActivity(this,
                    0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

        }
        // Missing extras fall back to 0, 0, null and false, which is the state a plain jumpTo
        // launch produces.
        operator = XjlApp.app.queryLatestOperator();
        intentType = getIntent().getIntExtra("intentType", 0);
        startType = getIntent().getIntExtra("startType", 0);
        memberBeanInfo = (MemberBeanInfo) getIntent().getSerializableExtra("MemberBeanInfo");
        isOilEngineCollect = getIntent().getBooleanExtra("isOilEngineCollect", false);

        rvCommon.setHasFixedSize(true);
        rvCommon.setLayoutManager(new LinearLayoutManager(this));
        rvCommon.addItemDecoration(new RvItemDecoration.Builder(this)
                .widthDp(2.0F)
                .bgColor(R.color.c_eeeeee)
                .setOrientation(1)
                .createLinear());
        // Uses the no-argument adapter for plain browsing and passes a non-zero intentType to the
        // other constructor.
        if (intentType == 0) {
            mAdapter = new MemberManageAdapter();
        } else {
            mAdapter = new MemberManageAdapter(intentType);
        }
        mAdapter.setOnItemClickListener(this);
        rvCommon.setAdapter(mAdapter);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // With the switch on, any text shorter than 11 characters (for example a 10-digit
                // partial number) empties the list, so only full-length input keeps results on
                // screen. With it off, only clearing the field resets the presenter's search.
                String serachStr = phoneEdit.getText().toString().trim();
                if (abBillSwitch) {
                    if (serachStr.length() < 11) {
                        mAdapter.setNewInstance(null);
                    }
                }
                else {
                    if (TextUtils.isEmpty(serachStr)) {
                        mPresenter.onClearSerch();
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        phoneEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Searching runs only on the keyboard's search action, not on each keystroke.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String serachStr = phoneEdit.getText().toString().trim();

                    mPresenter.onSerch(serachStr);
                    return true;
                }
                return false;
            }
        });
        // The answer arrives in onAbBillListener, which is what triggers the first list load when
        // the switch is off.
        mPresenter.getAbBillStatus();

        // In oil-engine mode the add button is hidden, and after one second the field takes focus
        // and the soft keyboard opens so the operator can type straight away.
        if (isOilEngineCollect) {
            memAddBtn.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    phoneEdit.requestFocus();
                    InputMethodManager inputManager =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(phoneEdit, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 1000);

        }
    }

    /**
     * Runs when the presenter has a new list and matches by memberId. For example, ids [5, 9, 12]
     * with passed-in id 9 become [9, 5, 12] with 9 checked. If 9 is absent, the passed-in object
     * itself is inserted at index 0. The presenter's own list is reordered, so item positions in
     * onItemClick still index it correctly.
     */
    @Override
    public void onGetClubMemberList() {
        if (memberBeanInfo != null && mPresenter.getClubMembers() != null) {
            int index = -1;
            for (int i = 0; i < mPresenter.getClubMembers().size(); i++) {
                if (memberBeanInfo.memberId == mPresenter.getClubMembers().get(i).memberId) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                MemberBeanInfo memberBeanInfo1 = mPresenter.getClubMembers().get(index);
                memberBeanInfo1.checked = 1;
                mPresenter.getClubMembers().remove(index);
                mPresenter.getClubMembers().add(0, memberBeanInfo1);
            }
            else {
                memberBeanInfo.checked = 1;
                mPresenter.getClubMembers().add(0, memberBeanInfo);
            }
        }
        mAdapter.setList(mPresenter.getClubMembers());
        // Ends both the refresh and the load-more animation, whichever of them started this load.
        srlRefreshLayout.finishRefresh();
        srlRefreshLayout.finishLoadMore();

        // Repeats the onCreate focus step after every load, so the keyboard comes back once the
        // list refreshes.
        if (isOilEngineCollect) {
            memAddBtn.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    phoneEdit.requestFocus();
                    InputMethodManager inputManager =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(phoneEdit, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 1000);

        }
    }

    @Override
    public void onAbBillListener(boolean flag) {
        this.abBillSwitch = flag;
        // With the switch on, no loading happens until a search. With it off, the presenter
        // becomes the refresh and load-more listener, and autoRefresh starts the first fetch.
        if (flag) {
            srlRefreshLayout.setEnableLoadMore(false);
            srlRefreshLayout.setEnableRefresh(false);
        }
        else {
            srlRefreshLayout.setOnRefreshListener(mPresenter);
            srlRefreshLayout.setOnLoadMoreListener(mPresenter);
            srlRefreshLayout.autoRefresh();
        }
    }

    /**
     * 获取实体卡信息成功
     */
    @Override
    public void getPhysicalCardDetailsSuccess(OilPhysicalCardDetailsBean oilPhysicalCardDetailsBean) {
        // Only a successful response opens the dialog.
        if (oilPhysicalCardDetailsBean.succeed()) {
            new CheckCardDialog(oilPhysicalCardDetailsBean, new CheckCardDialog.OnCardClickListener() {
                @Override
                public void CardClickListener(OilPhysicalCardDetailsBean oilPhysicalCardDetailsBean, int actionType) {
                    // Action 0 opens member details. Any other action opens the card update screen
                    // for this card UID with request code 1135; parseLong throws
                    // NumberFormatException if the member id is not numeric.
                    if (actionType == 0) {
                        //显示会员信息

                        MemberInfoActivity.jumpTo(MemberManageActivity.this, oilPhysicalCardDetailsBean.getMemberId() + "");
                    }
                    else {

                        MemberBeanInfo memberBeanInfo = new MemberBeanInfo();
                        memberBeanInfo.memberId = Long.parseLong(oilPhysicalCardDetailsBean.getMemberId());
                        UpdatePhysicalCardActivity.jumpActivity(MemberManageActivity.this, oilPhysicalCardDetailsBean.getPhysicalCardUid() + "", memberBeanInfo, 1135);
                    }
                }

                @Override
                public void onCardContentDismiss() {
                    // Closing the dialog restarts card reading, because each reader stops itself
                    // after delivering one card.
                    checkCard();
                }
            }).show(getSupportFragmentManager());
        }
    }

    /**
     * 获取实体卡信息失败
     */
    @Override
    public void getPhysicalCardDetailsFaild() {
        // Restarts reading so the next card can be tapped after a lookup fails.
        checkCard();
    }

    @OnClick({R.id.mem_manager_back, R.id.mem_manager_scan, R.id.mem_manager_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mem_manager_back:
                finish();
                break;
            case R.id.mem_manager_scan:
                startScan();
                break;
            case R.id.mem_manager_add:
                MemberAddActivity.jumpActivity(this);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the presenter's list, the same list handed to the adapter in
        // onGetClubMemberList.
        if (intentType == 0) {
            MemberInfoActivity.jumpTo(MemberManageActivity.this, mPresenter.getClubMembers().get(position).memberId + "");
        }
        else {
            Intent intent = new Intent();
            intent.putExtra("MemberBeanInfo", mPresenter.getClubMembers().get(position));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        // Compares the event against known names. event_scan_member_info is ignored. Member edits
        // refresh the list only while the switch is off, because refresh is disabled otherwise.
        // event_member_refresh re-runs the search with the current field text.
        LogUtils.i(event);
        //扫码加入会员成功返回时不处理
        if (!event.equals("event_scan_member_info")) {
            if (event.equals("event_modify_member_mobile_birthday_memberlevel") || event.equals("event_modify_member")) {
                if (!abBillSwitch)
                    srlRefreshLayout.autoRefresh();
            } else if (event.equals("event_member_refresh")) {
                String serachStr = phoneEdit.getText().toString().trim();
                mPresenter.onSerch(serachStr);
            }
        }
    }

    /**
     * 跳转扫码界面
     */
    private void startScan() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("扫描会员码")//扫描框下文字
                .setShowDes(true)//是否显示扫描框下面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//显示从相册选择按钮
                .setNeedCrop(false)
                .setCornerColor(UIUtils.getColor(R.color.main))//设置扫描框颜色
                .setLineColor(UIUtils.getColor(R.color.main))//设置扫描线颜色
                .setLineSpeed(3000)//设置扫描线速度
                .setCustombarcodeformat(13)//设置扫描识别类型
                .setScanType(3)//设置应用场景
                .setPlaySound(false)//是否扫描成功后bi~的声音
                .setDingPath(R.raw.qrcode)//设置提示音
                .setIsOnlyCenter(true)//是否只识别framing中间的区域
                .setTitleText("扫描")//设置Tilte文字
                .setTitleBackgroudColor(UIUtils.getColor(R.color.main))//设置状态栏颜色
                .setTitleTextColor(-1)//设置Title文字颜色
                .setShowZoom(false)//是否手动调整焦距
                .setAutoZoom(false)//是否自动变焦
                .setFingerZoom(false)//是否手势缩放焦距
                .setDoubleEngine(false)//启用双引擎识别
                .setScreenOrientation(1)//设置屏幕方向
                .setOpenAlbumText("选择要识别的图片")
                .setLooperScan(false)//循环扫码
                .create();
        // The scan result goes to scanToDo; toSearch calls QRActivity.finishSelf only for a code
        // it accepts.
        QrManager.getInstance().init(qrConfig).startScan(this, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(String result) {
                scanToDo(result);
            }
        });
    }

    private void scanToDo(String s) {
        LogUtils.e("onScanSuccess: " + s);
        // For this operator appId, a code containing a comma is treated as a member code: its
        // first comma-separated segment is decoded with DesUtil and opens member details directly.
        // An empty code or one without a comma falls back to toSearch, as do all codes for other
        // appIds.
        if ("YOUR_APP_ID".equals(operator.appId)) {
            //会员码
            if (TextUtils.isEmpty(s) || !s.contains(",")){
                toSearch(s);
                return;
            }

            String[] codeSegment = s.split(",");
            String memberId = DesUtil.decodeValue("YOUR_DES_KEY", codeSegment[0]);
            MemberInfoActivity.jumpTo(mContext, memberId, 0);

            return;
        }

        toSearch(s);
    }

    public void toSearch(String code) {
        //会员号格式正确时搜索或直接跳入会员资料详情
        if (code.startsWith("80") || (code.startsWith("81") && code.length() == 18) ||  code.length() == 11) {
            QRActivity.finishSelf();
            // startType 1 filters this list. Any other value opens the member's details.
            if (1 == startType) {
                mPresenter.onSerch(code);
            }
            else {
                MemberInfoActivity.jumpTo(mContext, code, 0);
            }
        }
        else {
            showToast("会员码不正确");
        }
    }

    /**
     * Plain launch with no extras, so intentType is 0 and item taps open details rather than
     * return a result.
     */
    public static void jumpTo(Context context) {
        Intent intent = new Intent(context, MemberManageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Without startType the extra defaults to 0, so accepted scans open details instead of
     * searching the list.
     */
    public static void jumpToResult(Activity activity, int requestCode, int intentType, MemberBeanInfo memberBeanInfo) {
        Intent intent = new Intent(activity, MemberManageActivity.class);
        intent.putExtra("intentType", intentType);
        intent.putExtra("MemberBeanInfo", memberBeanInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 1:跳转获取本地会员信息
     *
     * @param activity
     * @param requestCode
     * @param intentType
     * @param memberBeanInfo
     * @param startType
     */
    public static void jumpToResult(Activity activity, int requestCode, int intentType, MemberBeanInfo memberBeanInfo,
                                    int startType) {
        Intent intent = new Intent(activity, MemberManageActivity.class);
        intent.putExtra("intentType", intentType);
        intent.putExtra("startType", startType);
        intent.putExtra("MemberBeanInfo", memberBeanInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Also passes the oil-engine flag, which hides the add button and focuses the search field
     * after each load.
     */
    public static void jumpToResult(Activity activity, int requestCode, int intentType, MemberBeanInfo memberBeanInfo,
                                    int startType, boolean isOilEngineCollect) {
        Intent intent = new Intent(activity, MemberManageActivity.class);
        intent.putExtra("intentType", intentType);
        intent.putExtra("startType", startType);
        intent.putExtra("MemberBeanInfo", memberBeanInfo);
        intent.putExtra("isOilEngineCollect", isOilEngineCollect);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns true so onEvent's subscription to CommonEvent posts is used.
     */
    @Override
    protected boolean usedEventBus() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_manage;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Card reading and foreground dispatch start on every resume and are torn down in onPause,
        // so reading is active only while this screen is in front.
        checkCard();
        if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {
            if (nfcAdapter != null) {
                nfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both reader managers are stopped and destroyed whatever the device type, covering
        // whichever one checkCard started.
        NFCManager.getInstance().stopSearch();
        NFCManager.getInstance().destroy();
        LakaLaNFCManager.getInstance().stopSearch();
        LakaLaNFCManager.getInstance().destroy();
        if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {
            if (nfcAdapter != null) {
                nfcAdapter.disableForegroundDispatch(this);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //当有NFC设备接触到手机时就会进入这个方法
        //intent中会有NFC标签的各种数据，交给PhoneNFCProvider去解析

        PhoneNFCProvider.getInstance().newIntentInit(intent);
        String cardNo = PhoneNFCProvider.getInstance().getCardNo();
        mPresenter.getPhysicalCardDetails(cardNo);
    }

    private void checkCard() {
        // Chooses one reader by device type. On POS devices only LianDi and SunMi ones act: they
        // log in to NFCManager, then wait for a card. Other POS types start nothing here. Each
        // callback stops and destroys its manager after one read, so another checkCard call is
        // needed for the next card.
        if (SmartDeviceUtils.isPosDevice()) {
            if (SmartDeviceUtils.isLianDiDevice() || SmartDeviceUtils.isSunMiDevices()) {
                NFCManager.getInstance().login(new OnInitSdkListener() {
                    @Override
                    public void onFinishListener(boolean isFinish) {
                        if (isFinish) {
                            NFCManager.getInstance().readOilCardPrepare(new NFCReadListener() {
                                @Override
                                public void onNFCReadListener(String cardNo, String cardSN) {
                                    NFCManager.getInstance().stopSearch();
                                    NFCManager.getInstance().destroy();
                                    if (!TextUtils.isEmpty(cardNo)) {
                                        mPresenter.getPhysicalCardDetails(cardNo);
                                    }
                                    else {
                                        showToast("未识别到卡!请重新贴卡!");
                                    }
                                }
                            });
                        }
                        else {
                            NFCManager.getInstance().stopSearch();
                            NFCManager.getInstance().destroy();
                            showToast("初始化失败！");
                        }
                    }
                });
            }
        } else if (SmartDeviceUtils.isLakalaDevice()) {
            LakaLaNFCManager.getInstance().readOilCardPrepare(new NFCReadListener() {
                @Override
                public void onNFCReadListener(String cardNo, String cardSN) {
                    LakaLaNFCManager.getInstance().stopSearch();
                    LakaLaNFCManager.getInstance().destroy();
                    if (!TextUtils.isEmpty(cardNo)) {
                        mPresenter.getPhysicalCardDetails(cardNo);
                    }
                    else {
                        showToast("未识别到卡!请重新贴卡!");
                    }
                }
            });
        } else if (SmartDeviceUtils.isXGDDevice()) {
            NFCManager.getInstance().readOilCardPrepare(new NFCReadListener() {
                @Override
                public void onNFCReadListener(String cardNo, String cardSN) {
                    NFCManager.getInstance().stopSearch();
                    NFCManager.getInstance().destroy();
                    if (!TextUtils.isEmpty(cardNo)) {
                        mPresenter.getPhysicalCardDetails(cardNo);
                    }
                    else {
                        showToast("未识别到卡!请重新贴卡!");
                    }
                }
            });
        } else if (!TextUtils.isEmpty(NFCUtil.getDeviceModel()) && SmartDeviceUtils.isSunMiDevices() && "P".equals(NFCUtil.getDeviceModel().substring(0, 1))) {
            try {
                // Polls for a MIFARE card with a timeout value of 60. When a card is found,
                // readAllSector authenticates and reads it.
                SunMiPos.getInstance().mReadCardOptV2.checkCard(AidlConstants.CardType.MIFARE.getValue(), new CheckCardCallbackV2Wrapper() {
                    @Override
                    public void findRFCard(String uuid) {
                        super.findRFCard(uuid);
                        readAllSector();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Retrying on every error keeps the reader polling; the isDestroyed check
                        // ends the loop once the activity is gone.
                        if (!isDestroyed()) {
                            checkCard();
                        }
                    }
                }, 60);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取所有数据块
     */
    private void readAllSector() {
        // Builds the sector key from the last six characters of the current operator's appId,
        // passed through ByteUtil.parseAscii and then hexStr2Bytes. An appId shorter than six
        // characters makes substring throw StringIndexOutOfBoundsException.
        OperatorInfo operatorInfo = XjlApp.app.queryLatestOperator();
        String appId = operatorInfo.appId;
        appId = appId.substring(appId.length() - 6);
        String uid = ByteUtil.parseAscii(appId);
        byte[] secKey = ByteUtil.hexStr2Bytes(uid);
        boolean isAuthSuccess = SunMiPos.getInstance().mifareAuth(0, 0, secKey);
        if (!isAuthSuccess) {
            // Posts the failure toast to the main thread.
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                showToast("卡认证失败!");
            });
        }
        else {
            SunMiPos.getInstance().readMemberCard(new ReadCardCallback() {
                @Override
                public void readCardFinish(String cardId, String cardType) {

                    // A non-empty id is looked up in the same way as cards from the other readers;
                    // an empty id asks the user to tap the card again.
                    if (!TextUtils.isEmpty(cardId)) {
                        mPresenter.getPhysicalCardDetails(cardId);
                    }
                    else {
                        showToast("未识别到卡!请重新贴卡!");
                    }
                }

                @Override
                public void readError() {
                    showToast("读卡失败!");
                }
            });
        }
    }
}
