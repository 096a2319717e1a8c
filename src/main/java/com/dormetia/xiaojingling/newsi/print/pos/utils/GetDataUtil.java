/*
 * Prepares the printing, card-reading and sound services when the app starts. `init` clears two
 * employee/oil caches in `Employee2GunDataUtils` and initializes the notification, printer and
 * sound helpers. On Lakala devices it also binds two AIDL device services; their
 * `ServiceConnection` callbacks put the printer and RF card binders into `StaticValue` fields. It
 * then starts the Weipos SDK, whose success callback sets `StaticValue.isWangPos` and opens the
 * built-in printer and business invoker. Binding and SDK start both finish later in callbacks, so
 * the `StaticValue` fields are not set when `init` returns.
 */
package com.dormetia.xiaojingling.newsi.print.pos.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cn.weipass.pos.sdk.Weipos;
import cn.weipass.pos.sdk.impl.WeiposImpl;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.GreenDB;
import com.dormetia.xiaojingling.newsi.utils.Employee2GunDataUtils;
import com.dormetia.xiaojingling.newsi.utils.NotificationHelper;
import com.dormetia.xiaojingling.newsi.utils.PrinterNewHelper;
import com.dormetia.xiaojingling.newsi.utils.SoundPlayerUtil;
import com.dormetia.xiaojingling.newsi.utils.StaticValue;
import com.lkl.cloudpos.aidl.AidlDeviceService;
import com.lkl.cloudpos.aidl.printer.AidlPrinter;
import com.lkl.cloudpos.aidl.rfcard.AidlRFCard;

import java.util.List;

public class GetDataUtil {

	/**
	 * Action used to find the service that supplies the printer binder; `bindSwipeService` looks
	 * up the card-reader service with a different action string.
	 */
	public static final String LKL_SERVICE_ACTION = "lkl_cloudpos_mid_service";//拉卡拉服务



	//----------------------------------------拉卡拉服务--------------------------------------------------------------------------
	//初始化拉卡啦服务
	static ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder mService) {

			// This runs asynchronously after `bindService` is accepted, so
			// `StaticValue.lakalaPrinterDev` stays unset until then; a null binder leaves it
			// untouched.
			if (mService != null) {
				// 通过 AidlDeviceService这个类把mService转化成aidl
				AidlDeviceService mAidlService = AidlDeviceService.Stub.asInterface(mService);
				try {
					// `getPrinter()` returns a raw binder that has to be wrapped by
					// `AidlPrinter.Stub` before printer calls can be made on it.
					StaticValue.lakalaPrinterDev = AidlPrinter.Stub.asInterface(mAidlService.getPrinter());
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
		@Override
		public void onServiceDisconnected(ComponentName name) {
			// This only logs; the printer reference stored earlier in `StaticValue` is not cleared
			// here.
			Log.d("aaa", "AidlService服务断开了");
		}
	};

	/**
	 * Same pattern as `conn`, but it stores the RF card reader binder from `getRFIDReader()` in
	 * `StaticValue.aidlRFCard`.
	 */
	static ServiceConnection connSwipe = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder mService) {

			if (mService != null) {
				// 通过 AidlDeviceService这个类把mService转化成aidl
				AidlDeviceService mAidlService = AidlDeviceService.Stub.asInterface(mService);
				try {
					//获取刷卡binder
					StaticValue.aidlRFCard = AidlRFCard.Stub.asInterface(mAidlService.getRFIDReader());
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.d("aaa", "AidlService服务断开了");
		}
	};

	/**
	 * 绑定服务
	 */
	public static void bindService(){
		try {
			Intent intent = new Intent();
			intent.setAction(LKL_SERVICE_ACTION);
			// The implicit action is resolved to a concrete component, because Android 5.0 and
			// later reject `bindService` with implicit intents. Any exception is caught below, so
			// a failed lookup only logs and startup continues.
			intent = new Intent(getExplicitIntent(XjlApp.app, intent));
			// `BIND_AUTO_CREATE` starts the service if it is not running. A true result means only
			// that the bind request was accepted; the binder arrives later in `conn`.
			boolean b = XjlApp.app.bindService(intent, conn, Context.BIND_AUTO_CREATE);
			if (b) {
				Log.d("aaa", "服务绑定成功");
			} else {
				Log.d("aaa", "服务绑定失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 绑定服务
	 */
	public static void bindSwipeService(){
		try {
			Intent intent = new Intent();
			intent.setAction("lkl_cloudpos_device_service");
			intent = new Intent(getExplicitIntent(XjlApp.app, intent));
			// Uses `connSwipe`, so a successful bind fills `StaticValue.aidlRFCard` instead of the
			// printer field.
			boolean b = XjlApp.app.bindService(intent, connSwipe, Context.BIND_AUTO_CREATE);
			if (b) {
				Log.d("aaa", "服务绑定成功");
			} else {
				Log.d("aaa", "服务绑定失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Intent getExplicitIntent(Context context, Intent implicitIntent) {

		PackageManager pm = context.getPackageManager();

		// Asks the `PackageManager` for every service that handles the intent's action.
		List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);

		// Only an unambiguous match is used: zero or several matching services give null.
		if (resolveInfo == null || resolveInfo.size() != 1) {

			return null;

		}

		ResolveInfo serviceInfo = resolveInfo.get(0);

		String packageName = serviceInfo.serviceInfo.packageName;

		String className = serviceInfo.serviceInfo.name;

		ComponentName component = new ComponentName(packageName, className);

		// Copies the original intent so its action and extras stay, then pins it to the single
		// resolved package and class.
		Intent explicitIntent = new Intent(implicitIntent);
		// Intent.setComponent(componentName) 显示调用服务端特定的组件

		explicitIntent.setComponent(component);

		return explicitIntent;

	}


	//----------------------------------------拉卡拉服务-----------------------------------------------------------------------------------------------------------------

	/**
	 * @Description:读取缓存的打印机列表*/
	public static void getPrinterList(Context context) {
		GreenDB greenDB = GreenDB.getInstance(context);
		// Printers are cached per user: the id of the most recently stored operator selects which
		// saved printers go into `StaticValue.printerList`.
		String userId = greenDB.queryLatestOperator().getOperatorId();
		StaticValue.printerList = greenDB.loadAllPrinter(userId);
	}


	public static void initPrint(Activity activity){

		// The SDK reports success through `onInitOk`; `isWangPos` becomes true only there, so on
		// other devices it keeps whatever value it had.
		WeiposImpl.as().init(activity, new Weipos.OnInitListener() {
			@Override
			public void onInitOk() {

				StaticValue.isWangPos = true;

				// Each service is opened in its own try block, so failing to open the printer does
				// not stop the business invoker from being opened.
				try {
					//初始化内置打印服务
					StaticValue.latticePrinter = WeiposImpl.as().openLatticePrinter();

				} catch (Exception e) {

				}
				try {
					//初始化内置收银机服务
					StaticValue.mBizServiceInvoker = WeiposImpl.as().openBizServiceInvoker();
				} catch (Exception e) {

				}
			}

			@Override
			public void onError(String message) {

			}

			@Override
			public void onDestroy() {
			}
		});



	}


	public static void init(Activity activity){

		try {

			// The lists are cleared rather than replaced, so code holding references to them sees
			// them empty; null lists are skipped.
			if (Employee2GunDataUtils.employeeArray != null) {
				Employee2GunDataUtils.employeeArray.clear();
			}


			if (Employee2GunDataUtils.oilClassifyAllList != null) {
				Employee2GunDataUtils.oilClassifyAllList.clear();
			}
			NotificationHelper.init();
			//切换打印的工具类
			PrinterNewHelper.init();

			//看是不是拉卡拉设备
			if (SmartDeviceUtils.isLakalaDevice()) {
				// Both Lakala services are bound only when `SmartDeviceUtils` reports a Lakala
				// device.
				GetDataUtil.bindService();
				GetDataUtil.bindSwipeService();

			}

			//初始化旺POS打印机
			initPrint(activity);


			//语音播报
			SoundPlayerUtil.init(activity);

		}catch (ExceptionInInitializerError e){

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
