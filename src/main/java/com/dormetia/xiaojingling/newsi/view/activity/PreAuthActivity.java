/*
 * Takes a pre-authorization amount from a custom keyboard, checks it, opens a QR scanner, and
 * sends the amount, the scanned code and the remark to the presenter's preauthPay. Keystrokes go
 * into tvInputNum, while etResult, which cannot take focus, holds the string the keyboard reports
 * back. Every payment path reads the amount from etResult. A remark arrives later as a CommonEvent
 * and is kept in mOrderRemark until the next payment. The presenter answers through onPreauthPay
 * or onPreauthQuery, which clear both fields and open PaySucceedActivity.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.apkfuns.logutils.LogUtils;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.presenter.PreAuthPresenter;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.PaySucceedActivity;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.evtevex.keyboard.SystemKeyboard;
import com.evtevex.keyboard.action.KeyBoardActionListener;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.SizeUtils;
import com.evtevex.utils.TextDrawable;
import com.evtevex.utils.UIUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 预授权
 */
@CreatePresenter(PreAuthPresenter.class)
public class PreAuthActivity extends BaseXjlActivity<PreAuthPresenter> implements PreAuthPresenter.IPreAuthView {

	/**
	 * Intent extra key shared by jumpTo(Context, String) and onCreate.
	 */
	private static final String ARG_PARAM1 = "param1";

	private String mParam1;

	@BindView(R.id.title_common)
	TitleView titleCommon;
	@BindView(R.id.et_result)
	EditText etResult;
	@BindView(R.id.sk_Keyboard)
	SystemKeyboard skKeyboard;
	@BindView(R.id.tv_description)
	TextView tvDescription;
	@BindView(R.id.tv_input_num)
	EditText tvInputNum;

	/**
	 * Starts as an empty string, so preauthPay receives "" rather than null when no remark was
	 * chosen.
	 */
	private String mOrderRemark = "";

	public static void jumpTo(Context context, String tag) {
		Intent intent = new Intent(context, PreAuthActivity.class);
		intent.putExtra(ARG_PARAM1, tag);
		context.startActivity(intent);
	}

	/**
	 * Starts the screen without the extra, so mParam1 ends up null in onCreate.
	 */
	public static void jumpTo(Context context) {
		Intent intent = new Intent(context, PreAuthActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_pre_authorization;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mParam1 = getIntent().getStringExtra(ARG_PARAM1);

		initView();
	}

	@Override
	protected boolean usedEventBus() {
		return true;
	}

	private void initView() {
		titleCommon.setTitleText("预授权");
		// The title bar's right-hand text button opens AddRemarkActivity; a remark is picked up
		// later in onEvent's remark branch.
		TextView right = new TextView(this);
		right.setText("添加备注");
		right.setTextColor(UIUtils.getColor(R.color.c_ffffff));
		right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddRemarkActivity.jumpTo(PreAuthActivity.this);
			}
		});
		titleCommon.addRightView(right);

		// Draws a ¥ sign as etResult's left compound drawable; setBounds must come before
		// setCompoundDrawables, which uses the bounds the drawable already has.
		TextDrawable drawable = new TextDrawable();
		drawable.setText("¥");
		drawable.setColor(UIUtils.getColor(R.color.c_00bb9c));
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		drawable.setTextSize(SizeUtils.sp2px(this, 28));
		etResult.setCompoundDrawables(drawable, null, null, null);

		// etResult only displays the keyboard's result; focus changes on tvInputNum re-point the
		// keyboard at whichever EditText the listener received.
		etResult.setFocusable(false);
		tvInputNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				skKeyboard.setEditText((EditText) view);
			}
		});

		String description = UIUtils.getString(R.string.text_pre_authorization_description);
		SpannableString spannableString = new SpannableString(description);
		// Colors characters 1 to 3 and 10 to 19 of the description red, since the end index is
		// exclusive; a description shorter than 20 characters makes setSpan throw
		// IndexOutOfBoundsException.
		spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E51C23")),
				1, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E51C23")),
				10, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvDescription.setText(spannableString);

		// The keyboard writes into tvInputNum from the start, before any focus change happens.
		skKeyboard.setEditText(tvInputNum);
		skKeyboard.setOnKeyboardActionListener(new KeyBoardActionListener() {
			@Override
			public void onArithmetic(String round) {
				etResult.setText(round);
			}

			@Override
			public void onComplete() {
				// Checks run in order: empty text, the literal "0", then a parsed amount that is
				// zero, such as "0.00", or negative. Text that is not numeric makes parseDouble
				// throw NumberFormatException.
				if (TextUtils.isEmpty(etResult.getText().toString())) {
					showToast("请输入支付金额!");
				} else if ("0".equals(etResult.getText().toString())) {
					showToast("请输入正确金额!");
				} else {
					double amount = Double.parseDouble(etResult.getText().toString());
					if (amount <= 0) {
						showToast("输入金额必须大于0!");
						return;
					}
					startCaptureScan();
				}
			}

			@Override
			public void onTextChange(Editable editable) {
				// Emptying the input also clears etResult, so a stale amount cannot be paid after
				// the user deletes everything.
				if (TextUtils.isEmpty(editable)) {
					etResult.getEditableText().clear();
				}
			}

			@Override
			public void onClear() {
				// Same rule as onTextChange: etResult is cleared only when the input is already
				// empty.
				if (TextUtils.isEmpty(tvInputNum.getEditableText())) {
					etResult.getEditableText().clear();
				}
			}

			@Override
			public void onCustomKeyClick() {

			}
		});
	}

	@Subscribe
	public void onEvent(CommonEvent event) {
		LogUtils.i("onEvent:" + event.what);
		// Scan-result branch: event.data becomes the auth code, and the payment uses etResult's
		// current text and the latest remark; it does not repeat onComplete's amount checks.
		if (event.equals("event_scan_pre_authorization")) {
			String authCode = event.data.toString();
			String amount = etResult.getText().toString();
			mPresenter.preauthPay(amount, authCode, mOrderRemark);
		} else if (event.equals("event_checked_remark")) {
			mOrderRemark = event.data.toString();
			LogUtils.i("onEvent:" + mOrderRemark);
		}
	}

	@Override
	public void onPreauthPay(String outTradeNo) {
		// Clears both fields before leaving, so the screen is empty if the user returns to it.
		etResult.getEditableText().clear();
		tvInputNum.getEditableText().clear();
		PaySucceedActivity.jumpTo(mContext, outTradeNo, false);
	}

	@Override
	public void onPreauthQuery(boolean isPayed, String outTradeNo) {
		// An unpaid query result leaves the fields and the screen untouched.
		if (isPayed) {
			showToast("支付成功");
			etResult.getEditableText().clear();
			tvInputNum.getEditableText().clear();
			PaySucceedActivity.jumpTo(mContext, outTradeNo, false);
		}
	}

	private void startCaptureScan() {
		// Builds the scanner config; the top text repeats the trimmed amount after a ¥ sign so the
		// amount being charged stays visible while scanning.
		QrConfig qrConfig = new QrConfig.Builder()
				.setDesText("请扫描顾客微信付款码完成支付")                    //扫描框下文字
				.setShowTopText(true)
				.setTopText("¥" + etResult.getText().toString().trim())                //显示扫描框顶部文字
				.setShowDes(true)                       //显示扫描框下文字
				.setShowLight(true)                     //显示手电筒按钮
				.setShowTitle(true)                     //显示Title
				.setShowAlbum(false)                    //显示从相册选择按钮
				.setNeedCrop(false)                     //是否需要切割框
				.setCornerColor(UIUtils.getColor(R.color.c_01bb9c))                    //设置扫描框颜色
				.setLineColor(UIUtils.getColor(R.color.c_01bb9c))                       //设置扫描线颜色
				.setLineSpeed(3000)                     //扫描线速度
				.setScanType(1)     //设置扫码类型（二维码，条形码，全部，自定义，默认为二维码）
				.setScanViewType(1)        //扫描框样式
				.setCustombarcodeformat(13)          //限制扫码格式
				.setPlaySound(true)                     //是否扫描成功后bi~的声音
				.setDingPath(R.raw.qrcode)                      //设置提示音(不设置为默认的Ding~)
				.setIsOnlyCenter(true)                  //是否只识别框中内容(默认为全屏识别)
				.setTitleText("扫码收款")                   //设置Tilte文字
				.setTitleBackgroudColor(UIUtils.getColor(R.color.main))              //设置状态栏颜色
				.setTitleTextColor(Color.WHITE)              //设置Title文字颜色
				.setShowZoom(false)                     //是否手动调整焦距
				.setAutoZoom(false)                     //是否自动调整焦距
				.setFingerZoom(false)                   //单指开启焦距
				.setDoubleEngine(false)                 //是否开启双引擎识别(仅对识别二维码有效，识别速度会稍慢，但识别效果更好)
				.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)             //设置屏幕方向
				.setLooperScan(false)                   //连续扫码
				.create();

		// The callback hands the scanned text to scanToDo; only a success callback is registered
		// here.
		QrManager.getInstance().init(qrConfig).startScan(this, new QrManager.OnScanResultCallback() {
			@Override
			public void onScanSuccess(final String result) {
				LogUtils.e("onScanSuccess: " + result);
				scanToDo(result);
			}
		});
	}

	private void scanToDo(String result) {
		// Reads the amount when the scan returns, not when it started, so it pays whatever
		// etResult holds at that moment.
		String amount = etResult.getText().toString();
		String authCode = result;
		mPresenter.preauthPay(amount, authCode, mOrderRemark);
	}
}
