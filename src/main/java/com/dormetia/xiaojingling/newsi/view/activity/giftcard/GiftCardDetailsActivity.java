/*
 * Shows one gift card's details and lets the operator bind a physical card to it or link a member
 * to it. initData hands the card data from the launching intent to the presenter, which answers
 * through getGiftCardDetails, bindPhysicalCard and bindingMember. A bind either reads a number
 * from a tapped card (checkCard, then checkCardSuccess) or writes a typed number to a card first
 * (saveCard, then bindPhysicalCardSuccess). Both paths end in the presenter's bindPhysicalCard.
 * SmartDeviceUtils picks the card reader, and on phones the tag arrives in onNewIntent, where the
 * saveCard flag chooses between read and write.
 */
package com.dormetia.xiaojingling.newsi.view.activity.giftcard;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.nfc.PhoneNFCProvider;
import com.dormetia.xiaojingling.newsi.presenter.GiftCardDetailsPresenter;
import com.dormetia.xiaojingling.newsi.print.pos.sunmi.CheckCardCallbackV2Wrapper;
import com.dormetia.xiaojingling.newsi.print.pos.sunmi.ReadCardCallback;
import com.dormetia.xiaojingling.newsi.print.pos.sunmi.SunMiPos;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.services.nfc.LakaLaNFCManager;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCManager;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCReadListener;
import com.dormetia.xiaojingling.newsi.services.nfc.NFCWriteListener;
import com.dormetia.xiaojingling.newsi.services.nfc.interfaces.OnInitSdkListener;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.utils.ByteUtil;
import com.dormetia.xiaojingling.newsi.utils.NFCUtil;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.CustomInputDialog;
import com.dormetia.xiaojingling.newsi.view.activity.member.MemberManageActivity;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.entity.GiftCardTypeDetailsInfo;
import com.sunmi.pay.hardware.aidl.AidlConstants;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 礼品卡详情页
 */
@CreatePresenter(GiftCardDetailsPresenter.class)
public class GiftCardDetailsActivity extends BaseXjlActivity<GiftCardDetailsPresenter>
        implements GiftCardDetailsPresenter.GiftCardDetailsView {

    @BindView(R.id.title_common)
    TitleView title_common;
    @BindView(R.id.tv_card_name)
    TextView tv_card_name;
    @BindView(R.id.tv_card_money)
    TextView tv_card_money;
    @BindView(R.id.rl_bind_card)
    RelativeLayout rl_bind_card;

    @BindView(R.id.tv_template_states)
    TextView tv_template_states;
    @BindView(R.id.tv_term_of_validity)
    TextView tv_term_of_validity;
    @BindView(R.id.tv_card_total_money)
    TextView tv_card_total_money;
    @BindView(R.id.tv_card_type)
    TextView tv_card_type;
    @BindView(R.id.tv_card_no)
    TextView tv_card_no;
    @BindView(R.id.tv_card_number)
    TextView tv_card_number;
    @BindView(R.id.tv_associated_members)
    TextView tv_associated_members;
    @BindView(R.id.tv_card_issuer)
    TextView tv_card_issuer;
    @BindView(R.id.mem_binding_card_view)
    RelativeLayout mem_binding_card_view;
    @BindView(R.id.rl_card_type)
    RelativeLayout rl_card_type;


    /**
     * Created in onCreate only on SunMi V2S or non-POS devices, as is nfcAdapter; elsewhere both
     * stay null, so every use checks nfcAdapter first.
     */
    private PendingIntent mPendingIntent;
    private NfcAdapter nfcAdapter;

    /**
     * 保存卡号标记
     */
    private boolean saveCard = false;
    /**
     * Password passed with every write of a typed card number, from the dialog path and again in
     * onNewIntent.
     */
    private String saveCardPwd = "000000";
    /**
     * 手动输入的待写入卡号
     */
    private String saveCardNo;
    /**
     * Sector key derived in readAllSector from the operator's appId, then handed to mifareAuth.
     */
    private byte[] keyBytes;
    /**
     * Set only by getGiftCardDetails when the presenter returns a non-null bean; the bind and
     * member calls read its gift number, so they depend on the details having loaded.
     */
    GiftCardTypeDetailsInfo.DetailBean detailBean;
    /**
     * Passed to the member screen and replaced by the member it returns; bindingMember shows its
     * mobile and name.
     */
    private MemberBeanInfo memberBeanInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gift_card_details;
    }

    /**
     * The four views that ButterKnife wires in the ViewBinding class all route their clicks here.
     */
    @OnClick({R.id.rl_bind_card, R.id.mem_binding_card_view_close, R.id.rl_save_card_no, R.id.tv_associated_members})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_bind_card:
                mem_binding_card_view.setVisibility(View.VISIBLE);
                // Opens the binding panel before the read starts, so the operator sees the prompt
                // while the reader waits for a card.
                checkCard();
                break;
            case R.id.mem_binding_card_view_close:
                mem_binding_card_view.setVisibility(View.GONE);
                break;
            case R.id.rl_save_card_no:
                //手动输入卡号
                showInputCardNoDialog();
                break;
            case R.id.tv_associated_members:
                // Request code 6666 must match the check in onActivityResult, which picks up the
                // chosen member.
                MemberManageActivity.jumpToResult(this, 6666, 1, memberBeanInfo, 1);
                break;
        }
    }

    /**
     * Lets the operator type a card number when a card cannot be read or reports eight zeros; a
     * confirmed number is written to a card through saveCard.
     */
    public void showInputCardNoDialog() {
        new CustomInputDialog(new CustomInputDialog.OnOkClickListener() {
            @Override
            public void onOkClick(String cardNo) {
                // An empty entry or a lone dash does nothing, and the panel keeps its state.
                if ((TextUtils.isEmpty(cardNo)) || "-".equals(cardNo)){
                    return;
                }
                mem_binding_card_view.setVisibility(View.VISIBLE);
                saveCard(cardNo, saveCardPwd);
            }

            @Override
            public void onCancelClick() {
                // On cancel only the soft keyboard is hidden; no write starts.
                Window window = getWindow();
                if (window != null) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
            }
        }, 8).show(getSupportFragmentManager());
    }


    /**
     * Starts a card read on whichever reader the device has; every path that reads a number ends
     * in checkCardSuccess, and on phones the number arrives later through onNewIntent.
     */
    public void checkCard() {
        // Clearing the flag makes a later onNewIntent read the tag instead of writing saveCardNo.
        saveCard = false;
        if (SmartDeviceUtils.isPosDevice()) {
            if (SmartDeviceUtils.isLianDiDevice() || SmartDeviceUtils.isSunMiDevices()) {
                //登录
                NFCManager.getInstance().login(new OnInitSdkListener() {
                    @Override
                    public void onFinishListener(boolean payStatus) {
                        // On LianDi and SunMi POS devices the NFC SDK must log in before reading;
                        // a failed login releases the reader and shows a toast.
                        if (payStatus) {
                            NFCManager.getInstance().readOilCardPrepare(new NFCReadListener() {
                                @Override
                                public void onNFCReadListener(final String cardNo, final String cardPwd) {
                                    // The reader is stopped and released after one read, so a
                                    // second tap does not start another bind.
                                    NFCManager.getInstance().stopSearch();
                                    NFCManager.getInstance().destroy();
                                    // Reader callbacks may come off the main thread, and
                                    // checkCardSuccess changes views, which Android allows only on
                                    // the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            checkCardSuccess(cardNo);
                                        }
                                    });
                                }
                            });
                        } else {
                            NFCManager.getInstance().stopSearch();
                            NFCManager.getInstance().destroy();
                            showToast("初始化失败！");
                        }
                    }
                });
            } else if (SmartDeviceUtils.isLakalaDevice()) {
                // The LaKaLa reader needs no login step before reading.
                LakaLaNFCManager.getInstance().readOilCardPrepare(new NFCReadListener() {
                    @Override
                    public void onNFCReadListener(final String cardNo, final String cardPwd) {
                        LakaLaNFCManager.getInstance().stopSearch();
                        LakaLaNFCManager.getInstance().destroy();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                checkCardSuccess(cardNo);
                            }
                        });
                    }
                });
            } else if (SmartDeviceUtils.isXGDDevice()) {
                // XGD devices share NFCManager with LianDi and SunMi but read without logging in.
                NFCManager.getInstance().readOilCardPrepare(new NFCReadListener() {
                    @Override
                    public void onNFCReadListener(final String cardNo, final String cardPwd) {
                        NFCManager.getInstance().stopSearch();
                        NFCManager.getInstance().destroy();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                checkCardSuccess(cardNo);
                            }
                        });
                    }
                });
            }
        } else {
            // The model is checked for being non-empty first, so substring(0, 1) cannot throw;
            // models not starting with P get no read at all.
            if (!TextUtils.isEmpty(NFCUtil.getDeviceModel()) && SmartDeviceUtils.isSunMiDevices()) {
                if ("P".equals(NFCUtil.getDeviceModel().substring(0, 1))) {
                    try {
                        // Searches for a MIFARE card; a found card goes to readAllSector, which
                        // authenticates and reads the member number.
                        SunMiPos.getInstance().mReadCardOptV2.checkCard(AidlConstants.CardType.MIFARE.getValue(),
                                new CheckCardCallbackV2Wrapper() {
                                    @Override
                                    public void findRFCard(String uuid) {
                                        super.findRFCard(uuid);
                                        //寻找IC卡
                                        readAllSector();
                                    }

                                    @Override
                                    public void onError(int code, String message) {
                                        // Any error ends the search. Tapping bind again starts a
                                        // new one.
                                        AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                            // Errors may arrive off the main thread, so the panel
                                            // and toast are posted to it.
                                            mem_binding_card_view.setVisibility(View.GONE);
                                            showToast("读卡失败!");
                                        });
                                    }
                                }, 60);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } else if (SmartDeviceUtils.isYiMinDevice() || !SmartDeviceUtils.isPosDevice()) {
                // The foreground dispatch sends the next tag to this activity, and onNewIntent
                // reads it because saveCard is false.
                if (nfcAdapter != null) {
                    nfcAdapter.enableForegroundDispatch(this, mPendingIntent, null,
                            null);
                }
            }

        }
    }

    /**
     * Common end of every read: an empty number asks for another tap, and the number of eight
     * zeros opens manual entry instead of binding.
     */
    public void checkCardSuccess(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            showToast("未识别到卡!请重新贴卡!");
            return;
        }
        if ("00000000".equals(cardNo)) {
            mem_binding_card_view.setVisibility(View.GONE);
            showInputCardNoDialog();
        } else {
            // The false flag marks a bind from a read card; bindPhysicalCardSuccess passes true
            // after a write.
            mPresenter.bindPhysicalCard(detailBean.getGiftNo(), cardNo, 0, false);
        }
    }

    /**
     * Authenticates sector 0 with a key taken from the current operator's appId, then reads the
     * member card and hands its number to checkCardSuccess.
     */
    private void readAllSector() {
        // The appId needs at least six characters; a shorter one makes substring throw.
        final String appId = XjlApp.app.queryLatestOperator().appId;
        // 默认密钥：appId后六位
        String hexStrP = appId.substring(appId.length() - 6);
        // Only the last six characters are used, e.g. an appId of length 12 gives characters 6 to
        // 11, then parseAscii and hexStr2Bytes turn them into key bytes.
        String key = ByteUtil.parseAscii(hexStrP);
        keyBytes = ByteUtil.hexStr2Bytes(key);
        // 验证密钥
        boolean checkAuth = SunMiPos.getInstance().mifareAuth(0, 0, keyBytes);
        if (checkAuth) {
            SunMiPos.getInstance().readMemberCard(new ReadCardCallback() {
                @Override
                public void readCardFinish(final String physicalCardUid, String extra) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty uid asks for another tap instead of binding.
                            if (TextUtils.isEmpty(physicalCardUid)) {
                                showToast("未识别到卡!请重新贴卡!");
                                return;
                            }
                            checkCardSuccess(physicalCardUid);
                        }
                    });
                }

                @Override
                public void readError() {
                    showToast("读卡失败!");
                }
            });
        } else {
            // Posted to the main thread because this runs in the reader's card-found callback.
            AndroidSchedulers.mainThread().scheduleDirect(() -> showToast("卡认证失败!"));
        }
    }

    @Override
    public void getGiftCardDetails(GiftCardTypeDetailsInfo.DetailBean detailBean) {
        // A null bean leaves detailBean and every view unchanged.
        if (detailBean != null) {
            this.detailBean = detailBean;
            // Remaining balance is the gift amount minus the used amount, e.g. 100 and 30 give ￥
            // before the 70 that BigDecimalUtils formats.
            tv_card_money.setText("￥" + BigDecimalUtils.subtract(Double.valueOf(detailBean.getGiftAmount()), Double.valueOf(detailBean.getUsedAmount()), 1));
            tv_template_states.setText(detailBean.getCardStatus());
            tv_term_of_validity.setText(detailBean.getEndDate());
            tv_card_total_money.setText(String.valueOf(detailBean.getGiftAmount()));
            // The whole card-type row is hidden when the template has no type name.
            if (TextUtils.isEmpty(detailBean.getCardTypeName())) {
                rl_card_type.setVisibility(View.GONE);
            } else {
                tv_card_type.setText(detailBean.getCardTypeName());
            }
            if (TextUtils.isEmpty(detailBean.getPhysicalCardNo())) {
                tv_card_no.setText("-");
            } else {
                tv_card_no.setText(detailBean.getPhysicalCardNo());
            }
            tv_card_number.setText(detailBean.getGiftNo());
            // Only when both mobile and name are present is the member shown; otherwise the link
            // prompt appears.
            if (TextUtils.isEmpty(detailBean.getMemberMobile()) || TextUtils.isEmpty(detailBean.getMemberName())) {
                tv_associated_members.setText("去关联");
            } else {
                tv_associated_members.setText(detailBean.getMemberMobile() + "/" + detailBean.getMemberName());
            }
            tv_card_issuer.setText(detailBean.getMerchantName());
        }
    }

    @Override
    public void bindPhysicalCard(int code, boolean saveToMd, String cardNo) {
        // Code 0 closes the panel and shows the bound number; any other code resets the shown
        // number to a dash.
        if (code == 0) {
            mem_binding_card_view.setVisibility(View.GONE);
            tv_card_no.setText(cardNo);
            showToast("绑卡成功!");
        } else {
            tv_card_no.setText("-");
        }
    }

    @Override
    public void bindingMember(int code, boolean success) {
        // The shown member comes from memberBeanInfo, set in onActivityResult before the presenter
        // call.
        if (code == 0 && success) {
            tv_associated_members.setText(memberBeanInfo.mobile + "/" + memberBeanInfo.memberName);
        } else {
            tv_associated_members.setText("去关联");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the member request is handled; a cancelled pick leaves the link as
        // it was.
        if (requestCode == 6666 && RESULT_OK == resultCode) {
            this.memberBeanInfo = (MemberBeanInfo) data.getSerializableExtra("MemberBeanInfo");
            if (memberBeanInfo != null) {
                // Sends the gift number and the member's mobile to the presenter, which reports
                // back through bindingMember.
                mPresenter.bindingMember(detailBean.getGiftNo(), memberBeanInfo.mobile, 0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(title_common)
                .init();
        // Phone-style NFC is set up only on SunMi V2S or non-POS devices; getDefaultAdapter gives
        // null on hardware without NFC.
        if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {
            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            // Create a PendingIntent object so the Android system can populate it with the details of the tag when it is scanned.
            mPendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        }

        // Runs after the bar setup, so a missing card-data extra can still finish the activity
        // right away.
        initData();

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The provider must parse the intent before getCardNo or writeBlock can use the tag.
        PhoneNFCProvider.getInstance().newIntentInit(intent);
        String number = PhoneNFCProvider.getInstance().getCardNo();
        if (saveCard) {
            // With no typed number stored, a tag arriving in write mode is ignored.
            if (!TextUtils.isEmpty(saveCardNo)) {
                PhoneNFCProvider.getInstance().setOilCardData(saveCardNo, saveCardPwd);
                // The write uses the tag from this intent, so the card must stay on the reader
                // until writeBlock returns.
                boolean saveOilCardResult = PhoneNFCProvider.getInstance().writeBlock();
                if (saveOilCardResult) {
                    showToast("绑卡成功!");
                    bindPhysicalCardSuccess(saveCardNo);
                } else {
                    showToast("绑卡失败!");
                }
            }
        } else {
            // In read mode, the tag's number goes through the same checks as the POS readers.
            checkCardSuccess(number);
        }
    }

    /**
     * Without card data from GiftCardTypeListActivity the page cannot load, so it shows a toast
     * and closes.
     */
    private void initData() {
        String cardData = getIntent().getStringExtra(GiftCardTypeListActivity.INTENT_CARD_DATA_KEY);
        if (TextUtils.isEmpty(cardData)) {
            showToast("数据异常!");
            finish();
            return;
        }
        mPresenter.getGiftCardDetails(cardData);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Foreground dispatch may only run while the activity is in front, so it is turned off
        // here and turned on again by the next read or write.
        if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {
            //当前界面onPause后，不在接收返回数据
            if (nfcAdapter != null)
                nfcAdapter.disableForegroundDispatch(this);
        }
    }


    /**
     * 保存卡号
     */
    public void saveCard(final String cardId, String psw) {
        // Setting the flag before a write switches onNewIntent to write mode, and saveCardNo keeps
        // the number it will write.
        saveCard = true;
        saveCardNo = cardId;
        //写卡
        if (SmartDeviceUtils.isPosDevice()) {
            // Every POS device except LaKaLa writes through NFCManager, which must log in first; a
            // failed login ends the write silently.
            if (!SmartDeviceUtils.isLakalaDevice()) {
                //设置要写入的数据
                NFCManager.getInstance().setOilCardData(cardId, psw);
                NFCManager.getInstance().login(new OnInitSdkListener() {
                    @Override
                    public void onFinishListener(boolean payStatus) {
                        if (payStatus) {
                            NFCManager.getInstance().writePrepare(new NFCWriteListener() {
                                @Override
                                public void onNFCWriteListener(boolean result) {
                                    // A successful write releases the reader and binds on the UI
                                    // thread; a failure releases it too, so the operator must
                                    // start the bind again.
                                    if (result) {
                                        NFCManager.getInstance().stopSearch();
                                        NFCManager.getInstance().destroy();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                bindPhysicalCardSuccess(cardId);

                                            }
                                        });
                                    } else {
                                        NFCManager.getInstance().stopSearch();
                                        NFCManager.getInstance().destroy();
                                        showToast("写入卡号失败!请重新绑卡!");
                                    }
                                }
                            });
                        }
                    }
                });
            } else {
                //设置要写入的数据
                LakaLaNFCManager.getInstance().setOilCardData(cardId, psw);
                // The LaKaLa write needs no login; a successful write stops the search but does
                // not destroy the manager.
                LakaLaNFCManager.getInstance().writePrepare(new NFCWriteListener() {
                    @Override
                    public void onNFCWriteListener(boolean result) {
                        if (result) {
                            LakaLaNFCManager.getInstance().stopSearch();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    bindPhysicalCardSuccess(cardId);
                                }
                            });
                        } else {
                            showToast("写入卡号失败!请重新绑卡!");
                        }
                    }
                });
            }

        } else {
            // On phones the write waits for a tag, which onNewIntent writes because saveCard is
            // now true.
            if (SmartDeviceUtils.isSunMiV2SDevices() || !SmartDeviceUtils.isPosDevice()) {
                if (nfcAdapter != null)
                    nfcAdapter.enableForegroundDispatch(this, mPendingIntent, null,
                            null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both reader managers are stopped whatever the device, so a pending read or write cannot
        // call back into the destroyed activity.
        super.onDestroy();
        NFCManager.getInstance().stopSearch();
        NFCManager.getInstance().destroy();
        LakaLaNFCManager.getInstance().stopSearch();
        LakaLaNFCManager.getInstance().destroy();
    }

    /**
     * 写卡成功
     */
    public void bindPhysicalCardSuccess(String cardId) {
        // Called only after a write succeeds; the true flag tells the presenter the number was
        // written to the card.
        mem_binding_card_view.setVisibility(View.GONE);
        mPresenter.bindPhysicalCard(detailBean.getGiftNo(), cardId, 0, true);
    }

}
