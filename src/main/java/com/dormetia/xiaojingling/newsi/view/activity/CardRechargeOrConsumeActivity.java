/*
 * Runs one member-card screen that either deducts from a card (consume mode, rechargeOrConsume 0)
 * or tops it up (any other value), with the member, card, balance and payment type passed in the
 * launching Intent. Amounts are typed into two keypad-driven fields, and in recharge mode tiers
 * from the presenter's marketing-activity list can fill the bonus field automatically or be picked
 * from a grid. Confirmation dispatches on payType to a QR scan, a bank-card screen, a
 * custom-payment dialog or a presenter memberModify call. The presenter reports back through the
 * view callbacks, and a scanned payment that is not yet confirmed is polled with a growing delay.
 * Every success path posts event_modify_card_type_recharge_or_consume, sets result 102 and
 * finishes.
 */
package com.dormetia.xiaojingling.newsi.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.EmployeeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MemberBeanInfo;
import com.dormetia.xiaojingling.newsi.model.bean.MerchantInfo;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeActivityBean;
import com.dormetia.xiaojingling.newsi.model.bean.UserTypeCardListInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.presenter.CardRechargeOrConsumePresenter;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.utils.SoundPlayerUtil;
import com.dormetia.xiaojingling.newsi.utils.ThreadPoolManager;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.ConfirmCashReceiptDialog;
import com.dormetia.xiaojingling.newsi.view.activity.cashier.dialog.RechargeDialog;
import com.dormetia.xiaojingling.newsi.view.adapter.RechargeActivityAdapter;
import com.dormetia.xiaojingling.newsi.view.base.BaseXjlActivity;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.CommonEditDgFrag;
import com.dormetia.xiaojingling.newsi.view.dialog.StaffListDialog;
import com.evtevex.optionspicker.builder.OptionPickerBuilder;
import com.evtevex.optionspicker.listener.OnOptionSelectListener;
import com.evtevex.optionspicker.view.OptionPicker;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.titleview.TitleView;
import com.evtevex.utils.UIUtils;
import com.evtevex.widget.NoInputEditText;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * The presenter created from this annotation reports back through the
 * IoilCardRechargeOrConsumeView methods below, and onClick serves every view that onInitView
 * registers with this activity.
 */
@CreatePresenter(CardRechargeOrConsumePresenter.class)
public class CardRechargeOrConsumeActivity extends BaseXjlActivity<CardRechargeOrConsumePresenter> implements CardRechargeOrConsumePresenter.IoilCardRechargeOrConsumeView, View.OnClickListener {

	@BindView(R.id.tv_recharge_text)
	TextView tv_recharge_text;
	@BindView(R.id.tv_money_type_1)
	TextView tv_money_type_1;
	@BindView(R.id.rl_view)
	RelativeLayout rl_view;
	@BindView(R.id.rl_recharge)
	RelativeLayout rl_recharge;
	@BindView(R.id.rl_activity)
	RelativeLayout rl_activity;
	@BindView(R.id.rv_recharge_activity)
	RecyclerView rv_recharge_activity;
	@BindView(R.id.rl_recharge_lock)
	RelativeLayout rl_recharge_lock;
	@BindView(R.id.text_sure)
	TextView text_sure;

	@BindView(R.id.tv_card_type)
	TextView tv_card_type;
	@BindView(R.id.tv_merchant_name)
	TextView tv_merchant_name;
	@BindView(R.id.tv_select_merchant)
	ImageView tv_select_merchant;
	@BindView(R.id.tv_remark)
	TextView tv_remark;
	@BindView(R.id.tv_remark_activity)
	TextView tv_remark_activity;
	@BindView(R.id.tv_manual_recharge)
	TextView tv_manual_recharge;
	@BindView(R.id.title_common)
	TitleView title_common;
	@BindView(R.id.rl_money_2)
	RelativeLayout rl_money_2;
	@BindView(R.id.tv_balance)
	TextView tv_balance;
	@BindView(R.id.rl_recharge_activity)
	RelativeLayout rl_recharge_activity;
	@BindView(R.id.tv_operator)
	TextView tv_operator;
	@BindView(R.id.iv_arrow)
	ImageView iv_arrow;
	@BindView(R.id.ll_select_operator)
	LinearLayout llSelectOperator;


	@BindView(R.id.rl_title_message)
	RelativeLayout rl_title_message;

	/**
	 * Looked up by hand rather than bound: id_tv_edit holds the recharge or consume amount and
	 * id_tv_edit_give the bonus amount, and keyboard() and delete() write into whichever of them
	 * has focus.
	 */
	NoInputEditText id_tv_edit;
	NoInputEditText id_tv_edit_give;
	/**
	 * 0 selects consume mode; every other value is treated as recharge.
	 */
	int rechargeOrConsume = 0;
	String memberId;
	private String memberName;
	String cardNo;
	private String balance;
	/**
	 * Defaults to -1 when the extra is absent. Dispatch in recharge mode: 0 scans a payment code,
	 * 1 and 3 call recharge(), 2 opens the bank-card screen, and any other value goes to
	 * customRecharge().
	 */
	int payType;
	private String payTypeName;
	/**
	 * Store code sent with each payment; onClick refuses to confirm while it is empty, which is
	 * the starting state for headquarters operators until a store is picked.
	 */
	String shopNo;
	private RechargeActivityAdapter activityAdapter;
	/**
	 * Stays null when the typeCardList extra is empty, because parsing is skipped in that case.
	 */
	List<UserTypeCardListInfo.ItemsBean> itemsBeanList;
	String remark = "";
	private int mainColor;

	private ArrayList<MerchantInfo> mMerchantList = new ArrayList<>();
	/**
	 * Index of the last merchant picked, used to preselect the same row when the picker opens
	 * again.
	 */
	private int selectOptionMerchantInfo = 0;
	private OptionPicker<MerchantInfo> merchantInfoOptionPicker;
	String money;
	//获取收银员信息
	private OperatorInfo operatorInfo;
	/**
	 * Tier confirmed from the activity grid; while non-null, recharge() and scanToPay() take the
	 * bonus from its giveBalance instead of from the bonus field.
	 */
	RechargeActivityBean.ActivityRules rechargeItem;
	private MemberBeanInfo mem;
	/**
	 * Staff member chosen in the operator dialog; passed back to the dialog so it can show the
	 * current choice.
	 */
	private EmployeeInfo selectStaffBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		id_tv_edit = (NoInputEditText) findViewById(R.id.id_tv_edit);
		id_tv_edit_give = (NoInputEditText) findViewById(R.id.id_tv_edit_give);
		// The latest operator record supplies the store name, the store code and the headquarters
		// flag used in onInitView.
		operatorInfo = queryLatestOperator();
		Intent intent = getIntent();
		rechargeOrConsume = intent.getIntExtra("rechargeOrConsume", 0);
		memberId = intent.getStringExtra("memberId");

		memberName = intent.getStringExtra("memberName");
		cardNo = intent.getStringExtra("cardNo");
		balance = intent.getStringExtra("balance");
		payType = intent.getIntExtra("payType", -1);
		payTypeName = intent.getStringExtra("payTypeName");

		String typeCardList = intent.getStringExtra("typeCardList");
		mem = (MemberBeanInfo) intent.getSerializableExtra("mem");
		// The list travels as JSON because intentActivity serializes it with Gson, or sends an
		// empty string when the list was null.
		if (!TextUtils.isEmpty(typeCardList)) {
			itemsBeanList = gson.fromJson(typeCardList, new TypeToken<List<UserTypeCardListInfo.ItemsBean>>() {
			}.getType());
		}
		tv_balance.setText(balance);
		int topColor;
		// Consume mode hides the bonus row and the activity and lock sections and uses the red
		// theme; recharge mode shows them and uses the green theme.
		if (rechargeOrConsume == 0) {
			mainColor = R.color.c_F07771;
			title_common.setTitleText("会员消费");
			topColor = Color.parseColor("#F07771");
			text_sure.setText("消费");
			tv_money_type_1.setText("消费金额");
			rl_money_2.setVisibility(View.GONE);
			rl_view.setVisibility(View.GONE);
			rl_activity.setVisibility(View.GONE);
			rl_recharge_lock.setVisibility(View.GONE);
		} else {
			rl_view.setVisibility(View.VISIBLE);
			rl_activity.setVisibility(View.VISIBLE);
			rl_recharge_lock.setVisibility(View.VISIBLE);
			mainColor = R.color.c_00bb9c;
			title_common.setTitleText("会员充值");
			topColor = Color.parseColor("#00bb9c");
			text_sure.setText("充值");
			rl_money_2.setVisibility(View.VISIBLE);
		}
		title_common.setBackgroundColor(topColor);
		rl_title_message.setBackgroundColor(topColor);
		text_sure.setBackgroundColor(topColor);
		// The status bar takes the same resource color as the title bar, with 0.3 alpha.
		ImmersionBar.with(this)
				.statusBarColor(mainColor)
				.statusBarColorTransform(mainColor)
				.statusBarAlpha(0.3f)
				.fitsSystemWindows(true)
				.init();
		onInitView();
	}

	/**
	 * Builds the activity grid and its confirm dialog, sets up keypad focus, store selection and
	 * operator selection, requests marketing tiers, and debounces amount edits into the bonus
	 * lookup.
	 */
	private void onInitView() {
		// Tapping a tier opens a confirm dialog; only on confirm are the amount fields filled and
		// the tier paid through the same payType dispatch as payTypeToRecharge.
		activityAdapter = new RechargeActivityAdapter((rules, position) -> CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {
			@Override
			public void onConfirmClick(View view) {
				if (rules != null) {
					rechargeItem = rules;
					// Setting the amount also fires the text watcher, so 800 ms later
					// giveMoneyRunnable recomputes the bonus field from the tier list.
					id_tv_edit.setText(String.valueOf(rules.rechargeMoney));
					id_tv_edit_give.setText(String.valueOf(rules.giveBalance));
					String giveMony = String.valueOf(rules.giveBalance);
					String rechargeMoney = String.valueOf(rules.rechargeMoney);
					if (payType == 0) {
						// The tier is held by startCaptureScan and restored into rechargeItem only
						// when a code is scanned, so a scan that never succeeds leaves
						// rechargeItem null.
						rechargeItem = null;
						startCaptureScan(rules);
					} else if (payType == 1) {
						if (rechargeOrConsume == 0) {
							mPresenter.memberModify(false, memberId, cardNo, rechargeMoney, giveMony, shopNo, remark, false);
						} else {
							recharge(false);
						}
					} else if (payType == 3) {
						recharge(true);
					} else if (payType == 2) {
						checkPosDevice(rechargeMoney, giveMony);
					} else {
						// Custom payment reads the amount from the tier but the bonus from the
						// bonus field.
						customRecharge(rules);
					}
				}
			}

			@Override
			public String getContent() {
				return "充值金额为" + rules.rechargeMoney + "元,赠送金额为:" + rules.giveBalance + "元";
			}

			@Override
			public String getTitle() {
				return "充值确认";
			}

			@Override
			public boolean isSingleButton() {
				return false;
			}
		}).show(getSupportFragmentManager()), this);
		rv_recharge_activity.setAdapter(activityAdapter);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
		rv_recharge_activity.setLayoutManager(gridLayoutManager);
		// The keypad writes into the amount field until the focus listener switches it.
		mCurrentEditView = id_tv_edit;
		id_tv_edit.setOnFocusChangeListener(mFocusChangedListener);
		id_tv_edit_give.setOnFocusChangeListener(mFocusChangedListener);
		tv_merchant_name.setText(operatorInfo.merchantName);
		shopNo = operatorInfo.merchantCode;
		// Operator selection is only made clickable for store accounts; the chosen id is stored on
		// the presenter and read by checkPosDevice.
		if (mPresenter.isStore()){
			tv_operator.setVisibility(View.VISIBLE);
			iv_arrow.setVisibility(View.VISIBLE);
			llSelectOperator.setOnClickListener(this);
		}
		text_sure.setOnClickListener(this);
		tv_remark.setOnClickListener(this);
		tv_remark_activity.setOnClickListener(this);
		tv_manual_recharge.setOnClickListener(this);
		rl_recharge_lock.setOnClickListener(this);
		// Headquarters operators start with no store code, so onClick blocks payment until the
		// picker sets shopNo from mMerchantList, which onGetMerchantList fills.
		if (operatorInfo.isHeadquarters()) {
			mPresenter.requestMerchantList();
			tv_merchant_name.setOnClickListener(this);
			tv_merchant_name.setText("门店名称");
			shopNo = "";
			tv_merchant_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_wihte, 0);
			tv_merchant_name.setCompoundDrawablePadding(10);
			tv_select_merchant.setOnClickListener(this);
			merchantInfoOptionPicker = new OptionPickerBuilder(this, new OnOptionSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int options2, int options3, View v) {
					selectOptionMerchantInfo = options1;
					tv_merchant_name.setText(mMerchantList.get(options1).merchantName);
					tv_merchant_name.setTag(mMerchantList.get(options1).merchantCode);
					shopNo = mMerchantList.get(options1).merchantCode;
				}
			}).build();
		}
		// The reply arrives in onShowMarketingActivities, which fills the tier list used by the
		// grid and by giveMoneyRunnable.
		mPresenter.getMarketingActivities(memberId, cardNo);
		id_tv_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Removing the pending runnable before posting it again means only the last edit
				// within 800 ms triggers the bonus lookup.
				if (giveMoneyRunnable != null) {
					handler.removeCallbacks(giveMoneyRunnable);
				}
				handler.postDelayed(giveMoneyRunnable, 800);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Opens the cash-receipt confirmation for custom payment types; the amount comes from the tier
	 * when one is given, otherwise from the amount field.
	 */
	public void customRecharge(RechargeActivityBean.ActivityRules rules) {


		String rechargeMoney = rules==null?id_tv_edit.getText().toString():String.valueOf(rules.rechargeMoney);
		new ConfirmCashReceiptDialog(rechargeMoney, new ConfirmCashReceiptDialog.OnPayContinueClickListener() {
			@Override
			public void OnPayContinueClickListener(boolean closeRechargeDialog, double giveAmount) {
				String s = id_tv_edit_give.getText().toString();
				// An empty bonus field is sent as "0".
				String giveMoney = TextUtils.isEmpty(s)?"0":s;
				mPresenter.customToPay(payType,rechargeMoney,operatorInfo.operatorId,operatorInfo.operatorName,
						payTypeName,giveMoney,memberId,cardNo);
			}

			@Override
			public void onCancelDialog() {

			}
		},0,payTypeName,"元"+payTypeName+"收款,否则将造成损失!").show(getSupportFragmentManager());
	}

	/**
	 * Starts this screen for a result. This overload sends no payTypeName, so it is null here.
	 */
	public static void intentActivity(Activity activity, int rechargeOrConsume, String memberId, String memberName,
									  String cardNo, String balance, int payType, List<UserTypeCardListInfo.ItemsBean> typeCardList, MemberBeanInfo mem, int requestCode) {
		Intent intent = new Intent(activity, CardRechargeOrConsumeActivity.class);
		intent.putExtra("rechargeOrConsume", rechargeOrConsume);
		intent.putExtra("memberId", memberId);
		intent.putExtra("memberName", memberName);
		intent.putExtra("cardNo", cardNo);
		intent.putExtra("balance", balance);
		intent.putExtra("mem", mem);
		intent.putExtra("typeCardList", typeCardList == null ? "" : new Gson().toJson(typeCardList));
		intent.putExtra("payType", payType);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Same as the overload above, plus payTypeName, which customRecharge shows in its dialog.
	 */
	public static void intentActivity(Activity activity, int rechargeOrConsume, String memberId, String memberName,
									  String cardNo, String balance, int payType, String payTypeName, List<UserTypeCardListInfo.ItemsBean> typeCardList, MemberBeanInfo mem, int requestCode) {
		Intent intent = new Intent(activity, CardRechargeOrConsumeActivity.class);
		intent.putExtra("rechargeOrConsume", rechargeOrConsume);
		intent.putExtra("memberId", memberId);
		intent.putExtra("memberName", memberName);
		intent.putExtra("cardNo", cardNo);
		intent.putExtra("balance", balance);
		intent.putExtra("mem", mem);
		intent.putExtra("typeCardList", typeCardList == null ? "" : new Gson().toJson(typeCardList));
		intent.putExtra("payType", payType);
		intent.putExtra("payTypeName", payTypeName);
		activity.startActivityForResult(intent, requestCode);
	}


	/**
	 * Tracks which of the two amount fields the keypad currently edits.
	 */
	private View.OnFocusChangeListener mFocusChangedListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {//获得焦点
				mCurrentEditView = (NoInputEditText) v;
			}
		}
	};

	private NoInputEditText mCurrentEditView;

	/**
	 * Appends the tapped key's text to the focused field while keeping at most two decimals.
	 * Example: "1.2" plus "5" gives "1.25", and a further key press is ignored.
	 */
	public void keyboard(View view) {
		try {
			TextView textView = (TextView) view;
			if (isNull(mCurrentEditView) && textView.getText().toString().equals(".")) {
				mCurrentEditView.append("0");
			}
			// A field reading exactly "0.00" is cleared before the key is added.
			if (getText(mCurrentEditView).equals("0.00")) {
				mCurrentEditView.setText("");
			} else {
				// Ignores the key when two decimals are already present; "1." splits into one
				// part, so it passes.
				if (getText(mCurrentEditView).contains(".")) {
					String[] temp = getText(mCurrentEditView).split("\\.");
					if (temp.length == 2 && temp[1].length() >= 2) {
						return;
					}
				}
			}

			// The text before appending is kept so a trailing-zero second decimal can be undone.
			String moneyStr = getText(mCurrentEditView);
			mCurrentEditView.append(textView.getText());
			//小数点后只留两位数
			if (getText(mCurrentEditView).equals("0.00")) {
				mCurrentEditView.setText("0.0");
			}
			if (!getText(mCurrentEditView).equals("")) {
				if (getText(mCurrentEditView).contains(".")) {
					String[] temp = getText(mCurrentEditView).split("\\.");
					if (temp.length == 2) {
						// A second decimal of 0 is rejected by restoring the earlier text: "1.2"
						// plus "0" gives "1.20", which returns to "1.2".
						if (temp[1].length() == 2 && temp[1].substring(1, 2).equals("0")) {
							mCurrentEditView.setText(moneyStr);
						}
					}
				}
			}

			// A two-character integer starting with 0 loses the zero: "0" plus "5" gives "05",
			// which becomes "5".
			if (getText(mCurrentEditView).length() == 2 && !getText(mCurrentEditView).contains(".")) {
				//非小数点状态下,数目的开头为0时，把开头去掉
				if (getText(mCurrentEditView).substring(0, 1).equals("0")) {
					mCurrentEditView.setText(getText(mCurrentEditView).substring(1, getText(mCurrentEditView).length()));
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the last character of the focused field; an empty field is left unchanged.
	 */
	public void delete(View view) {
		String text = mCurrentEditView.getText().toString();
		if (text.length() == 0) {
		} else {
			text = text.substring(0, text.length() - 1);
			mCurrentEditView.setText(text);
		}
	}


	@Override
	protected int getLayoutResId() {
		return R.layout.activity_oil_card_recharge_or_consume;
	}

	@Override
	protected boolean usedEventBus() {
		return true;
	}

	@Override
	public void onGetMerchantList(List<MerchantInfo> merchantList) {
		mMerchantList.clear();
		mMerchantList.addAll(merchantList);
	}

	@Override
	public void onGetMerchantListError(String msg) {

	}

	@Override
	public void onMemberModify() {
		showToast("操作成功");
		Intent intent = new Intent();
		intent.putExtra("rechargeOrConsume", rechargeOrConsume);
		CommonEventBus.post(new CommonEvent<>("event_modify_card_type_recharge_or_consume"));
		setResult(102, intent);
		finish();
	}

	@Override
	public void onMemberModifyError(String msg) {
		showToast(msg);
	}

	/**
	 * Tier list shared by the grid adapter and giveMoneyRunnable, which sorts it in place.
	 */
	List<RechargeActivityBean.ActivityRules> rechargeReturnActivityRule = new ArrayList<>();

	@Override
	public void onShowMarketingActivities(List<RechargeActivityBean.ActivityRules> list) {
		rechargeReturnActivityRule.clear();
		if (rechargeOrConsume != 0) {
			if (list != null && list.size() != 0) {
				rechargeReturnActivityRule.addAll(list);
				rl_recharge.setVisibility(View.GONE);
				rv_recharge_activity.setVisibility(View.VISIBLE);
				rl_activity.setVisibility(View.VISIBLE);
			} else {
				rl_recharge.setVisibility(View.VISIBLE);
			}
			activityAdapter.setList(rechargeReturnActivityRule);
		}
	}

	@Override
	public void onRechargeSuccess(OrderDetailInfo orderDetailInfo) {
		closeLoading();
		if (mPresenter.isPaySucceed()){
			showToast("操作成功");
			Intent intent = new Intent();
			intent.putExtra("rechargeOrConsume", rechargeOrConsume);
			CommonEventBus.post(new CommonEvent<>("event_modify_card_type_recharge_or_consume"));
			setResult(102, intent);
			finish();
		}else {
			// Each polling run restarts the round count, and a container disposed by an earlier
			// run is replaced so the new subscription can be added.
			mQueryCount = 0;
			if (mCompositeDisposable.isDisposed()) {
				mCompositeDisposable = new CompositeDisposable();
			}
			OperatorInfo operatorInfo = GreenDB.getInstance(XjlApp.getApplication()).queryLatestOperator();
			HashMap<String, String> map = new HashMap<String, String>();
			// A fresh random value goes into each request, and merchantCode is only sent when the
			// operator has one.
			map.put("random", String.valueOf((new Random()).nextInt()));
			map.put("appId", operatorInfo.appId);
			String merchantCode = operatorInfo.merchantCode;
			if (!TextUtils.isEmpty(merchantCode)) {
				map.put("merchantCode", merchantCode);
			}
			map.put("outTradeNo", orderDetailInfo.outTradeNo);
			// The sign is computed from the map before the sign entry itself is added, using the
			// operator's key.
			map.put("sign", SignUtils.getParametersToString1(map, operatorInfo.key));
			orderMsgInfoObservable = ApiFactory.getInstance().getPayApi().payQueryV1(map);
			Disposable disposable = orderMsgInfoObservable
					.doOnSubscribe(new Consumer<Disposable>() {
						@Override
						public void accept(Disposable disposable) throws Exception {
							mQueryCount++;
							LogUtils.i("currentThread:doOnSubscribe:" + Thread.currentThread().getName());
							LogUtils.i("mQueryCount:" + mQueryCount);
							// Counts each subscription. Because repeat() and retryWhen() resubscribe
							// through this hook, every query round adds one, and the stop checks
							// in the subscriber read this count.
							if (!isPaySucceed) {
								// Delay schedule by round: rounds 1 to 19 wait 1 s, 20 to 44 wait
								// 2 s and 45 to 84 wait 3 s; from round 85 mDelay is left at 3 s.
								if (mQueryCount < 20) {
									mDelay = 1L;
								} else if (mQueryCount < MID_QUERY_COUNT) {
									mDelay = 2L;
								} else if (mQueryCount < MAX_QUERY_COUNT) {
									mDelay = 3L;
								}
							}
						}
					}).doOnNext(new Consumer<OrderDetailInfo>() {
						@Override
						public void accept(OrderDetailInfo orderMsgInfo) throws Exception {
							LogUtils.i("currentThread:doOnNext:" + Thread.currentThread().getName());//不会在主线程

						}
					}).doOnError(new Consumer<Throwable>() {
						@Override
						public void accept(Throwable throwable) throws Exception {
							LogUtils.i("currentThread:doOnError:" + Thread.currentThread().getName());
							LogUtils.e("loopSequence doOnError: " + throwable.getMessage());

						}
					}).delay(orderMsgInfo -> Observable.timer(mDelay, TimeUnit.SECONDS))
					.subscribeOn(Schedulers.io()) /*请求在新的线程中执行*/
					.repeat() //发送完成后重新发送
					.retryWhen(errors -> errors.flatMap(throwable -> mQueryCount > MAX_QUERY_COUNT
							? Observable.<Long>error(throwable)
							: Observable.timer(mDelay, TimeUnit.SECONDS))) //发送失败后重新发送
					.observeOn(AndroidSchedulers.mainThread())  /*请求完成后在主线程更显UI*/
					.subscribe(
							new Consumer<OrderDetailInfo>() {
								@Override
								public void accept(OrderDetailInfo orderDetail) throws Exception {
									LogUtils.i("currentThread:subscribe:accept:" + Thread.currentThread().getName());//主线程
									// Sets the activity's own isPaySucceed field, which the delay
									// schedule checks; it is separate from the presenter's
									// isPaySucceed().
									isPaySucceed = "SUCCESS".equals(orderDetail.orderStatus);
									if (isPaySucceed) {
										Intent intent = new Intent();
										intent.putExtra("rechargeOrConsume", rechargeOrConsume);
										CommonEventBus.post(new CommonEvent<>("event_modify_card_type_recharge_or_consume"));
										setResult(102, intent);
										finish();
										mCompositeDisposable.clear();
										mCompositeDisposable.dispose();
									} else {
										// Polling ends after round 86. With the schedule above,
										// that is about 19×1 + 25×2 + 41×3 = 192 seconds of waits,
										// plus request time.
										if (mQueryCount > MAX_QUERY_COUNT) {
											mCompositeDisposable.clear();
											mCompositeDisposable.dispose();
										}
										// A parameter error stops polling at once and plays sound
										// 22.
										if ("PARAMETER_ERROR".equals(orderDetail.subCode)) {
											speak();
											mCompositeDisposable.clear();
											mCompositeDisposable.dispose();
										}

									}
								}
							},
							new Consumer<Throwable>() {
								@Override
								public void accept(Throwable e) throws Exception {
									LogUtils.i("currentThread:subscribe:throwable:" + Thread.currentThread().getName());
								}
							});
			mCompositeDisposable.add(disposable);
		}
	}

	@Override
	public void onRechargeFail() {

	}

	@Override
	protected void onDestroy() {
		mCompositeDisposable.clear();
		super.onDestroy();
	}

	private void speak() {
		// Plays the sound on the thread pool instead of the main thread.
		ThreadPoolManager.post(() -> SoundPlayerUtil.soundMapPlay(22));
	}

	@Override
	public void onCustomPaySuccess() {
		Intent intent = new Intent();
		intent.putExtra("rechargeOrConsume", rechargeOrConsume);
		CommonEventBus.post(new CommonEvent<>("event_modify_card_type_recharge_or_consume"));
		setResult(102, intent);
		finish();
	}

	@Subscribe
	public void onEvent(CommonEvent event){
		if (event.what.equals("event_recharge_query_service_consume")){
			showToast("操作成功");
			Intent intent = new Intent();
			intent.putExtra("rechargeOrConsume", rechargeOrConsume);
			CommonEventBus.post(new CommonEvent<>("event_modify_card_type_recharge_or_consume"));
			setResult(102, intent);
			finish();
		}else if (event.what.equals("event_recharge_finish")){
			Intent intent = new Intent();
			intent.putExtra("rechargeOrConsume", 1);
			CommonEventBus.post(new CommonEvent<>("event_modify_card_type_recharge_or_consume"));
			setResult(102, intent);
			finish();
		}
	}

	/**
	 * Consume mode asks for confirmation through sureDialog. Recharge mode rejects amounts over
	 * 99999900.99, then shows RechargeDialog, whose next button runs the payType dispatch with no
	 * tier.
	 */
	public void payTypeToRecharge() {

		if (rechargeOrConsume == 0) {
			if (TextUtils.isEmpty(money)) {
				showToast("请输入金额");
				return;
			}
			sureDialog("消费确认", "确定给用户\"" + memberName + "\"消费" + money + "元");

		} else {
			String giveMoney = id_tv_edit_give.getText().toString();
			if (!TextUtils.isEmpty(id_tv_edit.getText().toString())){
				// Parsing only runs when the field is non-empty, so an empty amount skips the
				// limit check and goes on to the dialog.
				Double recharge = Double.valueOf(Double.parseDouble(id_tv_edit.getText().toString()));
				if (recharge>99999900.99){
					showToast("充值金额大于最大金额限制!");
					return;
				}
			}
			new RechargeDialog(id_tv_edit.getText().toString(), giveMoney, new RechargeDialog.OnRechargeClickListener() {
				@Override
				public void OnRechargeNextClickListener() {

					if (payType == 0) {
						startCaptureScan(null);
					} else if (payType == 1) {
						String amount = id_tv_edit.getText().toString();
						String giveMoney = id_tv_edit_give.getText().toString();
						if (rechargeOrConsume == 0) {
							mPresenter.memberModify(false, memberId, cardNo, amount, giveMoney, shopNo, remark, false);
						} else {
							recharge(false);
						}
					} else if (payType == 3) {
						recharge(true);
					} else if (payType == 2) {
						String amount = id_tv_edit.getText().toString();
						String giveMoney = id_tv_edit_give.getText().toString();
						checkPosDevice(amount, giveMoney);
					} else {
						customRecharge(null);
					}
				}
			}).show(getSupportFragmentManager());
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_merchant_name || v.getId() == R.id.tv_select_merchant) {
			if (mMerchantList != null && mMerchantList.size() > 0) {
				merchantInfoOptionPicker.setPicker(mMerchantList);
				merchantInfoOptionPicker.setSelectOptions(selectOptionMerchantInfo);
				merchantInfoOptionPicker.show();
			}
		} else if (v.getId() == R.id.text_sure) {
			// An empty amount is sent on as "0" before the store check.
			money = id_tv_edit.getText().toString();
			if (TextUtils.isEmpty(money)) {
				money = "0";
			}
			if (TextUtils.isEmpty(shopNo)) {
				showToast("请选择门店");
				return;
			} else {
				payTypeToRecharge();
			}
		} else if (v.getId() == R.id.tv_remark || v.getId() == R.id.tv_remark_activity) {
			CommonEditDgFrag.newInstance(new CommonEditDgFrag.IDialogCreate() {
				@Override
				public void getContent(String content) {
					remark = content;
				}

				@Override
				public String getMessage() {
					return "请在输入框内输入备注，最多20字，\n"
							+ "备注仅商家可见";
				}

				@Override
				public String getTitle() {
					return "添加备注";
				}

				@Override
				public boolean isSingleButton() {
					return false;
				}

				@Override
				public void onConfirmClick(View view) {

				}
			}).show(getSupportFragmentManager());
		} else if (v.getId() == R.id.tv_manual_recharge) {
			// The button's own label holds the toggle state: "充值活动" switches to the tier grid, and
			// any other label switches back to manual entry.
			if (tv_manual_recharge.getText().equals("充值活动")) {
				tv_manual_recharge.setText("手动充值");
				rv_recharge_activity.setVisibility(View.VISIBLE);
				rl_recharge_lock.setVisibility(View.VISIBLE);
				rl_activity.setVisibility(View.VISIBLE);
				rl_recharge.setVisibility(View.GONE);
			} else {
				tv_manual_recharge.setText("充值活动");
				rv_recharge_activity.setVisibility(View.GONE);
				rl_recharge_lock.setVisibility(View.GONE);
				rl_activity.setVisibility(View.GONE);
				rl_recharge.setVisibility(View.VISIBLE);
				rl_money_2.setVisibility(View.VISIBLE);

			}
		} else if (v.getId() == R.id.ll_select_operator) {
			// Passing the previous choice lets the dialog mark it; only a non-null choice updates
			// the label and the presenter's operator id.
			StaffListDialog staffListDialog = new StaffListDialog(selectStaffBean);
			staffListDialog.setGoneSelectAll();
			staffListDialog.setOnSelectStaffListener(new StaffListDialog.OnSelectStaffListener() {
				@Override
				public void onSelectStaffListener(EmployeeInfo employeeInfo, List<EmployeeInfo> selectList) {
					if (employeeInfo != null) {
						tv_operator.setText("操作人:" + employeeInfo.operatorName);
						selectStaffBean = employeeInfo;
						mPresenter.selectOperatorId = employeeInfo.getOperatorId();
					}
				}
			});
			staffListDialog.show(getSupportFragmentManager());
		} else if (v.getId() == R.id.rl_recharge_lock) {
			if (TextUtils.isEmpty(memberId)){
				showToast("当前会员id为空!");
				return;
			}
			// The member key prefers openId and falls back to userId; it stays empty when no
			// member object was passed.
			String memberKey = "";
			if (mem != null) {
				if (!TextUtils.isEmpty(mem.openId)) {
					memberKey = mem.openId;
				} else {
					memberKey = mem.userId;
				}
			}
			RechargeLockActivity.intentActivity(CardRechargeOrConsumeActivity.this, 3, memberId, memberName, cardNo, balance, payType, memberKey);
		}
	}

	/**
	 * Opens the scanner for the customer's payment code. Only the success callback is handled, and
	 * it restores the given tier into rechargeItem before paying.
	 */
	final void startCaptureScan(RechargeActivityBean.ActivityRules rulesActive) {
		QrConfig qrConfig = new QrConfig.Builder()
				.setDesText("请扫描顾客付款码完成支付")//扫描框下文字
				.setShowDes(true)//是否显示扫描框下面文字
				.setShowLight(true)//显示灯光开关
				.setShowTitle(true)//显示Title
				.setShowAlbum(false)//显示从相册选择按钮
				.setNeedCrop(false)//是否需要裁剪
				.setCornerColor(UIUtils.getColor(R.color.c_01bb9c))//设置扫描框四角的颜色
				.setLineColor(UIUtils.getColor(R.color.c_01bb9c))//设置扫描线的颜色
				.setLineSpeed(3000)//设置扫描线速度
				.setScanType(1)//设置扫码类型（二维码，条形码，全部，自定义，默认为二维码）
				.setScanViewType(1)//设置扫描框类型（二维码还是条形码，默认为二维码）
				.setCustombarcodeformat(13)
				.setPlaySound(true)//是否扫描成功后bi~的声音
				.setDingPath(R.raw.qrcode)//设置提示音(不设置为默认的Ding~)
				.setIsOnlyCenter(false)//是否只识别框中内容(默认为全屏识别)
				.setTitleText("扫码收款")//设置Tilte文字
				.setTitleBackgroudColor(UIUtils.getColor(R.color.main))//设置Title背景颜色
				.setTitleTextColor(Color.WHITE)//设置Title文字颜色
				.setShowZoom(false)//是否手动调整焦距
				.setAutoZoom(false)//是否自动调整焦距
				.setFingerZoom(false)//是否开启双指缩放
				.setDoubleEngine(false)//是否开启双引擎识别
				.setScreenOrientation(1)
				.setLooperScan(false)//是否连扫
				.create();

		QrManager.getInstance().init(qrConfig).startScan(this, new QrManager.OnScanResultCallback() {
			@Override
			public void onScanSuccess(String result) {
				LogUtils.e("onScanSuccess");
				rechargeItem=rulesActive;
				scanToDo(result);
			}
		});
	}

	/**
	 * The scanned code reaches scanToPay 600 ms later through mHandler, as message 1.
	 */
	private void scanToDo(String result) {
		Message message = new Message();
		message.what = 1;
		message.obj = result;
		mHandler.sendMessageDelayed(message, 600);
	}

	/**
	 * Only message 1 is acted on; returning false leaves the message unmarked as handled.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			int code = msg.what;
			if (code == 1) {
				String authCode = (String) msg.obj;
				scanToPay(authCode);
			}
			return false;
		}
	});

	/**
	 * Pays the scanned code through the presenter. An empty amount is sent as "0", while the bonus
	 * comes from the tier if one is set, otherwise from the bonus field as typed.
	 */
	private void scanToPay(String authCode) {
		if (TextUtils.isEmpty(authCode)) {
			showToast("支付码不合法!");
			return;
		}
		String rechargeMoney = id_tv_edit.getText().toString();
		String amount = TextUtils.isEmpty(rechargeMoney) ? "0" : rechargeMoney;
		if (rechargeItem != null) {
			mPresenter.pay(authCode, amount, memberId, cardNo, shopNo, String.valueOf(rechargeItem.giveBalance));
		} else {
			String giveMoney = id_tv_edit_give.getText().toString();
			mPresenter.pay(authCode, amount, memberId, cardNo, shopNo, giveMoney);
		}
	}

	private int mConsumeCount;
	/**
	 * Upper bound on polling rounds; the subscriber and retryWhen stop once mQueryCount exceeds
	 * it.
	 */
	protected static final int MAX_QUERY_COUNT = 85;
	/**
	 * Round at which the polling delay rises from 2 s to 3 s.
	 */
	protected static final int MID_QUERY_COUNT = 45;
	private int mQueryCount;
	/**
	 * Reset only by each poll reply; while false, the delay schedule keeps adjusting mDelay.
	 */
	protected boolean isPaySucceed;
	/**
	 * Read when each poll reply is delayed and when an error is retried, so changes made in
	 * doOnSubscribe take effect on the next wait.
	 */
	protected long mDelay = 1L;


	Observable<OrderDetailInfo> orderMsgInfoObservable = null;

	private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

	Gson gson = new Gson();

	/**
	 * Sends a recharge through memberModify (first argument true; the consume paths pass false).
	 * Empty fields become "0", and a set tier overrides the typed bonus. The flag is passed on
	 * unchanged: payType 3 and sureDialog pass true, payType 1 passes false.
	 */
	final void recharge(boolean isPayAffterRecharge) {
		String amount = id_tv_edit.getText().toString();
		String s = id_tv_edit_give.getText().toString();
		String giveMoney = TextUtils.isEmpty(s) ? "0" : s;
		if (TextUtils.isEmpty(amount)){
			amount = "0";
		}
		if (rechargeItem == null) {
			mPresenter.memberModify(true, memberId, cardNo, amount, giveMoney, shopNo, remark, isPayAffterRecharge);
		} else {
			mPresenter.memberModify(true, memberId, cardNo, amount, String.valueOf(rechargeItem.giveBalance), shopNo, remark, isPayAffterRecharge);
		}
	}

	public String createOutTradeNo() {
		// The trade number is built from the logged-in operator's merchant code, not from the
		// store picked in shopNo.
		return ApiFactory.createOutTradeNo(queryLatestOperator().merchantCode);
	}

	/**
	 * Hands the payment to BankCardActivity with a new trade number. It starts without asking for
	 * a result, so this screen does not finish here.
	 */
	final void checkPosDevice(String amount, String giveMoney) {
		OperatorInfo operator = queryLatestOperator();
		Intent intent = new Intent(this, BankCardActivity.class);
		intent.putExtra("cardOrderNo", createOutTradeNo());
		intent.putExtra("price", amount);
		intent.putExtra("orderPrice", amount);
		intent.putExtra("paytype", "3");
		intent.putExtra("remarks", remark);
		intent.putExtra("rechargeMemberId", memberId);
		intent.putExtra("unDiscountAmount", "0");
		intent.putExtra("memberTypeCardNo", cardNo);
		intent.putExtra("giveMoney", giveMoney);
		// A staff member picked in the operator dialog (id above 0) replaces the logged-in
		// operator as the recorded operator.
		if (mPresenter.selectOperatorId>0){
			intent.putExtra("operatorId", String.valueOf(mPresenter.selectOperatorId));
		}else {
			intent.putExtra("operatorId", operator.operatorId);
		}
		intent.putExtra("shopNo", shopNo);
		intent.putExtra("orderSource", "2");
		startActivity(intent);
	}

	/**
	 * Confirm dialog for consume mode: on confirm, memberModify is called with a null bonus; in
	 * recharge mode it runs recharge(true).
	 */
	private void sureDialog(String title, String msg) {

		CommonDgFrag.newInstance(new CommonDgFrag.IDialogCreate() {
			@Override
			public void onConfirmClick(View view) {
				String amount = id_tv_edit.getText().toString();
				String giveMoney = id_tv_edit_give.getText().toString();
				if (rechargeOrConsume == 0) {
					mPresenter.memberModify(false, memberId, cardNo, amount, null, shopNo, remark, false);
				} else {
					recharge(true);
				}
			}

			@Override
			public String getTitle() {
				return title;
			}

			@Override
			public String getContent() {
				return msg;
			}

			@Override
			public boolean isSingleButton() {
				return false;
			}
		}).show(getSupportFragmentManager());

	}

	/**
	 * Created on the main thread, so the debounced runnable already runs there; runOnUiThread then
	 * runs its body at once.
	 */
	private Handler handler = new Handler();
	// 按输入的充值金额匹配满足条件的最高档充值活动，填入赠送金额
	private Runnable giveMoneyRunnable = new Runnable() {
		@Override
		public void run() {
			// Over 90,000,000 only a warning toast is shown, and the lookup still runs.
			runOnUiThread(() -> {
				String s = id_tv_edit.getText().toString();
				if (!TextUtils.isEmpty(s)){
					if (Double.parseDouble(s)>90000000){
						showToast("最大充值和消费金额为九千万!");
					}
				}
				// An empty or zero amount resets the bonus to "0" even when no tiers exist.
				if (TextUtils.isEmpty(s) || Double.parseDouble(s) == 0) {
					id_tv_edit_give.setText("0");
				}
				if (rechargeReturnActivityRule != null && rechargeReturnActivityRule.size() > 0) {
					// Sorting by rechargeMoney from highest to lowest makes the first tier the
					// amount reaches the highest one it qualifies for.
					Collections.sort(rechargeReturnActivityRule, new Comparator<RechargeActivityBean.ActivityRules>() {
						@Override
						public int compare(RechargeActivityBean.ActivityRules o1, RechargeActivityBean.ActivityRules o2) {
							return Double.valueOf(o2.getRechargeMoney()).compareTo(Double.valueOf(o1.getRechargeMoney()));
						}
					});
					boolean isGet = false;
					for (RechargeActivityBean.ActivityRules rechargeItem :
							rechargeReturnActivityRule) {
						// Example: tiers 500→80 and 100→10 with input 300: 300 is below 500 but at
						// least 100, so the bonus becomes 10; with input 50 no tier matches and
						// the bonus is set to 0.
						if (!TextUtils.isEmpty(s) && Double.parseDouble(s) >= rechargeItem.rechargeMoney) {
							id_tv_edit_give.setText(String.valueOf(rechargeItem.giveBalance));
							isGet = true;
							break;
						}
					}

					if (!isGet) {
						id_tv_edit_give.setText("0");
					}
				}
			});
		}
	};

}
