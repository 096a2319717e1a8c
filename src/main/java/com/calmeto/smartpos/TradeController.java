/*
 * Keeps one binding to a remote payment service and forwards init, trade, print, reprint,
 * order-query and release calls to it. Each public call checks that the service package is
 * installed and stores its request and callback in fields. When connected it calls the binder at
 * once; otherwise it records the call in connectGoal and binds, and onServiceConnected then sends
 * the stored request. Stub callbacks clear connectGoal and post results to the main looper, while
 * a death recipient drops the binder and binds again.
 */
package com.calmeto.smartpos;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.calmeto.smartpos.service.GetNameCallBack;
import com.calmeto.smartpos.service.GetOrderCallback;
import com.calmeto.smartpos.service.OrderRequestBean;
import com.calmeto.smartpos.service.OrderResponseBean;
import com.calmeto.smartpos.service.PaymentService;
import com.calmeto.smartpos.service.PrintCallBack;
import com.calmeto.smartpos.service.PrintRequestBean;
import com.calmeto.smartpos.service.ReleaseCallback;
import com.calmeto.smartpos.service.ReleaseServiceCallBack;
import com.calmeto.smartpos.service.ReprintRequestBean;
import com.calmeto.smartpos.service.RequestBean;
import com.calmeto.smartpos.service.ResponseBean;
import com.calmeto.smartpos.service.TradeCallback;
import com.calmeto.smartpos.service.compat.RequestBeanCenterm;
import com.calmeto.smartpos.service.compat.RequestBeanLandi;

public class TradeController {

	private static final String TAG = TradeController.class.getSimpleName();

	private static final String PACKAGE_NAME = "com.calmeto.service";
	private static final String BIND_ACTION = "com.calmeto.service.pay";
	/**
	 * These are the values of connectGoal, naming which stored request onServiceConnected must
	 * send; 0 means none is pending.
	 */
	@SuppressWarnings("all")
	private static final int INIT = 1;
	@SuppressWarnings("all")
	private static final int BUSINESS = 2;
	@SuppressWarnings("all")
	private static final int PRINT = 3;
	@SuppressWarnings("all")
	private static final int RE_PRINT = 4;
	@SuppressWarnings("all")
	private static final int RELEASE = 5;
	@SuppressWarnings("all")
	private static final int ORDER = 6;
	@SuppressWarnings("all")
	private static TradeController tradeController ;

	/**
	 * Set in onServiceConnected and cleared in onServiceDisconnected; together with a non-null
	 * iBinder it decides between a direct call and binding first.
	 */
	private boolean isConnect = false;

	private Context context;
	private IBinder iBinder;
	private PaymentService paymentService;
	private TransCallback callback;
	private PrintCallback printCallback;
	private ReleaseCallback releaseCallback;
	private QueryOrderCallback orderCallback;
	/**
	 * Holds the pending operation. A public call whose goal is still pending clears it and returns
	 * without sending, so that call is dropped and the next one goes through.
	 */
	private int connectGoal;
	private PrintRequestBean printRequestBean;
	private ReprintRequestBean reprintRequestBean;
	private RequestBean requestBean;
	private OrderRequestBean orderRequestBean;
	/**
	 * Filled by iGetNameCallback after connecting and empty until then, so before the first
	 * connection replaceRequestBean decides by Build fields alone.
	 */
	private String  deviceName = "";

	@SuppressWarnings("all")
	public static TradeController getInstance() 
	{

		// Created on the first call; every later call returns the same instance.
		if(tradeController==null){
			synchronized (TradeController.class){
				tradeController=new TradeController();
			}
		}
		return tradeController;
	}

	/**
	 * 初始化服务
	 *
	 * @param context 上下文
	 */
	public void init(Context context)
	{
		// init must run before the other public methods, because they pass context to
		// Tools.isAppInstalled. Only the application context is kept, so the singleton holds no
		// Activity.
		if (context == null)
		{
			throw new IllegalArgumentException("context is null");
		}
		// 防止内存泄露
		this.context = context.getApplicationContext();
		// When already connected only connectGoal changes, because the remote init is sent only
		// from onServiceConnected.
		initMyself(INIT);
		startReport();
	}

	public boolean isConnect() {
		return isConnect;
	}

	/**
	 * 初始化服务
	 *
	 * @param context 上下文
	 */
	public void init(Context context, ConnectionCallback connectionCallback)
	{
		if (context == null || connectionCallback == null)
		{
			throw new IllegalArgumentException("context is null or callback is null");
		}

		// Receives the binding outcomes: service not found, connected, or a null service
		// interface.
		mConnectionCallback = connectionCallback;
		// 防止内存泄露
		this.context = context.getApplicationContext();
		initMyself(INIT);
		startReport();
	}

	public void releaseService(ReleaseCallback releaseCallback)
	{
		if (!Tools.isAppInstalled(context,PACKAGE_NAME)) {
			Toast.makeText(context, "检测到还未安装服务应用", Toast.LENGTH_SHORT).show();
			return;
		}
		if (connectGoal == RELEASE) {
			connectGoal = 0;
			return;
		}

		this.releaseCallback = releaseCallback;
		// A direct call needs both a live binder and isConnect; otherwise binding starts and
		// onServiceConnected sends the release.
		if (iBinder!=null&&isConnect) {
			try {
				PaymentService.Stub.asInterface(iBinder).releaseService(iReleaseCallBack);
			} catch (RemoteException e) {
				startReport("releaseService：" + e);
				e.printStackTrace();
			}
		}else {
			initMyself(RELEASE);
		}
	}

	/**
	 * Tools.reportInfo does network I/O, which Android forbids on the main thread, so it runs on a
	 * new thread; errors are only printed.
	 */
	private void startReport () {
		new Thread(() -> {
			try {
				Tools.reportInfo(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
	}

	private void startReport (String info) {
		new Thread(() -> {
			try {
				Tools.reportInfo(context,info);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
	}

	/**
	 * 打印小票
	 * @param printRequestBean 请求数据
	 */
	public void doPrint(PrintRequestBean printRequestBean, PrintCallback  printCallback) {
		if (!Tools.isAppInstalled(context, PACKAGE_NAME)) {
			Toast.makeText(context, "检测到还未安装服务应用", Toast.LENGTH_SHORT).show();
			return;
		}
		if (connectGoal == PRINT) {
			connectGoal = 0;
			return;
		}
		this.printCallback = printCallback;
		this.printRequestBean = printRequestBean;
		if (iBinder!=null&&isConnect) {
			try {
				PaymentService.Stub.asInterface(iBinder).doPrint(printRequestBean, iPrintCallback);
			} catch (RemoteException e) {
				startReport("doPrint：" + e);
				e.printStackTrace();
			}
		}else {
			initMyself(PRINT);
		}

	}

	/**
	 * 补打小票
	 * @param reprintRequestBean 请求数据
	 */
	public void doReprint(ReprintRequestBean reprintRequestBean, PrintCallback  printCallback) {
		if (!Tools.isAppInstalled(context, PACKAGE_NAME)) {
			Toast.makeText(context, "检测到还未安装服务应用", Toast.LENGTH_SHORT).show();
			return;
		}
		// Validation failures are reported at once with code 91, before any binding, and
		// printCallback must be non-null for them.
		if (reprintRequestBean == null) {
			printCallback.onError("91", "补打请求数据为空");
			return;
		}
		if (TextUtils.isEmpty(reprintRequestBean.getOrderId())) {
			printCallback.onError("91", "补打订单号为空");
			return;
		}
		if (TextUtils.isEmpty(reprintRequestBean.getReprintRequestNo())) {
			printCallback.onError("91", "补打请求号为空");
			return;
		}
		if (TextUtils.isEmpty(reprintRequestBean.getTransType())) {
			printCallback.onError("91", "补打订单类型为空");
			return;
		}
		if (connectGoal == RE_PRINT) {
			connectGoal = 0;
			return;
		}
		this.printCallback = printCallback;
		this.reprintRequestBean = reprintRequestBean;
		if (iBinder!=null&&isConnect) {
			try {

				PaymentService.Stub.asInterface(iBinder).doReprint(reprintRequestBean, iPrintCallback);
			} catch (RemoteException e) {
				startReport("doReprint：" + e);
				e.printStackTrace();
			}
		}else {
			initMyself(RE_PRINT);
		}

	}

	/**
	 * 发起交易请求
	 *
	 * @param requestBean
	 *            请求数据
	 */
	public  void doBusiness(RequestBean requestBean, TransCallback callback) {
		if (!Tools.isAppInstalled(context, PACKAGE_NAME)) {
			Toast.makeText(context, "检测到还未安装服务应用", Toast.LENGTH_SHORT).show();
			return;
		}
		if (connectGoal == BUSINESS) {
			connectGoal = 0;
			return;
		}
		// The stored bean may be a device-specific copy, so a send after binding uses the same
		// object as a direct call.
		RequestBean reBean = replaceRequestBean(requestBean);
		this.callback = callback;
		this.requestBean = reBean;
		if (iBinder!=null&&isConnect) {
			try {
				PaymentService.Stub.asInterface(iBinder).doBusiness(reBean, iCallBack);
			} catch (RemoteException e) {
				startReport("doBusiness：" + e);
				e.printStackTrace();
			}
		}else {
			initMyself(BUSINESS);
		}
	}

	/**
	 * 发起查询交易订单请求
	 *
	 * @param requestBean
	 *            请求数据
	 */
	public void getOrderInfo(OrderRequestBean requestBean, QueryOrderCallback callback) {
		if (!Tools.isAppInstalled(context, PACKAGE_NAME)) {
			Toast.makeText(context, "检测到还未安装服务应用", Toast.LENGTH_SHORT).show();
			return;
		}
		if (requestBean == null) {
			callback.onError("91", "请求数据为空");
			return;
		}
		if (TextUtils.isEmpty(requestBean.getOrderId())) {
			callback.onError("91", "订单号为空");
			return;
		}
		if (TextUtils.isEmpty(requestBean.getTransType())) {
			callback.onError("91", "订单类型为空");
			return;
		}
		// Refund and void queries also need a refund request number; the order of the checks
		// decides which 91 message comes first.
		if ((requestBean.getTransType().equals("PURCHASE_REFUND") || requestBean.getTransType().equals("PURCHASE_VOID")) && TextUtils.isEmpty(requestBean.getRefundRequestNo())) {
			callback.onError("91", "退款请求号为空");
			return;
		}
		if (connectGoal == ORDER) {
			connectGoal = 0;
			return;
		}
		this.orderCallback = callback;
		this.orderRequestBean = requestBean;
		if (iBinder!=null&&isConnect) {
			try {
				PaymentService.Stub.asInterface(iBinder).getOrderInfo(requestBean, iGetOrderCallback);
			} catch (RemoteException e) {
				startReport("doBusiness：" + e);
				e.printStackTrace();
			}
		}else {
			initMyself(ORDER);
		}
	}

	private ConnectionCallback mConnectionCallback;

	/**
	 * 绑定服务
	 */
	private void getServiceConnect() {
		if (context != null) {
			Log.d(TAG, "开始绑定服务");
			Intent intent = new Intent();
			intent.setAction(BIND_ACTION);
			intent.setPackage(PACKAGE_NAME);
			// The explicit package and action limit the match to the service app. A false result
			// means nothing was bound, and only onNotFoundService is raised.
			boolean result = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
			Log.d(TAG, "result: " + result);
			if (!result) {
				if (mConnectionCallback != null) {

					mConnectionCallback.onNotFoundService();
				}
			}
		}else {
			callback.onError("03", "context can not be null");
		}

	}

	/**
	 * 重新连接远程服务
	 */
	private void initMyself(int goal) {
		// The goal is overwritten even when connected; binding starts only while isConnect is
		// false.
		connectGoal = goal;
		if (!isConnect) {
			getServiceConnect();
		}
	}

	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.d(TAG, "onServiceDisconnected");
			// Clearing both makes the next public call bind again instead of using a dead binder.
			isConnect = false;
			iBinder = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.d(TAG, "onServiceConnected");
			try {
				isConnect = true;
				iBinder = service;
				paymentService = PaymentService.Stub.asInterface(iBinder);
				// Registers deathRecipient, so binder death clears the binder and binds again.
				service.linkToDeath(deathRecipient,0);
				if (paymentService != null){
					// Sends the request stored by the call that started binding; goal 0 sends
					// nothing. connectGoal is cleared later, by the result callbacks.
					switch (connectGoal) {
						case INIT:
								paymentService.init(TradeTools.getInitKey(context), iCallBack);
							break;
						case PRINT:
								PaymentService.Stub.asInterface(iBinder).doPrint(printRequestBean, iPrintCallback);
							break;
						case RE_PRINT:
								PaymentService.Stub.asInterface(iBinder).doReprint(reprintRequestBean, iPrintCallback);
							break;
						case BUSINESS:
								PaymentService.Stub.asInterface(iBinder).doBusiness(requestBean, iCallBack);
							break;
						case RELEASE:
							PaymentService.Stub.asInterface(iBinder).releaseService(iReleaseCallBack);
							break;
						case ORDER:
							PaymentService.Stub.asInterface(iBinder).getOrderInfo(orderRequestBean, iGetOrderCallback);
							break;
					}
					if (mConnectionCallback != null) {
						mConnectionCallback.onServiceConnected();
					}
				}else
				{
					Log.d(TAG, "paymentService is null");
					if (mConnectionCallback != null) {
						mConnectionCallback.onServiceDisconnected();
					}
				}

				// The name is queried after the send above, so a request sent during the first
				// connection was prepared before deviceName was known.
				PaymentService.Stub.asInterface(iBinder).getDeviceName(iGetNameCallback);
			}catch (RemoteException e) {
				startReport("onServiceConnected：" + e);
				e.printStackTrace();
			}
			
		}
	};


	private TradeCallback.Stub iCallBack = new TradeCallback.Stub() {
		@Override
		public void onSuccess(final ResponseBean info) throws RemoteException {
			// Runs on a binder thread. connectGoal is reset at once, and the app callback is
			// posted to the main looper so it runs on the UI thread. This stub receives both init
			// and doBusiness results.
			connectGoal = 0;
			new Handler(Looper.getMainLooper()).post(()-> {

					if (callback != null) {
						callback.onSuccess(info);
					}
				});
			}

		@Override
		public void onTransSuccess(final ResponseBean responseBean) throws RemoteException {
			connectGoal = 0;
			new Handler(Looper.getMainLooper()).post(()-> {

				if (callback != null) {
					callback.onTransSuccess(responseBean);
				}
			});
		}
		@Override
		public void onError(final String errorCode, final String errorMsg) throws RemoteException {
			connectGoal = 0;
			new Handler(Looper.getMainLooper()).post(()->{
				if (callback != null) {
					callback.onError(errorCode, errorMsg);
				}
			});

		}
	};

	/**
	 * Shared by doPrint and doReprint, so the result goes to whichever of them stored
	 * printCallback last.
	 */
	private PrintCallBack.Stub iPrintCallback = new PrintCallBack.Stub() {
		@Override
		public void onSuccess() throws RemoteException {
			connectGoal = 0;

			new Handler(Looper.getMainLooper()).post(()-> {

				if (printCallback != null) {
					printCallback.onSuccess();
				}
			});
		}

		@Override
		public void onError(final String errorCode, final String errorMsg) throws RemoteException {
			connectGoal = 0;
			new Handler(Looper.getMainLooper()).post(()->{
				if (printCallback != null) {
					printCallback.onError(errorCode, errorMsg);
				}
			});

		}
	};

	private GetNameCallBack.Stub iGetNameCallback = new GetNameCallBack.Stub() {
		@Override
		public void onGetName (String name)  {
			// Not posted to the main thread; replaceRequestBean reads this field through the
			// device checks.
			deviceName = name;
			System.out.println("onGetName :" + name);

		}
	};

	private ReleaseServiceCallBack.Stub iReleaseCallBack = new ReleaseServiceCallBack.Stub() {
		@Override
		public void onReleaseService() throws RemoteException {
			connectGoal = 0;
			new Handler(Looper.getMainLooper()).post(()-> {

				if (releaseCallback != null) {
					releaseCallback.onRelease();
				}
			});
		}
	};

	private GetOrderCallback.Stub iGetOrderCallback = new GetOrderCallback.Stub() {
		@Override
		public void onSuccess(OrderResponseBean responseBean) throws RemoteException {
			connectGoal = 0;
			new Handler(Looper.getMainLooper()).post(()-> {

				if (orderCallback != null) {
					orderCallback.onSuccess(responseBean);
				}
			});
		}



		@Override
		public void onError(String errorCode, String errorMsg) throws RemoteException {
			connectGoal = 0;
			new Handler(Looper.getMainLooper()).post(()->{
				if (orderCallback != null) {
					orderCallback.onError(errorCode, errorMsg);
				}
			});
		}
	};


	/**
	 * Callers of init(Context, ConnectionCallback) implement this to learn the binding outcome.
	 */
	public interface ConnectionCallback {
		/**
		 * 连接服务成功
		 */
		void onServiceConnected();

		/**
		 * 连接服务失败
		 */
		void onServiceDisconnected();

		/**
		 * 未发现有效服务
		 */
		void onNotFoundService();
	}

	/**
	 * 服务死亡监听
	 */
	private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
		@Override
		public void binderDied() {
			// 移除之前的请求对象
			requestBean = null;
			Log.d(TAG, "binderDie");
			// Binding again below starts only if onServiceDisconnected has already cleared
			// isConnect; otherwise connectGoal just becomes INIT.
			if (iBinder != null) {
				try {
					iBinder.unlinkToDeath(deathRecipient, 0);
					iBinder = null;
				} catch (Exception e) {
					e.printStackTrace();
				}

				// 开启重连远程服务的任务
				initMyself(INIT);
			}
		}
	};

	/**
	 * 兼容各种机型替换requestBean
	 * @param requestBean 初始化对象
	 * @return 返回处理过后的requestbean
	 */
	private RequestBean replaceRequestBean (RequestBean requestBean) {
		Log.d(TAG, "Original request :" + requestBean);
		RequestBean temp;
		// The checks run in the order below and the first match wins. The first and third branches
		// copy the fields into a compat subclass through RefUtils, while the second match and no
		// match return the caller's object unchanged.
		boolean isLandi = isRunOnLandi();
		boolean isSunmi = isRunOnSunmi();
		boolean isCenterm = isRunOnCenterm();
		if (isLandi) {
			temp = new RequestBeanLandi();
			RefUtils.setFieldValue(temp, RefUtils.getFieldValueMapCompat(requestBean));
		} else if (isSunmi) {
			temp = requestBean;
			return temp;
		} else if (isCenterm) {
			temp = new RequestBeanCenterm();
			RefUtils.setFieldValueCent(temp, RefUtils.getFieldValueMapCompat(requestBean));
		} else {
			temp = requestBean;
			return temp;
		}
		Log.d(TAG, "Replaced request :" + temp);
		return temp;
	}

	/**
	 * 兰迪手机类型
	 */
	private boolean isRunOnLandi () {
		// deviceName must match exactly, while the Build checks are case-sensitive substring
		// tests, so any model containing the short code matches.
		return "Landi".equals(deviceName) || Build.BRAND.contains("LANDI") || Build.MANUFACTURER.contains("LANDI") || Build.MODEL.contains("A8");
	}

	/**
	 * 商米手机类型
	 */
	private boolean isRunOnSunmi () {
		return "Sunmi".equals(deviceName) || Build.BRAND.contains("SUNMI") || Build.MANUFACTURER.contains("SUNMI") || Build.MODEL.contains("P2");
	}

	/**
	 * Centerm手机类型
	 */
	private boolean isRunOnCenterm () {
		return "Centerm".equals(deviceName) || Build.BRAND.contains("K9") || Build.MANUFACTURER.contains("Centerm") || Build.MODEL.contains("K9");
	}
}
