/*
 * Gives callers one entry point to the card reader. The constructor builds an LJCardrederUtil that
 * reports results to the given CardReadCallBack, and the other methods forward to it. startRead
 * and stopRead switch card-state listening on and off. getCarderState, getCardNo and
 * getAuthCardInfo consult the wrapper only when it reports state 2, and return -1 or an empty
 * string otherwise.
 */
package com.dormetia.xiaojingling.newsi.utils.cardreader;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CardReaderUtil {

    private Context mContext;

    private LJCardrederUtil ljCardUtil;

    SimpleDateFormat dateFormat;

    public CardReaderUtil(Context context, CardReadCallBack callBack) {
        mContext = context.getApplicationContext();
        ljCardUtil = new LJCardrederUtil(context, callBack);
        dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    }



    /**
     * 开始读卡
     * @param payType   读卡类型
     */
    public void startRead(int payType) {
        ljCardUtil.startRead(payType);
    }

    /**
     * 停止读卡
     */
    public void stopRead() {
        ljCardUtil.stopRead();

    }

    /**
     *获取读卡器连接状态
     */
    public int getCarderState() {
        // 1 comes back only if the wrapper returns 2. The wrapper reports a present card on an
        // open reader, or else Reader.CARD_UNKNOWN, so this needs a card as well as a connected
        // reader.
        if (ljCardUtil.getCardState() == 2) {
            //连接
            return 1;

        } else {
            return -1;
        }

    }

    /**
     * 读卡所得卡号
     */
    public String getCardNo() {
        if (ljCardUtil.getCardState() == 2) {
            return ljCardUtil.getCurrentCardNo();
        } else {
            return "";
        }
    }

    /**
     * 读取到的授权卡信息
     */
    public String getAuthCardInfo() {
        if (ljCardUtil.getCardState() == 2) {
            return ljCardUtil.getAuthCardInfo();
        } else {
            return "";
        }
    }

    /**
     * 关闭硬件连接
     */
    public void close() {
        ljCardUtil.closeLJReader();
    }


    /**
     * 写卡完成后reset卡片
     */
    public boolean resetCard() {
        return true;
    }


}
