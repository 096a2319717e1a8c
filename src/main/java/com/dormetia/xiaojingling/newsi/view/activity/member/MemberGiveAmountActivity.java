/*
 * Lets an operator top up or record a balance for a member. The launching intent supplies the
 * member and a recharge type (0 scan, 1 cash, 3 card bookkeeping only), which picks the title and
 * whether the bonus row shows. Headquarters operators also get a store picker fed by the
 * presenter's merchant list, and store operators get a title-bar button for choosing the acting
 * staff member. On confirm, the entered amounts and remark go into the presenter. Types 1 and 3
 * then submit at once, while type 0 opens a camera scanner whose result reaches the presenter's
 * pay call after a 600 ms handler delay.
 */
package com.dormetia.xiaojingling.newsi.view.activity.member;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.presenter.MemberGiveAmountPresenter;
import com.dormetia.xiaojingling.newsi.view.activity.WebHtmlActivity;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.StaffListDialog;
import com.evtevex.iconitemview.IconItemView;
import com.evtevex.optionspicker.builder.OptionPickerBuilder;
import com.evtevex.optionspicker.listener.OnOptionSelectListener;
import com.evtevex.optionspicker.view.OptionPicker;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员充值页面
 */
@CreatePresenter(MemberGiveAmountPresenter.class)
public class MemberGiveAmountActivity extends BaseXjlActivity<MemberGiveAmountPresenter>
        implements MemberGiveAmountPresenter.IMemberGiveAmountView {

    @BindView(R.id.et_consumAmount)
    EditText etConsumAmount;
    @BindView(R.id.et_giveAmount)
    EditText etGiveAmount;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iiv_merchant)
    IconItemView iivMerchant;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.v_top_line)
    View vTopLine;
    @BindView(R.id.mem_recharge_title)
    TitleView memTitle;
    @BindView(R.id.mem_recharge_give_parent)
    LinearLayout giveParent;
    @BindView(R.id.mem_recharge_give_line)
    View giveLine;
    /**
     * Intent extra keys shared by jumpTo and onCreate; both sides must use these same constants or
     * the extras are not found.
     */
    private static final String Member = "MemId";
    private static final String RechargeType = "RechargeType";
    //0:扫码充值   1:现金充值   3:刷卡仅记账
    private MemberBeanInfo member;              //充值的会员
    private int rechargeType;                   //充值类型
    /**
     * Set once the merchant row is tapped, so a merchant list that arrives later opens the picker
     * only after the user asked for it; the list requested in onCreate only fills the presenter.
     */
    private boolean selectMerchant = false;     //是否选择门店
    /**
     * Built only for headquarters operators; for anyone else it stays null and the merchant row is
     * hidden.
     */
    private OptionPicker<MerchantInfo> mMerchantOptions;
    /**
     * Last staff member chosen in the dialog, handed to each new StaffListDialog when the title
     * button is tapped.
     */
    private EmployeeInfo selectStaffBean;

    /**
     * 携带会员信息和充值类型跳转
     */
    public static void jumpTo(Context context, MemberBeanInfo member, int type) {
        //0:扫码充值  1:现金充值
        Intent i = new Intent(context, MemberGiveAmountActivity.class);
        // The member travels as a Serializable extra, matching the getSerializableExtra read in
        // onCreate.
        i.putExtra(RechargeType, type);
        i.putExtra(Member, member);
        context.startActivity(i);
    }

    /**
     * 不带参数跳转
     */
    public static void jumpTo(Context context) {
        // With no extras, onCreate sees a null member, sends no member id to the presenter, and
        // falls back to type 0, so the page acts as scan recharge.
        Intent i = new Intent(context, MemberGiveAmountActivity.class);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //0:扫码充值   1:现金充值   3:刷卡仅记账
        member = (MemberBeanInfo) getIntent().getSerializableExtra(Member);
        // A missing extra yields 0, the scan recharge type.
        rechargeType = getIntent().getIntExtra(RechargeType,0);
        if (member != null) {
            // The presenter takes the member id as a string, so the numeric id is concatenated
            // with an empty string.
            mPresenter.setMemberId(member.memberId + "");
        }
        //设置提示文本
        String notice = UIUtils.getString(R.string.text_merber_points_dg_notice);
        SpannableString spannableString = new SpannableString(notice);
        // Fixed character offsets: characters 1 through 38 turn grey and 39 to the end turn blue,
        // while character 0 keeps the default colour. The string resource must be at least 39
        // characters long or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 1, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4A90E2")), 39, notice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNotice.setText(spannableString);

        //设置标题
        if (rechargeType == 1) {
            memTitle.setTitleText("现金充值");
        } else if (rechargeType == 0) {
            memTitle.setTitleText("扫码充值");
            // Scan recharge hides the bonus row and its divider, yet confirm still reads
            // etGiveAmount and passes its text on. Any type other than 0, 1 or 3 keeps the
            // layout's default title.
            giveParent.setVisibility(View.GONE);
            giveLine.setVisibility(View.GONE);
        } else if (rechargeType == 3) {
            memTitle.setTitleText("刷卡仅记账");
        }

        //总部需要选择门店
        if (XjlApp.app.queryLatestOperator().isHeadquarters()) {
            //总部权限
            iivMerchant.setVisibility(View.VISIBLE);

            //初始化门店选择列表
            mMerchantOptions = new OptionPickerBuilder(mContext, new OnOptionSelectListener() {
                // options1 indexes straight into the presenter's list, so the result is right only
                // while the picker's items match that list in the same order.
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //设置商户号
                    mPresenter.setMerchantCode(mPresenter.getMerchantList().get(options1).merchantCode);
                    //设置商户名称
                    iivMerchant.setRightText(mPresenter.getMerchantList().get(options1).merchantName);
                }
            }).build();

            //请求门店列表
            mPresenter.requestMerchantList();
        } else {
            // Non-headquarters operators use no store choice, so the row and the line above it are
            // hidden.
            iivMerchant.setVisibility(View.GONE);
            vTopLine.setVisibility(View.GONE);
        }

        //判断是总部还是门店
        if (XjlApp.app.mGreenDB.queryLatestOperator().isStore()) {
            //门店权限 加载头部信息
            TextView tvSelect = new TextView(this);
            // Store operators get this label added to the title bar's right side; it later shows
            // the chosen staff member's name.
            tvSelect.setText("选择操作人");
            tvSelect.setTextColor(Color.WHITE);
            tvSelect.setTextSize(16);

            //监听右上角按钮
            tvSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh dialog is built on each tap and seeded with the previous selection.
                    StaffListDialog staffListDialog = new StaffListDialog(selectStaffBean);
                    staffListDialog.setOnSelectStaffListener(new StaffListDialog.OnSelectStaffListener() {
                        @Override
                        public void onSelectStaffListener(EmployeeInfo employeeInfo, List<EmployeeInfo> mStaffBeans) {
                            // A null selection leaves the earlier operator and the label
                            // unchanged.
                            if (employeeInfo != null) {
                                selectStaffBean = employeeInfo;
                                // The presenter's public field is written directly, and v is the
                                // tapped label, which is renamed next.
                                mPresenter.selectOperatorId = employeeInfo.getOperatorId();
                                ((TextView) v).setText(employeeInfo.getOperatorName());
                            }
                        }
                    });
                    staffListDialog.show(getSupportFragmentManager());

                }
            });
            memTitle.addRightView(tvSelect);

        }
    }

    /**
     * Handles the three views that the binding class wires to this method.
     */
    @OnClick({R.id.iiv_merchant, R.id.tv_notice, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iiv_merchant:
                selectMerchant = true;
                // With an empty list, the tap triggers a request instead, and onGetMerchantList
                // opens the picker because selectMerchant was just set.
                if (mPresenter.getMerchantList().size() > 0) {
                    mMerchantOptions.setPicker(mPresenter.getMerchantList());
                    // Each opening preselects the first entry, not the merchant chosen before.
                    mMerchantOptions.setSelectOptions(0);
                    mMerchantOptions.show();
                } else {
                    mPresenter.requestMerchantList();
                }
                break;
            case R.id.tv_notice:
                // Opens the in-app web page with the given link and title.
                WebHtmlActivity.jumpTo(mContext,
                        "https://mp.weixin.qq.com/mp/opshowpage?action=newoplaw#t3-3-11",
                        "微信公众号发送内容规范");
                break;
            case R.id.btn_ok: {
                // Values are handed over as raw text, with no parsing here.
                mPresenter.setRechargeAmount(etConsumAmount.getText().toString());
                mPresenter.setGiveAmount(etGiveAmount.getText().toString());
                mPresenter.setRemark(etRemark.getText().toString());
                // Type 1 passes false and type 3 passes true to executeMemberGiveAmount. Type 0
                // defers the request until a code is scanned, and any other type does nothing.
                if (rechargeType == 1) {
                    //现金充值
                    mPresenter.executeMemberGiveAmount(false);
                } else if (rechargeType == 0) {
                    //扫码充值
                    startCaptureScan();
                } else if (rechargeType == 3) {
                    //刷卡仅记账
                    mPresenter.executeMemberGiveAmount(true);
                }
                break;
            }
        }
    }

    @Override
    public void onExecuteMemberGiveAmount() {
        // A successful cash or bookkeeping recharge closes the page.
        finish();
    }

    @Override
    public void onGetMerchantList(ArrayList<MerchantInfo> merchantList) {
        // A null or empty list is ignored. selectMerchant is never reset, so after the first tap
        // every later delivery reopens the picker.
        if (merchantList != null && merchantList.size() > 0) {
            if (selectMerchant) {
                mMerchantOptions.setPicker(merchantList);
                mMerchantOptions.setSelectOptions(0);
                mMerchantOptions.show();
            }
        }
    }

    @Override
    public void onRechargeSuccess(OrderDetailInfo orderBean) {
        // A successful scan payment closes the page.
        finish();
    }

    @Override
    public void onRechargeFail() {

    }

    //开始扫一扫
    private void startCaptureScan() {
        // The scanner asks for the customer's payment code, shows the title, description and
        // flashlight, and turns off album import, cropping, zoom and continuous scanning, so each
        // launch yields one result.
        QrConfig options = new QrConfig.Builder()
                .setDesText("请扫描顾客付款码完成支付")//扫描框下文字
                .setShowDes(true)//是否显示扫描框下面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//显示从相册选择按钮
                .setNeedCrop(false)//是否需要截取
                .setCornerColor(UIUtils.getColor(R.color.c_01bb9c))//设置扫描框颜色
                .setLineColor(UIUtils.getColor(R.color.c_01bb9c))//设置扫描线颜色
                .setLineSpeed(3000)//设置扫描线速度
                .setScanType(1)   //设置扫码类型（二维码，条形码，全部，自定义，默认为二维码）
                .setScanViewType(1)    //设置扫描框类型（二维码还是条形码，默认为二维码）
                .setCustombarcodeformat(13)//此项只有在扫码类型为TYPE_CUSTOM时才有效
                .setPlaySound(true)//是否扫码成功后播放声音
                .setDingPath(R.raw.qrcode)//设置提示音(不设置为默认的Ding~)
                .setIsOnlyCenter(false)//是否只識別框中內容(默认为全屏识别)
                .setTitleText("扫码收款")//设置Tltle文字
                .setTitleBackgroudColor(UIUtils.getColor(R.color.main))//设置Title背景颜色
                .setTitleTextColor(Color.WHITE)//设置Title文字颜色
                .setShowZoom(false)//是否手动调整焦距
                .setAutoZoom(false)//自动缩放
                .setFingerZoom(false)//双指缩放
                .setDoubleEngine(false)//双引擎识别
                .setScreenOrientation(1)//设置屏幕方向
                .setLooperScan(false)//连扫
                .create();

        // The decoded text is routed through scanToDo rather than paid for directly inside the
        // callback.
        QrManager.getInstance().init(options)
                .startScan(MemberGiveAmountActivity.this, new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(String result) {
                        //启动支付流程
                        LogUtils.e("onScanSuccess: " + result);
                        scanToDo(result);
                    }
                });
    }

    //延迟发送扫码结果
    private void scanToDo(String result) {
        // what = 1 is the only code that mHandler acts on.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        // The payment request starts 600 ms after the scan succeeds.
        mHandler.sendMessageDelayed(msg, 600);
    }

    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * activity, and scanToPay runs there.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    scanToPay(result);
                    break;
            }
            // Returning false lets the Handler also call its own handleMessage, which is empty in
            // the base class.
            return false;
        }
    });

    //扫一扫完成之后进行支付
    private void scanToPay(String result) {
        // A null or empty code shows a toast and sends no payment request.
        if (TextUtils.isEmpty(result)) {
            showToast("支付码不合法!");
            return;
        }

        //服务端请求支付
        mPresenter.pay(result);
    }
}
