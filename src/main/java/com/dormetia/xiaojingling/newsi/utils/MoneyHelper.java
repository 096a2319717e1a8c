package com.dormetia.xiaojingling.newsi.utils;

import android.widget.Toast;

import com.dormetia.xiaojingling.newsi.XjlApp;

/**
 * 金额抹零
 */
public class MoneyHelper {
    /**
     * @param sfzh 金额
     * @return 保留一位小数
     * @desc 抹零为分 金额大于0.1时保留一位小数
     */
    public static double mlCentOver(double sfzh) {
        // Rounds only amounts above 0.1 that have a fractional part. Whole amounts and amounts of
        // 0.1 or less come back unchanged.
        if (sfzh > 0.1 && sfzh * 10 != ((int) sfzh) * 10) {
            //抹掉分 留一位小数
            return DecimalUtil.keepOneDecimal(sfzh);
        }
        return sfzh;
    }


    /**
     * @param sfzh 金额
     * @desc 抹零为角 大于1
     */
    public static double mlTenCentOver(double sfzh) {
        if (sfzh > 1 && sfzh != ((int) sfzh)) {
            return DecimalUtil.keepDecimal(sfzh);
        }
        return sfzh;
    }

    /**
     * @param sfzh 金额
     * @return 保留一位小数
     * @desc 抹零为分
     */
    public static double mlCent(double sfzh) {
        if (sfzh > 0.1) {
            // Truncates to one decimal, so it never rounds up: 12.37 gives floor(123.7) / 10 =
            // 12.3.
            if (sfzh * 10 != ((int) sfzh) * 10) {
                //抹掉分 留一位小数
                return Math.floor(sfzh * 10) / 10;
            }
        } else {
            Toast.makeText(XjlApp.app, "金额不大于1角不能抹分", Toast.LENGTH_LONG).show();
        }
        return sfzh;
    }

    /**
     * @param sfzh 金额
     * @desc 抹零为角
     */
    public static double mlTenCent(double sfzh) {
        if (sfzh > 1) {
            // The cast truncates, so 12.8 gives 12 * 10 / 10 = 12.
            if (sfzh != ((int) sfzh)) {
                //抹掉角 留整
                return (int) sfzh * 10 / 10;
            }
        } else {
            Toast.makeText(XjlApp.app, "金额不大于1元不能抹角", Toast.LENGTH_LONG).show();
        }
        return sfzh;
    }

    /**
     * @param sfzh 金额
     * @desc 抹零为元
     */
    public static double mlYuan(double sfzh) {
        // Drops the units digit: 47.5 gives (int) 4.75 * 10 = 40. At 10 or below the amount is
        // returned as is.
        if (sfzh > 10) {
            //抹掉个位的元
            return sfzh = (int) (sfzh / 10) * 10;
        } else {
            Toast.makeText(XjlApp.app, "金额不大于10元不能抹元", Toast.LENGTH_LONG).show();
        }
        return sfzh;
    }

}
