/*
 * The argument key, tab titles and date-type codes shared by the bookkeeping date selection
 * screens, with DateType restricting int parameters to those codes.
 */
package com.dormetia.xiaojingling.newsi.view.iview;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @desc：记账时间选择页面
 */
public interface IStatisticsDate {

    String ARG_DATE_TYPE = "arg_date_type";
    /**
     * Three labels: yesterday, today, other.
     */
    String[] mTitles = new String[]{"昨日", "今日", "其他"};
    /**
     * Three labels: last 7 days, last 30 days, more.
     */
    String[] mDayTitles = new String[]{"近7天", "近30天", "更多"};

    /**
     * CUSTOM_DATE and OTHER_DATE share the value 1, so a switch over DateType cannot tell them
     * apart.
     */
    int CUSTOM_DATE = 1;

    int YESTERDAY_DATE = -1;
    int TODAY_DATE = 0;
    int OTHER_DATE = 1;

    int SEVEN_DAY = 2;
    int THIRTY_DAY = 3;
    int MORE_DAY = 4;


    /**
     * Each scope takes its own run of three codes with yesterday lowest: business 5–7, merchant
     * 8–10, terminal 11–13, operator 14–16. Codes therefore do not collide across scopes.
     */
    int TODAY_DATE_MERCHANT = 9;
    int YESTERDAY_DATE_MERCHANT = 8;
    int OTHER_DATE_MERCHANT = 10;


    int TODAY_DATE_TERMINAL = 12;
    int YESTERDAY_DATE_TERMINAL = 11;
    int OTHER_DATE_TERMINAL = 13;

    int TODAY_DATE_OPERATOR = 15;
    int YESTERDAY_DATE_OPERATOR = 14;
    int OTHER_DATE_OPERATOR = 16;

    int TODAY_DATE_BUSINESS = 6;
    int YESTERDAY_DATE_BUSINESS = 5;
    int OTHER_DATE_BUSINESS = 7;


    /**
     * Source-retained, so it only guides lint and has no effect at runtime.
     */
    @IntDef({YESTERDAY_DATE, TODAY_DATE, OTHER_DATE, SEVEN_DAY, THIRTY_DAY, MORE_DAY, CUSTOM_DATE,
            TODAY_DATE_MERCHANT, YESTERDAY_DATE_MERCHANT, OTHER_DATE_MERCHANT,
            TODAY_DATE_TERMINAL, YESTERDAY_DATE_TERMINAL, OTHER_DATE_TERMINAL,
            TODAY_DATE_OPERATOR, YESTERDAY_DATE_OPERATOR, OTHER_DATE_OPERATOR,
            TODAY_DATE_BUSINESS, YESTERDAY_DATE_BUSINESS, OTHER_DATE_BUSINESS
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface DateType {
    }

}
