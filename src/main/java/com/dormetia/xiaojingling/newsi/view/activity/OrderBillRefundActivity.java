/*
 * Runs the refund screen for one order: it reads the order passed as JSON, shows its pay type,
 * status, order number and amount, validates the amount the user enters, and then gets approval
 * from the operator's headquarters flag, from a store permission check or from a login dialog
 * before showing a final confirm dialog. On confirm, cash, wallet and other non-card orders, and
 * card orders without bank numbers, go straight to presenter refund calls. Card orders on a POS
 * device are first voided or refunded on the terminal, with the handler chosen by device type, by
 * installed payment app and by whether the payment day has ended. Terminal results come back
 * through listener objects, a broadcast receiver or onActivityResult, whose success branches then
 * settle the refund on the server through the presenter, using the approverId set at the confirm
 * step.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.postar.sdk.callback.DefaultCallback;
import cn.weipass.pos.sdk.BizServiceInvoker;

import com.apkfuns.logutils.LogUtils;
import com.selrelia.pos.trans.PnrService;
import com.selrelia.pos.trans.PnrTransListener;
import com.google.gson.JsonObject;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.TransData;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.presenter.OrderBillRefundPresenter;
import com.dormetia.xiaojingling.newsi.print.pos.liandi.LianDiPos;
import com.dormetia.xiaojingling.newsi.print.pos.utils.SmartDeviceUtils;
import com.dormetia.xiaojingling.newsi.print.pos.wangpos.WangPosUtil;
import com.dormetia.xiaojingling.newsi.ui.ResultReceiver;
import com.dormetia.xiaojingling.newsi.utils.BigDecimalUtils;
import com.dormetia.xiaojingling.newsi.utils.PackageUtil;
import com.dormetia.xiaojingling.newsi.utils.SXFPosUtil;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.utils.YiBaoPosUtil;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.RefundConfirmFragDg;
import com.ixdevo.shouyintong.sdk.ISytEventHandler;
import com.ixdevo.shouyintong.sdk.action.SwipeCardRefund;
import com.ixdevo.shouyintong.sdk.action.SwipeCardRevoke;
import com.ixdevo.shouyintong.sdk.action.base.BaseResp;
import com.ixdevo.shouyintong.sdk.api.SytApi;
import com.ixdevo.shouyintong.sdk.api.SytFactory;
import com.ixdevo.shouyintong.sdk.info.TradeInfo;
import com.calmeto.smartpos.service.ResponseBean;
import com.evtevex.chartview.util.LogUtil;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.StringUtils;
import com.evtevex.utils.TVUtil;
import com.evtevex.utils.UIUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 描述: 退款
 */
@CreatePresenter(OrderBillRefundPresenter.class)
public class OrderBillRefundActivity
        extends BaseXjlActivity<OrderBillRefundPresenter>
        implements OrderBillRefundPresenter.IOrderBillRefundView
{

    @BindView(R.id.ll_tuikuan)
    TableRow llTuikuan;
    /**
     * Holds the refund amount as text; the refund paths re-read it when they run, parsing it with
     * StringUtils.StringToDouble or, for the terminal requests that need whole cents, with
     * Double.parseDouble or BigDecimalUtils.
     */
    @BindView(R.id.txt_money)
    EditText txtMoney;
    @BindView(R.id.text_tuikuan)
    TextView textTuikuan;
    @BindView(R.id.txt_all)
    TextView txtAll;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.title_common)
    TitleView titleCommon;
    @BindView(R.id.text_fangshi)
    TextView textFangshi;
    @BindView(R.id.text_state)
    TextView textState;
    @BindView(R.id.text_orderNo)
    TextView textOrderNo;

    /**
     * Intent extra key under which jumpTo stores the order JSON that onCreate parses back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Order being refunded, parsed once in onCreate and handed to the presenter; it is null when
     * the screen is opened through the no-argument jumpTo, and onInitView then leaves the views
     * unfilled.
     */
    private OrderDetailInfo mOrderDetailInfo;
    /**
     * Login dialog shown when the store lacks refund permission; kept in a field so onLoginPass
     * can save the password and dismiss it.
     */
    private RefundConfirmFragDg mRefundConfirmFragDg;
    /**
     * Confirm dialog, kept in a field because its own confirm handler has to dismiss it.
     */
    private CommonDgFrag mCommonDgFrag;

    /**
     * Starts this screen with the order serialised as JSON in extra; onCreate turns it back into
     * an OrderDetailInfo with Gson.
     */
    public static void jumpTo(Context context, String extra)
    {
        Intent intent = new Intent(context, OrderBillRefundActivity.class);
        intent.putExtra(ARG_PARAM1, extra);
        context.startActivity(intent);
    }

    /**
     * Starts this screen without the order extra, so onCreate ends up with a null
     * mOrderDetailInfo.
     */
    public static void jumpTo(Context context)
    {
        Intent intent = new Intent(context, OrderBillRefundActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_order_bill_refund;
    }

    @Override
    protected boolean usedEventBus()
    {
        return true;
    }

    /**
     * The order is parsed and given to the presenter before the views are filled, because
     * onInitView reads it. The broadcast receiver is registered only on the device and package
     * combination whose card path calls SXTPosCancel2Refund, and onDestroy tests the same
     * condition before unregistering.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String data = getIntent().getStringExtra(ARG_PARAM1);
        // Gson returns null for a null JSON string, so a missing extra gives a null order here
        // instead of an exception.
        mOrderDetailInfo = ApiFactory.getInstance().getGson().fromJson(data, OrderDetailInfo.class);
        mPresenter.setOrderDetailInfo(mOrderDetailInfo);
        onInitTitle();
        onInitView();
        // The same device and package test appears in onDestroy; keeping both identical pairs each
        // registration with one unregistration.
        if ((SmartDeviceUtils.isLianDiDevice() || SmartDeviceUtils.isSunMiDevices()) && PackageUtil.hasApplication(OrderBillRefundActivity.this, "com.ixdevo.android.pospay"))
        {
            registerReceiver(resultReceiver, new IntentFilter(ACTION));
        }
    }

    /**
     * Request code for the terminal intent that carries the option, refundTrace and referenceNo
     * extras; its result is handled by the matching branch of onActivityResult.
     */
    final private static int REQUEST_SHOUKUANBA_RE_CODE = 4599;

    /**
     * Fills the read-only order details and prefills the amount field with the full received
     * amount.
     */
    private void onInitView()
    {
        if (mOrderDetailInfo == null)
        {
            return;
        }
        textFangshi.setText(SomeUtils.getOrderPayTypeName(mOrderDetailInfo.payType));
        TVUtil.drawableTop(textFangshi, SomeUtils.getOrderPayTypeIcon(mOrderDetailInfo.payType, mOrderDetailInfo.orderStatus));
        // The field starts at the formatted received amount and the cursor is put at its end, so
        // typing edits from the right.
        txtMoney.setText(format(mOrderDetailInfo.receiptAmount + ""));
        txtMoney.setSelection(format(mOrderDetailInfo.receiptAmount + "").length());
        // MIXPAY orders get a non-focusable amount field, so the user cannot type a partial
        // amount; the fill-all button can still write the full amount into it.
        if ("MIXPAY".equals(mOrderDetailInfo.getPayType()))
        {
            txtMoney.setFocusable(false);
            txtMoney.setFocusableInTouchMode(false);
        }
        textState.setText(mOrderDetailInfo.getOrderStatusText());
        textOrderNo.setText(mOrderDetailInfo.outTradeNo);
    }

    /**
     * Adds a text button labelled for remarks to the title bar that opens AddRemarkActivity; a
     * chosen remark is applied by onEvent.
     */
    private void onInitTitle()
    {
        TextView tx = new TextView(this);
        tx.setText("备注");
        tx.setTextColor(UIUtils.getColor(R.color.c_ffffff));
        tx.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AddRemarkActivity.jumpTo(mContext);
            }
        });
        titleCommon.addRightView(tx);
    }

    /**
     * Handles the two buttons: fill-all copies the received amount into the field, and submit
     * validates the amount and then starts the approval chain that ends in confirmRefund.
     */
    @OnClick({R.id.txt_all, R.id.btn_submit})
    public void onViewClicked(View view)
    {
        if (view.getId() == R.id.btn_submit)
        {
            // The checks run in order and stop at the first failure: empty text, more than
            // receiptAmount, below zero, then the card rules. For an order of 50.0, an entry of 60
            // fails the second check, while 0 passes all three numeric checks.
            if (TextUtils.isEmpty(getText(txtMoney)))
            {
                showToast("请输入退款金额");
                return;
            }
            else if (StringUtils.StringToDouble(getText(txtMoney)) > mOrderDetailInfo.receiptAmount)
            {
                showToast("退款金额不能大于订单实收金额");
                return;
            }
            else if (StringUtils.StringToDouble(getText(txtMoney)) < 0.0)
            {
                showToast("退款金额不能小于0");
                return;
            }
            else if (mOrderDetailInfo.payType.equals("BANK") && mOrderDetailInfo.orderType != 1)
            {
                // Card orders whose orderType is not 1 can only be refunded on a POS device and
                // only in full; for a 50.0 order an entry of 20 is rejected. Card orders with
                // orderType 1 skip both rules.
                if (SmartDeviceUtils.isPosDevice())
                {
                    if (StringUtils.StringToDouble(getText(txtMoney)) != mOrderDetailInfo.receiptAmount)
                    {
                        showToast("银行卡支付必须全额退款");
                        return;
                    }
                }
                else
                {
                    showToast("此设备暂不支持银行卡退款");
                    return;
                }
            }
            // A headquarters operator confirms straight away with no approver; anyone else goes
            // through the presenter's permission check, which answers through
            // onInspectStorePermission.
            if (queryLatestOperator().isHeadquarters())
            {
                confirmRefund(null);
            }
            else
            {
                mPresenter.inspectPermissionByLogin();
            }
        }
        else if (view.getId() == R.id.txt_all)
        {
            // Writes the raw double, such as 50.0, rather than the formatted text that onInitView
            // puts in the field.
            txtMoney.setText(String.valueOf(mOrderDetailInfo.receiptAmount));
            txtMoney.setSelection(txtMoney.getText().length());
        }
    }

    /**
     * Presenter callback once the server refund has gone through; it closes the screen.
     */
    @Override
    public void onRefund()
    {
        finish();
    }

    /**
     * Called after the credentials typed into the login dialog pass; the logged-in operator
     * becomes the approver handed to confirmRefund, so its operatorId goes with the refund.
     */
    @Override
    public void onLoginPass(OperatorInfo operatorInfo)
    {
        if (mRefundConfirmFragDg != null)
        {
            // The dialog field is only set when onInspectStorePermission created it, so a login
            // that did not come from that dialog skips this step.
            mRefundConfirmFragDg.savePW();
            mRefundConfirmFragDg.dismiss();
        }
        confirmRefund(operatorInfo);
    }

    /**
     * Result of the store permission check: with permission the refund goes ahead with no
     * approver, otherwise a dialog asks for another operator's account and password.
     */
    @Override
    public void onInspectStorePermission(boolean permission)
    {
        if (permission)
        {
            confirmRefund(null);
        }
        else
        {
            mRefundConfirmFragDg = RefundConfirmFragDg.newInstance(view -> {

                // Reads both inputs straight from the dialog's view and passes them to the
                // presenter's login, whose success comes back in onLoginPass.
                String account = ((EditText) view.findViewById(R.id.et_account)).getText().toString();
                String password = ((EditText) view.findViewById(R.id.et_pwd)).getText().toString();

                mPresenter.login(account, password);
            });
            mRefundConfirmFragDg.show(getSupportFragmentManager());
        }
    }

    /**
     * Operator id of the approver, empty when there is none; it is set on confirm and read later
     * by the asynchronous terminal callbacks, so it has to be assigned before any terminal call
     * starts.
     */
    private String approverId;

    /**
     * Shows the confirm dialog; the routing happens in its confirm handler, which picks a direct
     * server refund, a terminal void or refund, or a pay-type-specific presenter call.
     */
    private void confirmRefund(OperatorInfo operatorInfo)
    {
        mCommonDgFrag = CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate()
        {
            @Override
            public boolean isSingleButton()
            {
                return false;
            }

            @Override
            public String getTitle()
            {
                return "温馨提示";
            }

            @Override
            public String getContent()
            {
                return "退款成功后金额将原路返回";
            }

            @Override
            public void onConfirmClick(View v)
            {
                mCommonDgFrag.dismiss();
                // Reset on every confirm, so an approver from an earlier confirm is never carried
                // into this one.
                approverId = "";
                if (operatorInfo != null)
                {
                    approverId = operatorInfo.operatorId;
                }
                // Card orders with orderType 1 that carry neither a bank reference nor a voucher
                // number skip the terminal entirely and are refunded on the server with the
                // entered amount.
                if (mOrderDetailInfo.payType.equals("BANK") &&
                        mOrderDetailInfo.orderType == 1 &&
                        TextUtils.isEmpty(mOrderDetailInfo.getBankRefNo()) &&
                        TextUtils.isEmpty(mOrderDetailInfo.getBankVoucherNo()))
                {
                    String amount = StringUtils.StringToDouble(getText(txtMoney)) + "";
                    mPresenter.refund(mOrderDetailInfo.outTradeNo, amount, approverId);
                    return;
                }
                // Card orders on a POS device are reversed on the terminal first, and the server
                // is told only after the terminal reports success. When none of the device checks
                // below matches, the confirm does nothing further.
                if (mOrderDetailInfo.payType.equals("BANK") && SmartDeviceUtils.isPosDevice())
                {
                    // 支付当天结束前撤销(compareResult == -1)，之后退货
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date nowdate = null;
                    try
                    {
                        // Parses payTime as yyyyMMddHHmmss, keeps only its day and appends 235959,
                        // giving the last second of the payment day; a payment made at 09:15:00
                        // yields 23:59:59 of that same day.
                        nowdate = dateFormat.parse(new SimpleDateFormat("yyyyMMdd").format(dateFormat.parse(mOrderDetailInfo.payTime)) + "235959");
                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                    // Date.compareTo gives -1 while now is still before that last second, so -1
                    // selects a same-day void and 0 or 1 selects a refund.
                    int compareResult = new Date(System.currentTimeMillis()).compareTo(nowdate);
                    // This branch sends the bank reference in every case and does not look at
                    // compareResult.
                    if (SmartDeviceUtils.isWeiPos())
                    {
                        // 威POS
                        WangPosUtil.requestWangRefund(OrderBillRefundActivity.this, getClass().getName(), mOrderDetailInfo.bankRefNo,
                                new BizServiceInvoker.OnResponseListener()
                                {
                                    @Override
                                    public void onResponse(String errCode, String errMsg, byte[] data)
                                    {
                                        try
                                        {

                                            String result = new String(data);
                                            JSONObject object = new JSONObject(result);
                                            JSONObject cJsonObject = object.getJSONObject("data");
                                            // The terminal reply is JSON whose data object carries
                                            // trade_status; only 103 leads to the server call,
                                            // split by orderType into refund or posRefund with the
                                            // entered amount, and any other value shows the
                                            // top-level errMsg. Any parse error is shown as a
                                            // toast.
                                            int trade_status = cJsonObject.getInt("trade_status");
                                            if (trade_status == 103)
                                            {
                                                //都成功调用自己的退款接口
                                                if (mOrderDetailInfo.orderType == 1)
                                                {
                                                    String amount = StringUtils.StringToDouble(getText(txtMoney)) + "";
                                                    mPresenter.refund(mOrderDetailInfo.outTradeNo, amount, approverId);
                                                }
                                                else
                                                {
                                                    String amount = StringUtils.StringToDouble(getText(txtMoney)) + "";
                                                    mPresenter.posRefund(mOrderDetailInfo.outTradeNo, amount, approverId);
                                                }
                                            }
                                            else
                                            {
                                                showToast("交易结果：" + object.getString("errMsg"));
                                            }
                                        }
                                        catch (Exception e)
                                        {
                                            showToast("交易结果：" + e.getMessage());
                                        }
                                    }

                                    // Reports the errMsg of the service subscription step as the
                                    // trade result.
                                    @Override
                                    public void onFinishSubscribeService(boolean success, String errMsg)
                                    {
                                        showToast("交易结果：" + errMsg);
                                    }
                                });
                    }
                    else if (SmartDeviceUtils.isXinDaLuDevice())
                    {
                        //新大陆
                        if (SmartDeviceUtils.isExitsXYFApp())
                        {
                            // The operation type given to XYFDefaultCallback tells it which status
                            // codes mean success: -1 for the void and 0 for the refund.
                            if (compareResult == -1)
                            {
                                // 撤销
                                SmartDeviceUtils.startXinYiFuosCancel(OrderBillRefundActivity.this, mOrderDetailInfo.getBankVoucherNo(), new XYFDefaultCallback(-1));
                            }
                            else
                            {
                                //退货
                                SmartDeviceUtils.startXinYiFuosRefund_(OrderBillRefundActivity.this, mOrderDetailInfo.getBankRefNo(), getText(txtMoney), new XYFDefaultCallback(0));
                            }
                        }
                        else
                        {
                            // Without that app, the helper gets the void-or-refund choice as a
                            // boolean together with the bank reference.
                            SmartDeviceUtils.startXinDaLuPosRefund_(OrderBillRefundActivity.this, compareResult == -1, mOrderDetailInfo.bankRefNo);
                        }

                    }
                    else if (SmartDeviceUtils.isLakalaDevice())
                    {
                        // This device type is handled with the bank reference alone; no day
                        // comparison and no amount are passed.
                        SmartDeviceUtils.lakalaPosRefund(OrderBillRefundActivity.this, mOrderDetailInfo.bankRefNo);
                    }
                    else if (SmartDeviceUtils.isLianDiDevice())
                    {
                        // On this device type the installed payment app picks the handler; the
                        // packages are tested in a fixed order and the first one found wins.
                        if (PackageUtil.hasApplication(OrderBillRefundActivity.this, "com.fuiou.pay.fzgpos"))
                        {
                            if (compareResult == -1)
                            {
                                // The void passes the full receiptAmount while the refund below
                                // passes the entered text; each call gets a fresh order number
                                // from SomeUtils.createOrderNo.
                                SmartDeviceUtils.fuYouPosCancel(OrderBillRefundActivity.this, mOrderDetailInfo.receiptAmount + "", SomeUtils.createOrderNo(), mOrderDetailInfo.getBankVoucherNo());
                            }
                            else
                            {
                                SmartDeviceUtils.fuYouPosRefund(OrderBillRefundActivity.this, getText(txtMoney), SomeUtils.createOrderNo());
                            }
                        }
                        else if (PackageUtil.hasApplication(OrderBillRefundActivity.this, "com.pax.usdk"))
                        {
                            // LianDiPos is logged out and initialised again with this activity
                            // before the SXF helper is called.
                            if (SmartDeviceUtils.isLianDiDevice())
                            {
                                LianDiPos.getInstance().logout();
                                LianDiPos.getInstance().init(OrderBillRefundActivity.this);
                            }
                            if (compareResult == -1)
                            {
                                SmartDeviceUtils.SXFPosCancel(OrderBillRefundActivity.this, mOrderDetailInfo.receiptAmount + "", SomeUtils.createOrderNo(), mOrderDetailInfo.getBankRefNo(), mOrderDetailInfo.getBankVoucherNo(), mOrderDetailInfo.payTime, callSuccess);
                            }
                            else
                            {
                                SmartDeviceUtils.SXFPosRefund(OrderBillRefundActivity.this, getText(txtMoney), SomeUtils.createOrderNo(), mOrderDetailInfo.getBankRefNo(), mOrderDetailInfo.getBankVoucherNo(), mOrderDetailInfo.payTime, callSuccess);
                            }
                        }
                        else if (PackageUtil.hasApplication(OrderBillRefundActivity.this, "com.ixdevo.android.pospay"))
                        {
                            // Results of this path arrive through resultReceiver, which onCreate
                            // registered under this same device and package condition.
                            SXTPosCancel2Refund(compareResult);
                        }
                        else if (PackageUtil.hasApplication(OrderBillRefundActivity.this, "com.xgd.paysdk"))
                        {
                            // Launches the payment app's activity by explicit component; its
                            // result comes back under request code 4004.
                            ComponentName componentName = new ComponentName("com.xgd.paysdk", "com.xgd.paysdk.PayActivity");
                            Intent intent = new Intent();
                            intent.setComponent(componentName);

                            Bundle bundle = new Bundle();
                            bundle.putString("appName", "jlpaysdk");
                            // A void needs only the original voucher number as transNo; a refund
                            // needs the amount, the bank reference as sysrefNo and the payment
                            // date.
                            if (compareResult == -1)
                            {
                                bundle.putString("transId", "撤销");
                                bundle.putString("agentId", "YOUR_AGENT_ID");
                                bundle.putString("totalPrint", "1");
                                bundle.putString("transData", "{\"transNo\":\"" + mOrderDetailInfo.getBankVoucherNo() + "\"}");
                            }
                            else
                            {
                                String tradeDate = "";
                                try
                                {
                                    // tradeDate is the MMdd part of payTime and stays empty when
                                    // payTime cannot be parsed.
                                    tradeDate = new SimpleDateFormat("MMdd").format(dateFormat.parse(mOrderDetailInfo.payTime));
                                }
                                catch (ParseException e)
                                {
                                    e.printStackTrace();
                                }
                                bundle.putString("transId", "退货");
                                bundle.putString("agentId", "YOUR_AGENT_ID");
                                bundle.putString("totalPrint", "1");
                                // amt is in cents: Math.round of the entered yuan times 100, so
                                // 12.34 becomes 1234, and the rounding absorbs any binary error in
                                // the product.
                                bundle.putString("transData", "{\"amt\":\"" + Math.round(Double.parseDouble(txtMoney.getText().toString().trim()) * 100) + "\",\"sysrefNo\":\"" + mOrderDetailInfo.getBankRefNo() + "\",\"tradeDate\":\"" + tradeDate + "\"}");
                            }
                            intent.putExtras(bundle);
                            OrderBillRefundActivity.this.startActivityForResult(intent, 4004);
                        }
                        else if (PackageUtil.hasApplication(OrderBillRefundActivity.this, "net.worthtech.worthcasher"))
                        {
                            // Explicit intent to the payment app's component, started with
                            // startActivityForResult so its reply returns under
                            // REQUEST_SHOUKUANBA_RE_CODE.
                            Intent intent = new Intent();
                            ComponentName cn = new ComponentName("net.worthtech.worthcasher",
                                    "net.worthtech.worthcasher.activity.PayService");
                            intent.setComponent(cn);
                            // The void identifies the original by voucher number; the card refund
                            // uses the bank reference, the entered amount and the MMdd trade date.
                            // Both send the order number and a returntime of 3.
                            if (compareResult == -1)
                            {
                                intent.putExtra("option", "refund");// 退款选项
                                intent.putExtra("refundTrace", mOrderDetailInfo.getBankVoucherNo());// 原交易流水
                                intent.putExtra("orderNo", mOrderDetailInfo.getOrderNo());
                                intent.putExtra("returntime", "3");
                                intent.putExtra("showDetail", false); // 不显示详单界面
                            }
                            else
                            {
                                String tradeDate = "";
                                try
                                {
                                    tradeDate = new SimpleDateFormat("MMdd").format(dateFormat.parse(mOrderDetailInfo.payTime));
                                }
                                catch (ParseException e)
                                {
                                    e.printStackTrace();
                                }
                                String subAmount = txtMoney.getText().toString().trim();
                                intent.putExtra("option", "cardRefund");// 刷卡退货选项
                                intent.putExtra("referenceNo", mOrderDetailInfo.getBankRefNo());// 原交易系统参考号
                                intent.putExtra("orderNo", mOrderDetailInfo.getOrderNo());
                                intent.putExtra("amount", subAmount);
                                intent.putExtra("returntime", "3");
                                intent.putExtra("dateInfo", tradeDate);// 原交易日期
                            }
                            OrderBillRefundActivity.this.startActivityForResult(intent, REQUEST_SHOUKUANBA_RE_CODE);
                        }
                        else
                        {
                            // Version code of a payment app, or 0 when it is not installed, so the
                            // version test below cannot pass without that app.
                            long versionCodes = getAppInfo("com.selrelia.nl.addpay", OrderBillRefundActivity.this);
                            // Either condition routes the transaction through PnrService with a
                            // JSON request; otherwise device-specific helpers take over.
                            if (PackageUtil.hasApplication(OrderBillRefundActivity.this, "com.dougong.pos.cashier") || versionCodes > 6000)
                            {
                                // Listener used for the void; the refund below builds an identical
                                // listener inline. responseCode 00 settles on the server, UL, UF
                                // and TF show their messages, TP is ignored, and any other code
                                // shows message when it is present.
                                PnrTransListener callback = new PnrTransListener()
                                {
                                    @Override
                                    public void onResult(String result)
                                    {
                                        try
                                        {
                                            JSONObject jsonObject = new JSONObject(result);
                                            String responseCode = jsonObject.getString("responseCode");
                                            String msg = jsonObject.getString("message");
                                            Log.e("TAG", "交易结果：" + result);
                                            switch (responseCode)
                                            {
                                                case "00": //交易成功
                                                    if (mOrderDetailInfo.orderType == 1)
                                                    {
                                                        String amount = StringUtils.StringToDouble(getText(txtMoney)) + "";
                                                        mPresenter.refund(mOrderDetailInfo.outTradeNo, amount, approverId);
                                                    }
                                                    else
                                                    {
                                                        // Here orders other than orderType 1 settle with the
                                                        // full receiptAmount rather than the entered text.
                                                        mPresenter.posRefund(mOrderDetailInfo.outTradeNo, mOrderDetailInfo.receiptAmount + "", approverId);
                                                    }
                                                    break;
                                                case "UL": //未登录
                                                    Toast.makeText(OrderBillRefundActivity.this, "收银台未登录或取消登录!", Toast.LENGTH_SHORT).show();
                                                    break;
                                                case "UF": //未查到订单
                                                    Toast.makeText(OrderBillRefundActivity.this, "未查到订单!", Toast.LENGTH_SHORT).show();
                                                    break;
                                                case "TP":
                                                    break;
                                                case "TF": //交易失败
                                                    if (!TextUtils.isEmpty(msg))
                                                    {
                                                        Toast.makeText(OrderBillRefundActivity.this, "CallSuccess 交易失败：" + msg, Toast.LENGTH_SHORT).show();
                                                    }
                                                    else
                                                    {
                                                        Toast.makeText(OrderBillRefundActivity.this, "CallSuccess 交易失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                    break;
                                                default:
                                                    if (!TextUtils.isEmpty(msg))
                                                    {
                                                        Toast.makeText(OrderBillRefundActivity.this, msg, Toast.LENGTH_SHORT).show();
                                                    }
                                                    break;
                                            }
                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }
                                };
                                // A void points at the original by voucher number; a refund sends
                                // the amount and the original outTradeNo, replaced by an empty
                                // string when that is absent.
                                if (compareResult == -1)
                                {
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("interfaceType", "paymentVoid");
                                    jsonObject.addProperty("channelId", "acquire");
                                    jsonObject.addProperty("oriVoucherNo", mOrderDetailInfo.getBankVoucherNo());
                                    PnrService.getInstance(mContext).doTrans(jsonObject.toString(), callback);
                                }
                                else
                                {
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("interfaceType", "refund");
                                    jsonObject.addProperty("channelId", "acquire");
                                    // ordAmt is the entered text after
                                    // SmartDeviceUtils.fuYouAmount has converted it.
                                    jsonObject.addProperty("ordAmt", SmartDeviceUtils.fuYouAmount(getText(txtMoney)));
                                    String oriTermOrdId = mOrderDetailInfo.getOutTradeNo();
                                    jsonObject.addProperty("oriTermOrdId", TextUtils.isEmpty(oriTermOrdId) ? "" : oriTermOrdId);
                                    PnrService.getInstance(OrderBillRefundActivity.this.mContext).doTrans(jsonObject.toString(), new PnrTransListener()
                                    {
                                        @Override
                                        public void onResult(String result)
                                        {
                                            try
                                            {
                                                JSONObject jsonObject = new JSONObject(result);
                                                String responseCode = jsonObject.getString("responseCode");
                                                String msg = jsonObject.getString("message");
                                                Log.e("TAG", "交易结果：" + result);
                                                switch (responseCode)
                                                {
                                                    case "00": //交易成功
                                                        if (mOrderDetailInfo.orderType == 1)
                                                        {
                                                            String amount = StringUtils.StringToDouble(getText(txtMoney)) + "";
                                                            mPresenter.refund(mOrderDetailInfo.outTradeNo, amount, approverId);
                                                        }
                                                        else
                                                        {
                                                            mPresenter.posRefund(mOrderDetailInfo.outTradeNo, mOrderDetailInfo.receiptAmount + "", approverId);
                                                        }
                                                        break;
                                                    case "UL": //未登录
                                                        Toast.makeText(OrderBillRefundActivity.this, "收银台未登录或取消登录!", Toast.LENGTH_SHORT).show();
                                                        break;
                                                    case "UF": //未查到订单
                                                        Toast.makeText(OrderBillRefundActivity.this, "未查到订单!", Toast.LENGTH_SHORT).show();
                                                        break;
                                                    case "TP":
                                                        break;
                                                    case "TF": //交易失败
                                                        if (!TextUtils.isEmpty(msg))
                                                        {
                                                            Toast.makeText(OrderBillRefundActivity.this, "CallSuccess 交易失败：" + msg, Toast.LENGTH_SHORT).show();
                                                        }
                                                        else
                                                        {
                                                            Toast.makeText(OrderBillRefundActivity.this, "CallSuccess 交易失败", Toast.LENGTH_SHORT).show();
                                                        }
                                                        break;
                                                    default:
                                                        if (!TextUtils.isEmpty(msg))
                                                        {
                                                            Toast.makeText(OrderBillRefundActivity.this, msg, Toast.LENGTH_SHORT).show();
                                                        }
                                                        break;
                                                }
                                            }
                                            catch (Exception e)
                                            {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                            else
                            {
                                // Without either app, a device that reports isYiBaoDevice uses the
                                // YiBao helpers reporting to yiBaoSuccess; other devices fall back
                                // to the liandi helpers, which get no callback from this class.
                                if (SmartDeviceUtils.isYiBaoDevice())
                                {
                                    if (compareResult == -1)
                                    {
                                        SmartDeviceUtils.YiBaoPosCancel(OrderBillRefundActivity.this, mOrderDetailInfo.receiptAmount + "", SomeUtils.createOrderNo(), mOrderDetailInfo.getBankRefNo(), mOrderDetailInfo.getBankVoucherNo(), mOrderDetailInfo.payTime, yiBaoSuccess);
                                    }
                                    else
                                    {
                                        SmartDeviceUtils.YiBaoPosRefund(OrderBillRefundActivity.this, getText(txtMoney), SomeUtils.createOrderNo(), mOrderDetailInfo.getBankRefNo(), mOrderDetailInfo.getBankVoucherNo(), mOrderDetailInfo.payTime, yiBaoSuccess);
                                    }
                                }
                                else if (compareResult == -1)
                                {
                                    SmartDeviceUtils.liandiPosCancel(OrderBillRefundActivity.this, mOrderDetailInfo.getBankVoucherNo(), SomeUtils.createOrderNo());
                                }
                                else
                                {
                                    SmartDeviceUtils.liandiPosRefund(OrderBillRefundActivity.this, getText(txtMoney), mOrderDetailInfo.getOutTradeNo(), SomeUtils.createOrderNo());
                                }
                            }
                        }
                    }
                    else if (SmartDeviceUtils.isSunMiDevices())
                    {
                        // Devices of this type try the YiBao helpers first, then the installed
                        // payment apps, and fall back to the SXF helpers reporting to callSuccess.
                        if (SmartDeviceUtils.isYiBaoDevice())
                        {
                            if (compareResult == -1)
                            {
                                SmartDeviceUtils.YiBaoPosCancel(OrderBillRefundActivity.this, mOrderDetailInfo.receiptAmount + "", SomeUtils.createOrderNo(), mOrderDetailInfo.getBankRefNo(), mOrderDetailInfo.getBankVoucherNo(), mOrderDetailInfo.payTime, yiBaoSuccess);
                            }
                            else
                            {
                                SmartDeviceUtils.YiBaoPosRefund(OrderBillRefundActivity.this, getText(txtMoney), SomeUtils.createOrderNo(), mOrderDetailInfo.getBankRefNo(), mOrderDetailInfo.getBankVoucherNo(), mOrderDetailInfo.payTime, yiBaoSuccess);
                            }
                        }
                        else if (PackageUtil.hasApplication(OrderBillRefundActivity.this, "com.fuiou.pay.fzgpos"))
                        {
                            if (compareResult == -1)
                            {
                                SmartDeviceUtils.SunMifuYouPosCancel(OrderBillRefundActivity.this, mOrderDetailInfo.receiptAmount + "", SomeUtils.createOrderNo(), mOrderDetailInfo.getBankVoucherNo());
                            }
                            else
                            {
                                SmartDeviceUtils.SunMifuYouPosRefund(OrderBillRefundActivity.this, getText(txtMoney), SomeUtils.createOrderNo());
                            }
                        }
                        else if (PackageUtil.hasApplication(OrderBillRefundActivity.this, "com.ixdevo.android.pospay"))
                        {
                            SXTPosCancel2Refund(compareResult);
                        }
                        else
                        {
                            if (compareResult == -1)
                            {
                                SmartDeviceUtils.SXFPosCancel(OrderBillRefundActivity.this, mOrderDetailInfo.receiptAmount + "", SomeUtils.createOrderNo(), mOrderDetailInfo.getBankRefNo(), mOrderDetailInfo.getBankVoucherNo(), mOrderDetailInfo.payTime, callSuccess);
                            }
                            else
                            {
                                SmartDeviceUtils.SXFPosRefund(OrderBillRefundActivity.this, getText(txtMoney), SomeUtils.createOrderNo(), mOrderDetailInfo.getBankRefNo(), mOrderDetailInfo.getBankVoucherNo(), mOrderDetailInfo.payTime, callSuccess);
                            }
                        }
                    }
                    else if (SmartDeviceUtils.isXGDDevice())
                    {
                        // Same request as the matching installed-app branch above, chosen here by
                        // device type instead of by an installed package.
                        ComponentName componentName = new ComponentName("com.xgd.paysdk", "com.xgd.paysdk.PayActivity");
                        Intent intent = new Intent();
                        intent.setComponent(componentName);

                        Bundle bundle = new Bundle();
                        bundle.putString("appName", "jlpaysdk");
                        if (compareResult == -1)
                        {
                            bundle.putString("transId", "撤销");
                            bundle.putString("agentId", "YOUR_AGENT_ID");
                            bundle.putString("totalPrint", "1");
                            bundle.putString("transData", "{\"transNo\":\"" + mOrderDetailInfo.getBankVoucherNo() + "\"}");
                        }
                        else
                        {
                            String tradeDate = "";
                            try
                            {
                                tradeDate = new SimpleDateFormat("MMdd").format(dateFormat.parse(mOrderDetailInfo.payTime));
                            }
                            catch (ParseException e)
                            {
                                e.printStackTrace();
                            }
                            bundle.putString("transId", "退货");
                            bundle.putString("agentId", "YOUR_AGENT_ID");
                            bundle.putString("totalPrint", "1");
                            bundle.putString("transData", "{\"amt\":\"" + Math.round(Double.parseDouble(txtMoney.getText().toString().trim()) * 100) + "\",\"sysrefNo\":\"" + mOrderDetailInfo.getBankRefNo() + "\",\"tradeDate\":\"" + tradeDate + "\"}");
                        }
                        intent.putExtras(bundle);
                        OrderBillRefundActivity.this.startActivityForResult(intent, 4004);
                    }
                }
                else if (mOrderDetailInfo.payType.equals("CASH"))
                {
                    // Cash needs no terminal: orderType 1 goes through refund and other orders
                    // through cashRefund, both with the entered amount.
                    String subAmount = StringUtils.StringToDouble(getText(txtMoney)) + "";
                    if (mOrderDetailInfo.orderType == 1)
                    {
                        mPresenter.refund(mOrderDetailInfo.outTradeNo, subAmount, approverId);
                        return;
                    }
                    mPresenter.cashRefund(mOrderDetailInfo.outTradeNo, subAmount, approverId);
                }
                else if (mOrderDetailInfo.payType.equals("WXPAY") ||
                        mOrderDetailInfo.payType.equals("ALIPAY") ||
                        mOrderDetailInfo.payType.equals("MPAY") ||
                        mOrderDetailInfo.payType.equals("UNIONPAY") ||
                        mOrderDetailInfo.payType.equals("MIXPAY") ||
                        mOrderDetailInfo.payType.equals("BESTPAY"))
                {
                    // These pay types always refund through presenter.refund, whatever the
                    // orderType.
                    String amount = StringUtils.StringToDouble(getText(txtMoney)) + "";
                    mPresenter.refund(mOrderDetailInfo.outTradeNo, amount, approverId);
                }
                else
                {
                    // Any other pay type lands here, including card orders on a non-POS device,
                    // which only reach this point with orderType 1 since submit blocks the rest;
                    // orderType 1 uses refund and other orders use customPayRefund.
                    if (mOrderDetailInfo.orderType == 1)
                    {
                        String subAmount = StringUtils.StringToDouble(getText(txtMoney)) + "";
                        mPresenter.refund(mOrderDetailInfo.outTradeNo, subAmount, approverId);
                    }
                    else
                    {
                        String subAmount = StringUtils.StringToDouble(getText(txtMoney)) + "";
                        mPresenter.customPayRefund(mOrderDetailInfo.outTradeNo, subAmount, approverId);
                    }
                }
            }
        });
        // The dialog is shown here and does nothing until the user confirms it; no refund has
        // started by the time confirmRefund returns.
        mCommonDgFrag.show(getSupportFragmentManager());
    }

    /**
     * Voids or refunds through the SytApi SDK depending on compareResult; both requests point at
     * the original by outTradeNo and bank reference and carry a fresh customOrderId, and the reply
     * is delivered to resultReceiver.
     */
    private void SXTPosCancel2Refund(int compareResult)
    {
        // Stops with a toast when the SDK reports that its app is not installed, so no request is
        // sent.
        SytApi mSytApi = SytFactory.createSytIml(this);
        if (!mSytApi.isSytInstalled())
        {
            UIUtils.toast("请安装收银通APP");
            return;
        }
        if (compareResult == -1)
        {
            SwipeCardRevoke.Req req = new SwipeCardRevoke.Req();
            req.oriOrderId = mOrderDetailInfo.getOutTradeNo();// 商户原始交易id
            req.customOrderId = SomeUtils.createOrderNo();
            req.referenceNo = mOrderDetailInfo.getBankRefNo();// 银行卡参考号
            req.viewShowType = 1;
            mSytApi.sendReq(req);
        }
        else
        {
            SwipeCardRefund.Req req = new SwipeCardRefund.Req();
            req.oriOrderId = mOrderDetailInfo.getOutTradeNo();// 商户原始交易id
            req.customOrderId = SomeUtils.createOrderNo();
            req.referenceNo = mOrderDetailInfo.getBankRefNo();// 银行卡参考号
            req.viewShowType = 1;
            // The amount becomes an integer count of cents through BigDecimalUtils.multiply with
            // 100 and a scale argument of 0 followed by Integer.parseInt, so the product has to be
            // an integer string.
            req.amount = Integer.parseInt(BigDecimalUtils.multiply(getText(txtMoney), "100", 0));// 分
            req.viewShowType = 1;
            mSytApi.sendReq(req);
        }
    }

    /**
     * Shared server settlement after a terminal success: orderType 1 refunds the entered amount,
     * other orders call posRefund with the full receiptAmount. For those other orders on a POS
     * device, submit already required the entered amount to equal receiptAmount, so both figures
     * match at submit time.
     */
    public void refundPosMoney()
    {
        if (mOrderDetailInfo.orderType == 1)
        {
            String amount = StringUtils.StringToDouble(getText(txtMoney)) + "";
            mPresenter.refund(mOrderDetailInfo.outTradeNo, amount, approverId);
        }
        else
        {
            mPresenter.posRefund(mOrderDetailInfo.outTradeNo, mOrderDetailInfo.receiptAmount + "", approverId);
        }
    }

    /**
     * Callback for the void and refund helpers of the branch that checks isExitsXYFApp; its
     * operation type fixes which status codes count as success.
     */
    class XYFDefaultCallback extends DefaultCallback
    {
        /**
         * -1 for a void and 0 for a refund; with any other value onResponse parses the reply and
         * then does nothing with it.
         */
        private int mOperationType = -1;

        public XYFDefaultCallback(int OperationType)
        {
            this.mOperationType = OperationType;
        }

        @Override
        public void onStart()
        {
        }

        @Override
        public void onEnd()
        {
        }

        /**
         * The second argument, not the first, is parsed as JSON for its status: 7 means success
         * for both operations, 5 means a refund is still processing, and anything else is a
         * failure. A parse error or a missing status shows a generic failure toast.
         */
        @Override
        public void onResponse(String data, String orderno)
        {
            super.onResponse(data, orderno);
            try
            {
                JSONObject jsonObject = new JSONObject(orderno);
                String status = jsonObject.getString("status");
                if (mOperationType == 0)
                {
                    if ("7".equals(status))
                    {
                        //退款成功
                        refundPosMoney();
                    }
                    else if ("5".equals(status))
                    {
                        //退款处理中
                        Toast.makeText(OrderBillRefundActivity.this, "退款中", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(OrderBillRefundActivity.this, "退款失败", Toast.LENGTH_SHORT).show();
                    }
                }
                else if (mOperationType == -1)
                {
                    if ("7".equals(status))
                    {
                        //撤销成功
                        refundPosMoney();
                    }
                    else
                    {
                        Toast.makeText(OrderBillRefundActivity.this, "撤销失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            catch (Exception e)
            {
                Toast.makeText(OrderBillRefundActivity.this, "交易失败", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Shows the helper's error message after the superclass has handled the failure.
         */
        @Override
        public void onFailed(String errCode, String errMsg)
        {
            super.onFailed(errCode, errMsg);
            Toast.makeText(OrderBillRefundActivity.this, errMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Repeats the onCreate registration condition so the receiver is unregistered only where it
     * was registered; the try/catch absorbs the IllegalArgumentException unregisterReceiver throws
     * for a receiver that is not registered.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if ((SmartDeviceUtils.isLianDiDevice() || SmartDeviceUtils.isSunMiDevices()) && PackageUtil.hasApplication(OrderBillRefundActivity.this, "com.ixdevo.android.pospay"))
        {
            if (resultReceiver != null)
            {
                try
                {
                    unregisterReceiver(resultReceiver);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Broadcast action that onCreate registers resultReceiver for.
     */
    String ACTION = "com.dormetia.xiaojingling.newsi.com.ixdevo.L3.RESULT";

    /**
     * Handles the replies to SXTPosCancel2Refund: SytApi turns the intent into a response, any
     * failure shows its message and code, and a successful refund or void response triggers
     * refundPosMoney.
     */
    ResultReceiver resultReceiver = new ResultReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Log.e("ResultReceiver", "ResultReceiver");

            final SytApi mSytApi = SytFactory.createSytIml(context);
            mSytApi.handleAction(intent, new ISytEventHandler()
            {
                @Override
                public void onResponse(BaseResp resp)
                {//接受返回信息
                    Log.e("ResultReceiver", "handleAction");
                    // A failed response of any type only shows the toast, because the type checks
                    // below act only on success.
                    boolean success = resp.isSuccessful();
                    if (!success)
                    {
                        String msg = resp.getMsg();
                        String code = resp.getCode() + "";
                        Toast.makeText(OrderBillRefundActivity.this, msg + "XXX(" + code + ")", Toast.LENGTH_LONG).show(); // 失败时提示错误信息
                    }
                    // 根据返回类型分别处理
                    if (resp instanceof SwipeCardRefund.Resp) { // 刷卡退货
                        if (success) {
                            final SwipeCardRefund.Resp r = (SwipeCardRefund.Resp) resp;
                            final TradeInfo tradeInfo = r.tradeInfo;
                            refundPosMoney();
                        }
                    } else if (resp instanceof SwipeCardRevoke.Resp) { // 刷卡撤销
                        if (success) {
                            final SwipeCardRevoke.Resp r = (SwipeCardRevoke.Resp) resp;
                            final TradeInfo tradeInfo = r.tradeInfo;
                            refundPosMoney();
                        }
                    }
                }
            });
            // The base ResultReceiver's onReceive runs after the SDK has handled the intent.
            super.onReceive(context, intent);
        }
    };


    /**
     * Callback for the YiBao helpers: responseCode 00 settles on the server, while any other code
     * or a Fail call shows a failure toast.
     */
    YiBaoPosUtil.CallSuccess yiBaoSuccess = new YiBaoPosUtil.CallSuccess()
    {
        @Override
        public void Success(ResponseBean responseBean)
        {
            if (responseBean.getResponseCode().equals("00"))
            {
                //都成功调用自己的退款接口
                refundPosMoney();
                LogUtils.d("退款成功:", responseBean.toString());
            }
            else
            {
                Toast.makeText(OrderBillRefundActivity.this, "CallSuccess 交易失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void Fail(String msg)
        {
            Log.e("TAG", "---" + msg);
            Toast.makeText(OrderBillRefundActivity.this, "CallSuccess 交易失败" + msg, Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Callback for the SXF helpers: transCode 100 settles on the server, 101 to 104 show cancel,
     * failure, connection or pending messages, and other codes show nothing.
     */
    SXFPosUtil.CallSuccess callSuccess = new SXFPosUtil.CallSuccess()
    {
        @Override
        public void Success(TransData transData)
        {
            try
            {
                Log.d("CallSuccess", "在这里接收服务端返回的数据：" + transData);
                switch (transData.getTransCode())
                {
                    case 100:
                        //都成功调用自己的退款接口
                        refundPosMoney();
                        LogUtils.d("退款成功:", transData.toString());
                        break;
                    case 101:
                        Toast.makeText(OrderBillRefundActivity.this, "CallSuccess 交易取消", Toast.LENGTH_SHORT).show();
                        break;
                    case 102:
                        Toast.makeText(OrderBillRefundActivity.this, "CallSuccess 交易失败：" + transData.getTransMsg(), Toast.LENGTH_SHORT).show();
                        break;
                    case 103:
                        Toast.makeText(OrderBillRefundActivity.this, "CallSuccess 连接服务失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 104:
                        Toast.makeText(OrderBillRefundActivity.this, "CallSuccess 交易待确认", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    /**
     * Formats an amount string through the yuan string resource after parsing it as a double, so
     * the text passed in has to be numeric.
     */
    private String format(String money)
    {
        if (TextUtils.isEmpty(money))
        {
            getString(R.string.yuan, 0.0d);
        }
        return getString(R.string.yuan, Double.parseDouble(money));
    }

    /**
     * Applies the remark picked for this refund: non-empty text is shown in the remark row, which
     * is made visible, and handed to the presenter as the refund reason. Other event types and
     * empty remarks are ignored.
     */
    @Subscribe
    public void onEvent(CommonEvent event)
    {
        LogUtils.i("onEvent:" + event.what);
        if ("event_checked_remark".equals(event.what) && event.data != null)
        {
            String remarks = event.data.toString();
            if (!TextUtils.isEmpty(remarks))
            {
                llTuikuan.setVisibility(View.VISIBLE);
                textTuikuan.setText(remarks);
                mPresenter.setRefundReason(remarks);
            }
        }
    }

    /**
     * Routes terminal results by request code; each branch tests its own success marker and then
     * settles on the server with the same orderType split used elsewhere. Of these codes only 4004
     * and REQUEST_SHOUKUANBA_RE_CODE are started from this class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Success here means RESULT_OK with msg_tp 0210; other outcomes show nothing.
        if (requestCode == 3001)
        {
            Bundle bd = data.getExtras();
            if (bd == null)
                return;
            if (resultCode == Activity.RESULT_OK)
            {
                String msg_type = bd.getString("msg_tp");
                if (TextUtils.equals(msg_type, "0210"))
                {
                    //都成功调用自己的退款接口
                    if (mOrderDetailInfo.orderType == 1)
                    {
                        String amount = StringUtils.StringToDouble(getText(txtMoney)) + "";
                        mPresenter.refund(mOrderDetailInfo.outTradeNo, amount, approverId);
                    }
                    else
                    {
                        String amount = StringUtils.StringToDouble(getText(txtMoney)) + "";
                        mPresenter.posRefund(mOrderDetailInfo.outTradeNo, amount, approverId);
                    }
                }
            }
            else if (resultCode == Activity.RESULT_CANCELED)
            {
                String error = bd.getString("reason");
            }

        }
        else if (requestCode == 101 || requestCode == 102)
        {
            // Success means responseCode 00 in the result intent; otherwise message is shown as a
            // toast when present.
            try
            {
                if ("00".equals(data.getStringExtra("responseCode")))
                {
                    String merOrdId = data.getStringExtra("merOrdId");// 商户订单号
                    String ordAmt = data.getStringExtra("ordAmt");// 交易金额
                    String ordId = data.getStringExtra("ordId");//平台订单号
                    String voucherNo = data.getStringExtra("voucherNo");//收银台小票号
                    String outOrdId = data.getStringExtra("outOrdId");// 第三方渠道订单号
                    String memberId = data.getStringExtra("memberId");
                    String termOrdId = data.getStringExtra("termOrdId");// 终端订单号

                    //都成功调用自己的退款接口
                    if (mOrderDetailInfo.orderType == 1)
                    {
                        String amount = StringUtils.StringToDouble(getText(txtMoney)) + "";
                        mPresenter.refund(mOrderDetailInfo.outTradeNo, amount, approverId);
                    }
                    else
                    {
                        String amount = StringUtils.StringToDouble(getText(txtMoney)) + "";
                        mPresenter.posRefund(mOrderDetailInfo.outTradeNo, amount, approverId);
                    }
                }
                else
                {
                    String msg = data.getStringExtra("message");
                    if (!TextUtils.isEmpty(msg))
                    {
                        UIUtils.toast(msg);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if (requestCode == 4002 || requestCode == 4003)
        {
            // 4002 and 4003 differ only for orders other than orderType 1: 4002 settles the full
            // receiptAmount and 4003 the entered amount. A cancel shows the returned reason when
            // there is one.
            if (resultCode == Activity.RESULT_OK)//退货成功
            {
                String oldOrderNumber = data.getExtras().getString("oldOrderNumber");
                if (requestCode == 4002)
                {
                    //都成功调用自己的退款接口
                    if (mOrderDetailInfo.orderType == 1)
                    {
                        String amount = StringUtils.StringToDouble(getText(txtMoney)) + "";
                        mPresenter.refund(mOrderDetailInfo.outTradeNo, amount, approverId);
                    }
                    else
                    {
                        mPresenter.posRefund(mOrderDetailInfo.outTradeNo, mOrderDetailInfo.receiptAmount + "", approverId);
                    }
                }
                else
                {
                    if (mOrderDetailInfo.orderType == 1)
                    {
                        String amount = StringUtils.StringToDouble(getText(txtMoney)) + "";
                        mPresenter.refund(mOrderDetailInfo.outTradeNo, amount, approverId);
                    }
                    else
                    {
                        String amount = StringUtils.StringToDouble(getText(txtMoney)) + "";
                        mPresenter.posRefund(mOrderDetailInfo.outTradeNo, amount, approverId);
                    }
                }
            }
            else if (resultCode == Activity.RESULT_CANCELED)
            {
                String reason = data.getExtras().getString("reason");
                LogUtil.d("刷卡结果：   reason:" + reason);
                if (!TextUtils.isEmpty(reason))
                {
                    UIUtils.toast(reason);
                }
            }
        }
        else if (requestCode == REQUEST_SHOUKUANBA_RE_CODE)
        {
            // Reply to the intent started with REQUEST_SHOUKUANBA_RE_CODE: result 00 settles, T01
            // and T02 replace the message with fixed texts for not sent and sent without a reply,
            // and any message left is shown.
            if (data == null)
            {
                return;
            }
            Bundle bundle = data.getExtras();
            try
            {
                String code = bundle.getString("result");
                String msg = bundle.getString("respmsg");
                if ("00".equals(code))
                {
                    // 交易成功,进行后续的业务处理
                    //都成功调用自己的退款接口
                    if (mOrderDetailInfo.orderType == 1)
                    {
                        String amount = StringUtils.StringToDouble(getText(txtMoney)) + "";
                        mPresenter.refund(mOrderDetailInfo.outTradeNo, amount, approverId);
                    }
                    else
                    {
                        String amount = StringUtils.StringToDouble(getText(txtMoney)) + "";
                        mPresenter.posRefund(mOrderDetailInfo.outTradeNo, amount, approverId);
                    }
                }
                else
                {
                    if ("T01".equals(code))
                    {
                        msg = "未操作，通讯未发送";
                    }
                    else if ("T02".equals(code))
                    {
                        msg = "通讯已发送，未收到结果";
                    }
                    if (!TextUtils.isEmpty(msg))
                    {
                        UIUtils.toast(msg);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if (requestCode == 4004)
        {
            // Reply to the 4004 intent: resultCode 0 with a transData status of success settles
            // and returns; another status also returns without a message, while a parse failure or
            // a non-zero code falls through to show resultMsg.
            Bundle bundle = data == null ? null : data.getExtras();
            if (bundle != null)
            {
                int result = bundle.getInt("resultCode");
                if (result == 0)
                {
                    try
                    {
                        String order = bundle.getString("transData");
                        JSONObject jsonObject = new JSONObject(order);
                        String status = jsonObject.getString("status");
                        if (TextUtils.equals(status, "success"))
                        {
                            //交易成功后调用自己的退款接口
                            if (mOrderDetailInfo.orderType == 1)
                            {
                                String amount = StringUtils.StringToDouble(getText(txtMoney)) + "";
                                mPresenter.refund(mOrderDetailInfo.outTradeNo, amount, approverId);
                            }
                            else
                            {
                                String amount = StringUtils.StringToDouble(getText(txtMoney)) + "";
                                mPresenter.posRefund(mOrderDetailInfo.outTradeNo, amount, approverId);
                            }
                        }
                        return;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                //提示错误信息
                String errMsg = bundle.getString("resultMsg");
                if (!TextUtils.isEmpty(errMsg))
                {
                    UIUtils.toast(errMsg);
                }
            }
        }
        else if (requestCode == 1101)
        {
            // An empty reason counts as success; otherwise the reason is shown.
            Bundle bundle = data.getExtras();
            if (bundle != null)
            {
                String txnDetail = bundle.getString("txndetail");
                String cardNo = bundle.getString("card_no");
                String reason = bundle.getString("reason");
                String payType = bundle.getString("pay_tp");
                String timeStamp = bundle.getString("time_stamp");
                if (TextUtils.isEmpty(reason))
                {
                    //都成功调用自己的退款接口
                    if (mOrderDetailInfo.orderType == 1)
                    {
                        String amount = StringUtils.StringToDouble(getText(txtMoney)) + "";
                        mPresenter.refund(mOrderDetailInfo.outTradeNo, amount, approverId);
                    }
                    else
                    {
                        String amount = StringUtils.StringToDouble(getText(txtMoney)) + "";
                        mPresenter.posRefund(mOrderDetailInfo.outTradeNo, amount, approverId);
                    }
                }
                else
                {
                    UIUtils.toast(reason);
                }
            }
        }
    }

    //获取斗拱版本
    public long getAppInfo(String pkgName, Context context)
    {
        // Returns the package's version code, using the long form from API 28 and the int field
        // below it; the version name is read only for the log line.
        try
        {
            String pkName = context.getPackageManager().getPackageInfo(pkgName, 0).versionName;
            long versionCodes = 0L;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            {
                // 在Android 9.0(API 28)中，由于引入了长版本代码(long versionCode)的概念
                versionCodes = context.getPackageManager().getPackageInfo(pkgName, 0).getLongVersionCode();
            }
            else
            {
                versionCodes = context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
            }
            LogUtil.e("斗拱版本:" + pkName + "---" + versionCodes);
            return versionCodes;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        // 0 makes a missing package look older than any threshold, which is how the
        // greater-than-6000 test in confirmRefund treats it.
        return 0L;
    }
}
