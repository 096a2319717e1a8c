/*
 * Keeps one process-wide ACS Reader for a USB card reader. On the first getInstance it registers a
 * receiver for USB permission, attach and detach broadcasts, and opens any supported device
 * already plugged in, asking for permission first where needed. It also installs a card state
 * listener that records the latest state and rebroadcasts it as ACTION_CARD_STATECHANGE with a
 * "currState" extra, which LJCardrederUtil listens for. getCardState reports a present card only
 * while the Reader is also open, and clearDevice undoes the registration so that a later
 * getInstance starts over.
 */
package com.dormetia.xiaojingling.newsi.utils.cardreader;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.acs.smartcard.Reader;
import com.evtevex.chartview.util.LogUtil;

import java.lang.ref.WeakReference;

public class DeviceInitUtil {

    private String Tag = "youjie:";

    public Reader mReader;

    /**
     * Action for the permission PendingIntent; the system's answer to requestPermission comes back
     * to mReceiver under it.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.liantuobank.USB_PERMISSION";

    /**
     * Public so that LJCardrederUtil can filter for the state broadcasts sent by
     * CardStateChangeListener.
     */
    public final static String ACTION_CARD_STATECHANGE = "com.android.liantuobank.CARD_STATECHANGE";

    private UsbManager mManager;

    private PendingIntent mPermissionIntent;

    private static DeviceInitUtil intance;

    private Context mContext;

    /**
     * Registered on the application context, so it keeps receiving until clearDevice is called.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            // This is the answer to a permission request. The reader is opened only when
            // permission was granted and the Reader supports the device; a refusal is ignored, so
            // the device stays closed until it is attached again.
            if (ACTION_USB_PERMISSION.equals(action)) {

                synchronized (this) {

                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    LogUtil.d("CashierDesk", "cashierdesk:刷卡中USB设备授权------------------------------------------");

                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                            && mReader.isSupported(device)) {
                        //授权成功

                        LogUtil.d("CashierDesk", "龙杰刷卡器授权------------------------------------------");

                        try {
                            mReader.open(device);
                            LogUtil.d(Tag, "龙杰刷卡器打开成功------------------------------------------");
                        } catch (Exception e) {
                            LogUtil.d(Tag, "龙杰刷卡器打开失败------------------------------------------" + e.toString());
                        }
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                //拔出
                synchronized (this) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    // Closes only when the detached device is the one the Reader has open, so
                    // unplugging other USB devices leaves it alone.
                    if (device != null && device.equals(mReader.getDevice())) {
                        LogUtil.d(Tag, "龙杰刷卡器拔出------------------------------------------");
                        mReader.close();
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {

                synchronized (this) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    if (device != null && mReader.isSupported(device)) {
                        //插入
                        LogUtil.d(Tag, "龙杰刷卡器插入------------------------------------------");

                        // Without permission, opening waits for the ACTION_USB_PERMISSION branch
                        // above to receive the answer.
                        if (!mManager.hasPermission(device))
                            mManager.requestPermission(device, mPermissionIntent);
                        else {
                            try {
                                mReader.open(device);
                                LogUtil.d(Tag, "龙杰刷卡器打开成功------------------------------------------");
                            } catch (Exception e) {
                                LogUtil.d(Tag, "龙杰刷卡器打开失败------------------------------------------" + e.toString());
                            }
                        }
                    }
                }
            }
        }
    };


    /**
     * Creates the instance on the first call; later calls ignore their context and return the same
     * object until clearDevice drops it.
     */
    public static DeviceInitUtil getInstance(Context context) {
        if (intance == null) {
            intance = new DeviceInitUtil(context);
        }

        return intance;
    }


    public Reader getReader() {
        return mReader;
    }

    private DeviceInitUtil(Context context) {
        mContext = context.getApplicationContext();
        initLJCardReader();
    }



    /**
     * 龙杰刷卡器初始化
     */
    private void initLJCardReader() {

        mManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);


        // The receiver is registered before the loop below requests any permission, so the
        // permission answer reaches mReceiver.
        mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION), 0);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        mContext.registerReceiver(mReceiver, filter);

        mReader = new Reader(mManager);

        // Handles readers attached before this object existed, which send no ATTACHED broadcast to
        // it. Each supported device gets the same permission-then-open steps as in the attach
        // branch.
        for (UsbDevice device : mManager.getDeviceList().values()) {
            if (mReader.isSupported(device)) {

                if (!mManager.hasPermission(device))
                    mManager.requestPermission(device, mPermissionIntent);
                else {
                    try {
                        mReader.open(device);
                        LogUtil.d(Tag, "龙杰刷卡器打开成功------------------------------------------");
                    } catch (Exception e) {
                        LogUtil.d(Tag, "龙杰刷卡器打开失败------------------------------------------" + e.toString());
                    }
                }
            }
        }

        mReader.setOnStateChangeListener(new CardStateChangeListener(this));

    }


    /**
     * Last card state reported by the listener, kept within the CARD_UNKNOWN to CARD_SPECIFIC
     * range; it stays 0 until the first state change.
     */
    private int cardState = 0;

    /**
     * Static nested class that holds its owner only through a WeakReference, so the Reader's
     * listener keeps no strong reference to DeviceInitUtil.
     */
    static class CardStateChangeListener implements Reader.OnStateChangeListener {

        private String Tag = "youjie:";

        private WeakReference<DeviceInitUtil> mReference;

        public CardStateChangeListener(DeviceInitUtil deviceInitUtil) {
            mReference = new WeakReference<>(deviceInitUtil);
        }

        @Override
        public void onStateChange(int slotNum, int prevState, int currState) {

            try {

                DeviceInitUtil deviceInitUtil = mReference.get();
                LogUtil.d("CashierDesk", currState +"====" + currState);
                LogUtil.d(Tag, "龙杰读卡中--------------------" + currState);

                // Out-of-range states are folded into CARD_UNKNOWN, so the broadcast only carries
                // values between CARD_UNKNOWN and CARD_SPECIFIC.
                if (currState < Reader.CARD_UNKNOWN || currState > Reader.CARD_SPECIFIC) {
                    currState = Reader.CARD_UNKNOWN;
                }

                //保存下读卡器状态
                deviceInitUtil.cardState = currState;

                //通知监听的界面,读卡状态更改
                Intent intent = new Intent(ACTION_CARD_STATECHANGE);
                intent.putExtra("currState", currState);
                deviceInitUtil.mContext.sendBroadcast(intent);

            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }
    }

    /**
     * 获取当前读卡状态
     *
     */
    public int getCardState() {
        // Collapses every state into two answers: CARD_PRESENT when the last reported state was
        // present and the Reader is still open, otherwise CARD_UNKNOWN. For example, a card left
        // on a reader that has since been closed reads as CARD_UNKNOWN.
        if (cardState == Reader.CARD_PRESENT) {
            //找到卡并且硬件已经接入
            if (mReader.isOpened()) {
                return cardState;
            } else {
                //未连接上硬件
                return Reader.CARD_UNKNOWN;
            }

        } else {

            return Reader.CARD_UNKNOWN;

        }

    }

    /**
     * Used by LJCardrederUtil as Message.what codes to choose which CardReadCallBack method
     * receives a result.
     */
    public static final class CardReadState {
        public static final int FIND_CARD = 1001;
        public static final int WRITE_CARD = 1002;
        public static final int RESET_CARD = 1003;

    }

    /**
     * Unregisters the receiver, closes the Reader and drops the cached instance. The next
     * getInstance builds another one.
     */
    public void clearDevice() {
        // Only the cached instance tears down. A second call, or a call on an instance that is no
        // longer cached, does nothing.
        if (intance == this) {
            mContext.unregisterReceiver(mReceiver);
            mReader.close();
            intance = null;
        }
    }

}
