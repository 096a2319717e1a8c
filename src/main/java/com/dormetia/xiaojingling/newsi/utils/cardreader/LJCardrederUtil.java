/*
 * Links the Reader shared by DeviceInitUtil to a CardReadCallBack through a Handler. startRead
 * registers a receiver for DeviceInitUtil's card state broadcasts. Each broadcast either reads the
 * card number through NFCScanUtils or reports that no card was found, and stopRead switches this
 * off. initCardInfo and returnCard do their card writes on new threads. Every result travels
 * through sendMsg as a Message, so handleMessage calls the callback on the thread whose Looper
 * this Handler was bound to at construction.
 */
package com.dormetia.xiaojingling.newsi.utils.cardreader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.acs.smartcard.Reader;
import com.dormetia.xiaojingling.newsi.view.activity.member.helper.MemCardHelper;
import com.evtevex.chartview.util.LogUtil;

import java.lang.ref.WeakReference;

public class LJCardrederUtil extends Handler {

    private CardReadCallBack callBack;

    private Reader mReader;
    private NFCScanUtils nfcScan;
    private int cardState = 0;
    private String currentCardNo = "";
    private WeakReference<Context> mReference;
    private Context mContext;
    int cardType = 0;

    /**
     * Checked by the state receiver; stopRead clears it, so a broadcast that arrives after
     * stopRead is only logged.
     */
    private boolean readCardState = true;


    /**
     * Takes the Reader from the DeviceInitUtil singleton and creates that singleton if needed, so
     * constructing this object also sets up USB detection.
     */
    public LJCardrederUtil(Context context, CardReadCallBack callback) {
        mReader = DeviceInitUtil.getInstance(context).getReader();
        mReference = new WeakReference<>(context.getApplicationContext());
        mContext = mReference.get();
        this.callBack = callback;

        if (nfcScan == null) {

            nfcScan = new NFCScanUtils(context,
                    mReader,
                    0,
                    2,
                    3,
                    "FF CA 00 00 00",
                    -1);
        }
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (callBack == null) {
            LogUtil.d("LJCardrederUtil", "callback is null");
            return;
        }


        Bundle bundle = msg.getData();
        // Each message built by sendMsg carries all three keys, so the cast to int unboxes a value
        // that is present.
        int state = (int) bundle.get("state");
        String result = (String) bundle.get("result");
        String cardNo = (String) bundle.get("cardNo");

        switch (msg.what) {

            case DeviceInitUtil.CardReadState.FIND_CARD:
                // The card number goes into findCard's third argument, desc.
                callBack.findCard(state, result, cardNo);
                break;
            case DeviceInitUtil.CardReadState.WRITE_CARD:
                callBack.writeCard(state, result);
                break;
            case DeviceInitUtil.CardReadState.RESET_CARD:
                callBack.resetCard(state, result);
                break;
            default:

                break;


        }
    }




    private void sendMsg(int msgType, int state, String result, String cardNo) {
        Message msg = obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        // Results reach the callback with "youjie" in front. For example, "写卡成功" becomes
        // "youjie写卡成功", and an empty FIND_CARD result becomes "youjie".
        result = "youjie" + result;
        bundle.putString("result", result);
        bundle.putString("cardNo", cardNo);
        msg.setData(bundle);
        msg.what = msgType;
        sendMessage(msg);

    }

    /**
     * Reads the singleton's state again and applies the same open check to this object's Reader,
     * returning either Reader.CARD_PRESENT or Reader.CARD_UNKNOWN.
     */
    public int getCardState() {
        cardState = DeviceInitUtil.getInstance(mContext).getCardState();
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
     * Refreshes from NFCScanUtils only while a card is present. Otherwise it returns the last
     * stored value, which may be a number read by the state receiver or the empty string.
     */
    public String getCurrentCardNo() {
        if (getCardState() == Reader.CARD_PRESENT) {
            currentCardNo = nfcScan.getCardNo();
        }
        return currentCardNo;
    }

    //发卡
    public void initCardInfo( final String key) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (nfcScan != null) {
                    int state = 0;
                    String result;
                    // The reported state depends on both validations and writes.
                    boolean firstWritten = false;
                    // State 0 needs all four calls to succeed. If the first validation or write
                    // fails, firstWritten stays false and the result is 写卡失败 even when the second
                    // pair succeeds.
                    if (nfcScan.validationKey(1, "FF FF FF FF FF FF")) {
                        firstWritten = nfcScan.writeCardDefaultKey(3, key);
                    }
                    if (nfcScan.validationKey(4, "FF FF FF FF FF FF")) {
                        if (nfcScan.writeCardDefaultKey(7, key) && firstWritten) {
                            state = 0;
                            result = "写卡成功";
                        } else {
                            state = 1;
                            result = "写卡失败";
                        }
                    } else {
                        state = 1;
                        result = "写卡失败";
                    }

                    // Sent from the worker thread; the Handler delivers the WRITE_CARD result on
                    // its own thread.
                    sendMsg(DeviceInitUtil.CardReadState.WRITE_CARD, state, result, "");
                }
            }
        }).start();


    }

    //清除卡上数据
    public void returnCard(final String key) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                boolean isSuccess = false;
                if (nfcScan != null) {
                    // A null scanner leaves isSuccess false, so the callback still gets a
                    // RESET_CARD failure instead of no message.
                    isSuccess = nfcScan.clearKey(key);
                }
                int state = 0;
                String result = null;
                if (isSuccess == true) {
                    state = 0;
                    result = "退卡成功";
                } else {
                    state = 1;
                    result = "退卡失败";
                }
                sendMsg(DeviceInitUtil.CardReadState.RESET_CARD, state, result, "");
            }
        }).start();


    }



    public String getAuthCardInfo() {
        return "";
    }

    private void registerChangeReceiver() {

        IntentFilter filter = new IntentFilter();
        filter.addAction(DeviceInitUtil.ACTION_CARD_STATECHANGE);
        mContext.registerReceiver(mChangeReceiver, filter);
    }

    private final BroadcastReceiver mChangeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (DeviceInitUtil.ACTION_CARD_STATECHANGE.equals(action)) {

                //当前状态
                int currState = intent.getIntExtra("currState", -1);

                if (readCardState) {

                    if (currState == Reader.CARD_PRESENT) {
                        currentCardNo = nfcScan.getBlock4CardNo(DDEFAULTKEY);

                        // An empty read sends no FIND_CARD message at all, so the callback hears
                        // nothing for that card.
                        if (TextUtils.isEmpty(currentCardNo)) {
                            return;
                        }
                        boolean pass = false;
                        try {
                            // If the value returned by MemCardHelper.obtainNumFromCard does not
                            // parse as an int, including digit strings above 2147483647, the raw
                            // number is cut to its first eight characters.
                            Integer.parseInt(MemCardHelper.obtainNumFromCard(currentCardNo));
                        } catch (Exception e) {
                            pass = true;
                        }
                        //不是数字时只取前8位
                        if (pass) {
                            currentCardNo = currentCardNo.substring(0, 8);
                        }

                        sendMsg(DeviceInitUtil.CardReadState.FIND_CARD, 0, "", currentCardNo);
                    } else {

                        // Any other state, such as the card being taken away, reports state 5 with
                        // 未识别到卡 and an empty number.
                        sendMsg(DeviceInitUtil.CardReadState.FIND_CARD, 5, "未识别到卡", "");

                    }
                } else {
                    LogUtil.d("CashierDesk","龙杰读卡器已停止读卡");
                }
            }
        }
    };


    private static final String DDEFAULTKEY = "FFFFFFFFFFFF";

    public void startRead(int payType) {

        cardType = payType;

        // Without a Reader no receiver is registered, so no FIND_CARD results follow.
        if (mReader == null) {
            return;
        }

        readCardState = true;

        registerChangeReceiver();

    }

    public void stopRead() {

        readCardState = false;

        try {
            if (mChangeReceiver != null) {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered, for example after stopRead without a startRead; the catch only
                // prints it.
                mContext.unregisterReceiver(mChangeReceiver);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 关闭龙杰刷卡器连接
     */
    public void closeLJReader() {
        // Closes the Reader shared through DeviceInitUtil, so every user of it loses the
        // connection. The singleton's receiver opens it again on the next attach or granted
        // permission.
        if (mReader != null) {
            mReader.close();
            LogUtil.d("closeLJReader", "龙杰刷卡器关闭成功");
        }

    }

}
