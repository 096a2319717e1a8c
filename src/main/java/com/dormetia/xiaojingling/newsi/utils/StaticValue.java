/*
 * Holds process-wide mutable state in public static fields. These cover setting key strings,
 * printer and card-reader handles for the supported POS terminals, and values for the order being
 * entered. setInitData restores the order-entry fields to their starting values before a new
 * order. It leaves mixedPayStatus, the printer list, the device handles and the key strings as
 * they are.
 */
package com.dormetia.xiaojingling.newsi.utils;

import cn.weipass.pos.sdk.BizServiceInvoker;
import cn.weipass.pos.sdk.LatticePrinter;

import com.dormetia.xiaojingling.newsi.model.greendao.entity.LocalPrinter;
import com.lkl.cloudpos.aidl.printer.AidlPrinter;
import com.lkl.cloudpos.aidl.rfcard.AidlRFCard;

import java.util.ArrayList;
import java.util.List;

public class StaticValue {

    public static String statisticalIntervalState= "statisticalIntervalState";
    //time
    public static String statisticalIntervalTime="statisticalIntervalTime";
    //type
    public static String statisticalMoneyType="statisticalMoneyType";

    public static List<LocalPrinter> printerList = new ArrayList<>();
    public static BizServiceInvoker mBizServiceInvoker;//AndroidPOS
    public static LatticePrinter latticePrinter;//AndroidPOS
    public static AidlPrinter lakalaPrinterDev = null;//拉卡拉
    public static AidlRFCard aidlRFCard = null;//拉卡拉刷卡器
    public static boolean isWangPos = false;//是否往派 pos机
    /**
     * ENABLE and DISABLE hold the flag values 1 and 0. Like most fields here they are not final,
     * so any code can change them.
     */
    public static int ENABLE =1;
    public static int DISABLE =0;
    public static String USER_NAME = "username";
    public static String USER_PWD = "pwd";

    public static final int REGISTER_REQUEST_CODE=1000;
    public static String rmk = "";
    public static String discountRmk = "";
    public static String zhuohao = null;
    public static int peopleNumber = 1;
    /**
     * Starts at -1, and setInitData puts it back to -1.
     */
    public static double sumPrice = -1;
    public static String isShowReceipt = "0";
    public static String receiptTitle = null;
    public static String receiptType = null;
    public static String mixedPayStatus = "";

    public static void setInitData(){
        discountRmk = "";
        rmk = "";
        zhuohao = null;
        peopleNumber = 1;
        sumPrice = -1;
        isShowReceipt = "0";
        receiptTitle = null;
        receiptType = null;

    }

}
