package com.dormetia.xiaojingling.newsi.view.activity.member.helper;

import android.text.TextUtils;

import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.services.nfc.ByteUtil;
import com.dormetia.xiaojingling.newsi.services.nfc.CharsUtil;
import com.dormetia.xiaojingling.newsi.utils.EncryptionUtil;

/**
 * Description： Card helper class
 */
public class MemCardHelper {

    /**
     * Obtain the card number that needs to be written
     *
     * @param cardNo
     */
    public static String obtainOilCardWriteNum(String cardNo) {
        // A null or empty card number returns "" without reaching the byte conversion helpers.
        if (TextUtils.isEmpty(cardNo)) {
            return "";
        }
        // This is GB2312 then BCD-to-ASCII. obtainNumFromCard runs the reverse steps in reverse
        // order, so change both methods together.
        String s = ByteUtil.toGB2312(cardNo);
        return ByteUtil.bcd2Ascii(s);
    }

    /**
     * Get card number from card
     *
     * @param cardNo
     */
    public static String obtainNumFromCard(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return "";
        }
        String gb2312 = ByteUtil.ascii2Bcd(cardNo);
        return ByteUtil.fromGB2312(gb2312);
    }

    /**
     * Get the ciphertext that needs to be written to the card
     *
     * @param pwd     Member login password
     * @param cardPwd value appended to the password before hashing
     */
    public static String obtainOilCardWritePwd(String pwd, String cardPwd) {
        /**
         * 默认密码
         */
        if (TextUtils.isEmpty(pwd))
            pwd = "000000";

        // Only the last six characters of the latest operator's appId are used. appId must hold at
        // least six characters, or substring throws.
        String appId = XjlApp.app.mGreenDB.queryLatestOperator().appId;

        String md5 = EncryptionUtil.md5(pwd + cardPwd + appId.substring(appId.length() - 6));

        // Only the first 16 characters of the MD5 string are converted for the card.
        return CharsUtil.parseAscii(md5.substring(0, 16));
    }

    /**
     * Whether to display the physical card information (gas station operators only)
     */
    public static boolean isShowPhysicalCardInfo() {
        // This needs a stored operator, because its result is dereferenced directly.
        OperatorInfo operator = XjlApp.app.mGreenDB.queryLatestOperator();
        return operator.iSGasStation();
    }
}
