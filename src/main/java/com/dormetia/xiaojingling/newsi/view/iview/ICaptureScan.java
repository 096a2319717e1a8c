/*
 * Request codes for starting scan screens and matching their results, one code per scan purpose,
 * plus an annotation that restricts int parameters to some of them.
 */
package com.dormetia.xiaojingling.newsi.view.iview;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 扫一扫
 */
public interface ICaptureScan {

    /**
     * 扫码的请求码
     */
    int REQUEST_CODE = 0;

    /**
     * 扫码的imei
     */
    int REQUEST_SCAN_IMEI = 112;
    /**
     * 扫码得优惠券
     */
    int REQUEST_SCAN_COUPON = 113;
    /**
     * 扫码的预授权
     */
    int REQUEST_SCAN_PRE_AUTHORIZATION = 114;
    /**
     * 扫码的员工入职码
     */
    int REQUEST_SCAN_MEMBER_INFO = 115;

    /*
     * 补茶钱的请求码
     */
    int REQUEST_SCAN_ADD_PAY_CODE = 116;

    /*
     * 餐桌开台的请求码
     */
    int REQUEST_SCAN_ADD_TABLE_CODE = 117;

    /*
     * 查询一码清的请求码
     */
    int REQUEST_SCAN_ORDER_NO_CODE = 118;

    /*
     * 收银页面查询优惠券的请求码
     */
    int REQUEST_SCAN_COUPON_ON_COLLECT_MONEY = 119;

    /**
     * Only codes 112 through 116 are listed, so lint flags 117, 118, 119 and REQUEST_CODE where
     * RequestViable is expected. With SOURCE retention this check exists at compile time only.
     */
    @IntDef({REQUEST_SCAN_IMEI, REQUEST_SCAN_COUPON, REQUEST_SCAN_PRE_AUTHORIZATION, REQUEST_SCAN_MEMBER_INFO, REQUEST_SCAN_ADD_PAY_CODE})
    @Retention(RetentionPolicy.SOURCE)
    @interface RequestViable {
    }

}
