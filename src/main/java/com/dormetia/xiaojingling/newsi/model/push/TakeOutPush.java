/*
 * Handles payment and order pushes. onReceiveData parses each push's JSON and builds spoken and
 * notification text from stored voice settings, then prints a bill, posts events and reports
 * receipt to the server, with each path stopping at its own point. Speech takes one of two routes.
 * speak() checks isSpeakOn and the trade's age, then either hands text to TTS or puts a map of
 * parts in a bounded queue, which the single worker started by startSpeaking plays one part at a
 * time. localSpeak plays operator, pay type and amount on SingleThreadExecutorManager. The static
 * fields orderSource and orderDetailJson carry the current push from onReceiveData to sendNotify
 * under the class lock.
 */
package com.dormetia.xiaojingling.newsi.model.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.old.NewSi_Pay;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.model.push.getui.GeneralNotification;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.OrderBillMaker;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.RechargeOrderMaker;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.RechargeOrderPosMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.OrderBillOilMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.OrderBillPosMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.OrderBillPosOilMaker;
import com.dormetia.xiaojingling.newsi.utils.ActivityManager;
import com.dormetia.xiaojingling.newsi.utils.CalendarUtils;
import com.dormetia.xiaojingling.newsi.utils.NotificationHelper;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.dormetia.xiaojingling.newsi.utils.SignUtils;
import com.dormetia.xiaojingling.newsi.utils.SingleThreadExecutorManager;
import com.dormetia.xiaojingling.newsi.utils.SomeUtils;
import com.dormetia.xiaojingling.newsi.utils.SoundPlayerUtil;
import com.dormetia.xiaojingling.newsi.view.activity.LoginActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OrderBillDetailsActivity;
import com.dormetia.xiaojingling.newsi.view.activity.OrderBillDetailsOilActivity;
import com.dormetia.xiaojingling.newsi.view.entity.OilEnginePushEntity;
import com.evtevex.presenter.BaseApp;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.time.DateUtils;
import com.evtevex.utils.SystemSPUtil;
import com.evtevex.utils.SystemUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Every member is static, so the speech queue, the worker flag and the last push's fields are
 * shared by the whole app process.
 */
public class TakeOutPush {

    /**
     * Set only when a push's JSON has categoryType; a push without the key leaves the previous
     * push's value in place.
     */
    private static String categoryType;

    // 队列容量限制，防止队列无限堆积
    private static final BlockingQueue<Map<String, Object>> speakQueue =
            new LinkedBlockingQueue<>(100);  // 最多缓存100条语音播报请求

    /**
     * startSpeaking replaces this with a fresh executor after stopSpeaking has shut it down,
     * because a shut-down executor rejects new tasks.
     */
    private static ExecutorService executorService = Executors.newSingleThreadExecutor();

    // 播报线程运行标志
    private static final AtomicBoolean isRunning = new AtomicBoolean(false);

    /**
     * Raw JSON of the push being handled. onReceiveData sets it before calling sendNotify, which
     * reads it for the notification's extras and overwrites it with a copy whose outTradeNo equals
     * orderNo.
     */
    private static String orderDetailJson;

    /**
     * Order source of the current push; sendNotify reads it to pick the oil detail screen for
     * source 20.
     */
    private static int orderSource;

    /**
     * Routes one push three ways. A source outside 0, 1, 2, 3, 10, 20 and 30 only speaks. An
     * orderType 6 push with a deliveryType only notifies and plays a cue. Other orders notify,
     * speak, print, post an update event and send feedback. A missing key read with getInt,
     * getString or getDouble makes org.json throw, and the catch only logs it, so the later steps
     * for that push are skipped. pushType 1 is reported as channel "0" and any other value as "1".
     */
    public static void onReceiveData(String data, int pushType) {
        // 保证批量推送的消息有序处理
        synchronized (TakeOutPush.class) {
            try {
                Map<String, Object> speechValues = new HashMap<>();
                JSONObject jsonObject = new JSONObject(data);
                int orderType;
                boolean key_voice_content_operator;
                // Read before anything else, so a push without orderSource fails here and nothing
                // is notified or spoken.
                orderSource = jsonObject.getInt("orderSource");
                // Stored for sendNotify, which builds the notification's tap target from it.
                orderDetailJson = data;
                if (!TextUtils.isEmpty(data) && jsonObject.has("categoryType")) {
                    categoryType = jsonObject.getString("categoryType");
                }
                orderType = jsonObject.getInt("orderType");

                // Defaults to true when the setting was never saved, the same default playBox
                // uses.
                key_voice_content_operator = (boolean) SystemSPUtil.getData(BaseApp.getApplication(), "key_voice_content_operator", true);
                // Sources 0, 1, 2, 3, 10, 20 and 30 are handled further down. Any other value,
                // e.g. 5, takes this speak-only path, which sends no notification, prints nothing
                // and sends no feedback.
                if (orderSource != 0 && orderSource != 1 && orderSource != 2 && orderSource != 3 && orderSource != 20 && orderSource != 30 && orderSource != 10) {
                    // 不是点餐的订单
                    String s = "";
                    int payType = jsonObject.getInt("payType");
                    boolean key_voice_content_pay_type = (boolean) SystemSPUtil.getData(BaseApp.getApplication(), "key_voice_content_pay_type", true);
                    // With the pay-type setting off, s stays empty and the text starts directly
                    // with 收款.
                    if (key_voice_content_pay_type) {
                        // Codes other than 0, 1, 2, 5 and 8 (e.g. 4) leave s empty, since this
                        // list has no cash label.
                        if (payType == 0) {
                            s = "微信";
                        } else if (payType == 1) {
                            s = "支付宝";
                        } else if (payType == 2) {
                            s = "会员卡";
                        } else if (payType == 5) {
                            s = "云闪付";
                        } else if (payType == 8) {
                            s = "组合支付";
                        }
                    }
                    // Built from the raw double, so a total of 12 gives 收款12.0元; it is passed on
                    // only by the total-only shortcut below.
                    String localTips = s + "收款" + jsonObject.getDouble("totalAmount") + "元";
                    OrderDetailInfo orderDetailInfo = ApiFactory.getInstance().getGson().fromJson(data, OrderDetailInfo.class);
                    // discountAmount is filled from discountableAmount, and isPush marks the
                    // object as coming from a push; the object is later handed to
                    // NotificationHelper.isSpeakOn in speak or localSpeak.
                    orderDetailInfo.discountAmount = orderDetailInfo.discountableAmount;
                    orderDetailInfo.isPush = true;
                    int operator = 0;
                    // 如果需要推送员工信息
                    if (jsonObject.has("employeeCode") && !jsonObject.isNull("employeeCode") && key_voice_content_operator) {
                        operator = jsonObject.getInt("employeeCode");
                    }
                    // Defaults are total on, receipt off and discount off, so a device with no
                    // saved settings takes the total-only shortcut.
                    boolean key_voice_content_amount_type_total = (boolean) SystemSPUtil.getData(BaseApp.getApplication(), "key_voice_content_amount_type_total", true);
                    boolean key_voice_content_amount_type_receipt = (boolean) SystemSPUtil.getData(BaseApp.getApplication(), "key_voice_content_amount_type_receipt", false);
                    boolean key_voice_content_discount_amount = (boolean) SystemSPUtil.getData(BaseApp.getApplication(), "key_voice_content_discount_amount", false);
                    // Total-only settings take the shorter localSpeak path. The amount is the raw
                    // double text, so 12 is passed as "12.0". localSpeak applies the same isSpeakOn
                    // and five-minute checks as speak().
                    if (key_voice_content_amount_type_total && !key_voice_content_amount_type_receipt && !key_voice_content_discount_amount) {
                        localSpeak(operator, payType, jsonObject.getDouble("totalAmount") + "", localTips, orderDetailInfo);
                        return;
                    }
                    // This text is used when speak chooses TTS. The queue path plays speechValues
                    // instead, which on this path holds no payType entry, so only TTS says the pay
                    // label here.
                    String smallOilEngineAlert = s + "收款";
                    if (key_voice_content_amount_type_total) {
                        // A whole amount is stored and spoken as an int: 12.0 becomes 12 and
                        // 收款12元, so playMoney later gets "12" rather than "12.0". An amount such
                        // as 12.5 stays a double.
                        if (orderDetailInfo.totalAmount == Math.floor(orderDetailInfo.totalAmount)) {
                            smallOilEngineAlert += ((int) orderDetailInfo.totalAmount) + "元";
                            speechValues.put("totalAmount", ((int) orderDetailInfo.totalAmount));
                        } else {
                            smallOilEngineAlert += orderDetailInfo.totalAmount + "元";
                            speechValues.put("totalAmount", orderDetailInfo.totalAmount);
                        }
                    }

                    // The receipt part is appended after the total. With the total off and s
                    // empty, the text reads 收款,实收8元.
                    if (key_voice_content_amount_type_receipt) {
                        if (orderDetailInfo.receiptAmount == Math.floor(orderDetailInfo.receiptAmount)) {
                            smallOilEngineAlert += ",实收" + ((int) orderDetailInfo.receiptAmount) + "元";
                            speechValues.put("receiptAmount", ((int) orderDetailInfo.receiptAmount));
                        } else {
                            smallOilEngineAlert += ",实收" + orderDetailInfo.receiptAmount + "元";
                            speechValues.put("receiptAmount", orderDetailInfo.receiptAmount);
                        }
                    }

                    if (key_voice_content_discount_amount) {
                        // Read from the JSON rather than orderDetailInfo. A missing key throws and
                        // drops this push's speech; a discount of 0 or less adds nothing.
                        double discountAmount = jsonObject.getDouble("discountableAmount");
                        if (discountAmount > 0) {
                            if (discountAmount == Math.floor(discountAmount)) {
                                smallOilEngineAlert += ",优惠" + (int) discountAmount + "元";  // 没有小数部分，转换为整数输出
                                speechValues.put("discountableAmount", ((int) discountAmount));
                            } else {
                                smallOilEngineAlert += ",优惠" + discountAmount + "元";  // 有小数部分，直接输出
                                speechValues.put("discountableAmount", discountAmount);
                            }
                        }
                    }

                    // Nothing plays unless speak's isSpeakOn and age checks pass.
                    speak(smallOilEngineAlert, speechValues, orderDetailInfo);
                    return;
                }

                // Read for every source in the set above, so an order push without orderNo fails
                // here, before any notification.
                String orderNo = jsonObject.getString("orderNo");
                // 自提、外卖、配送订单
                if (!jsonObject.isNull("deliveryType") && orderType == 6) {
                    int deliveryType = jsonObject.getInt("deliveryType");
                    // A deliveryType other than 1, 2 or 3 leaves msg empty, yet the notification
                    // is still sent.
                    String msg = "";
                    if (1 == deliveryType) {
                        msg = "您有新的自提订单,请及时处理";
                    } else if (2 == deliveryType) {
                        msg = "您有新的外卖订单,请及时处理";
                    } else if (3 == deliveryType) {
                        msg = "您有新的配送订单,请及时处理";
                    }
                    sendNotify(XjlApp.app, msg);
                    // 语音播放
                    SoundPlayerUtil.playDeliveryTypeOrder(deliveryType);
                    // Returns before printing, the update event and pushFeedback.
                    return;
                }

                String s = "";
                // Pay label for the notification text. Unlike the first path, this list includes 4
                // as 现金支付.
                boolean key_voice_content_pay_type1 = (boolean) SystemSPUtil.getData(BaseApp.getApplication(), "key_voice_content_pay_type", true);
                if (key_voice_content_pay_type1) {
                    int payType = jsonObject.getInt("payType");
                    if (payType == 0) {
                        s = "微信";
                    } else if (payType == 1) {
                        s = "支付宝";
                    } else if (payType == 2) {
                        s = "会员卡";
                    } else if (payType == 4) {
                        s = "现金支付";
                    } else if (payType == 5) {
                        s = "云闪付";
                    } else if (payType == 8) {
                        s = "组合支付";
                    }
                }
                double totalAmount = jsonObject.getDouble("totalAmount");
                String smallOilAlert;
                // For example, 30.0 with WeChat gives 微信收款30元, and 30.5 gives 微信收款30.5元.
                if (totalAmount == Math.floor(totalAmount)) {
                    smallOilAlert = s + "收款" + ((int) totalAmount) + "元";
                } else {
                    smallOilAlert = s + "收款" + totalAmount + "元";
                }
                // The notification text always uses the total, whatever the amount settings are.
                sendNotify(XjlApp.app, smallOilAlert);

                // Converted now but posted only by newOrderAlert near the end; the fuel
                // serviceOrderNo branch returns before that.
                NewSi_Pay newSiPay = SomeUtils.toNewSi_Pay(data);
                OrderDetailInfo orderDetailInfo1 = ApiFactory.getInstance().getGson().fromJson(data, OrderDetailInfo.class);
                orderDetailInfo1.discountAmount = orderDetailInfo1.discountableAmount;
                orderDetailInfo1.isPush = true;
                boolean key_voice_content_amount_type_total1 = (boolean) SystemSPUtil.getData(BaseApp.getApplication(), "key_voice_content_amount_type_total", true);
                boolean key_voice_content_amount_type_receipt1 = (boolean) SystemSPUtil.getData(BaseApp.getApplication(), "key_voice_content_amount_type_receipt", false);
                boolean key_voice_content_discount_amount1 = (boolean) SystemSPUtil.getData(BaseApp.getApplication(), "key_voice_content_discount_amount", false);
                int operator = 0;
                // 如果需要推送员工信息
                if (jsonObject.has("employeeCode") && !jsonObject.isNull("employeeCode") && key_voice_content_operator) {
                    operator = jsonObject.getInt("employeeCode");
                }
                // Sources 20 and 30 are fuel orders and take the else branch; 0, 1, 2, 3 and 10
                // take this one.
                if (orderSource != 20 && orderSource != 30) {
                    // Required here even when the pay-type setting is off, because it is passed to
                    // localSpeak.
                    int payType = jsonObject.getInt("payType");
                    // The label is recomputed without the cash entry, so for payType 4 s keeps
                    // 现金支付 from the list above.
                    if (key_voice_content_pay_type1) {
                        if (payType == 0) {
                            s = "微信";
                        } else if (payType == 1) {
                            s = "支付宝";
                        } else if (payType == 2) {
                            s = "会员卡";
                        } else if (payType == 5) {
                            s = "云闪付";
                        } else if (payType == 8) {
                            s = "组合支付";
                        }
                    }

                    // The payType entry is put in the map only when the setting is on, so
                    // otherwise the queue worker skips the pay-type cue.
                    if (key_voice_content_pay_type1) {
                        speechValues.put("payType", payType);
                    }

                    // This is the same total-only shortcut as the first branch, played through
                    // localSpeak with the same isSpeakOn and five-minute checks as speak().
                    if (key_voice_content_amount_type_total1 && !key_voice_content_amount_type_receipt1 && !key_voice_content_discount_amount1) {
                        localSpeak(operator, payType, jsonObject.getDouble("totalAmount") + "", smallOilAlert, orderDetailInfo1);
                    } else {
                        // Builds the same text and map as the first path, starting from the pay
                        // label.
                        String tips = s + "收款";
                        if (key_voice_content_amount_type_total1) {
                            if (orderDetailInfo1.totalAmount == Math.floor(orderDetailInfo1.totalAmount)) {
                                speechValues.put("totalAmount", ((int) orderDetailInfo1.totalAmount));
                                tips += ((int) orderDetailInfo1.totalAmount) + "元";
                            } else {
                                speechValues.put("totalAmount", orderDetailInfo1.totalAmount);
                                tips += orderDetailInfo1.totalAmount + "元";
                            }
                        }

                        if (key_voice_content_amount_type_receipt1) {
                            if (orderDetailInfo1.receiptAmount == Math.floor(orderDetailInfo1.receiptAmount)) {
                                tips = tips + ",实收" + ((int) orderDetailInfo1.receiptAmount) + "元";
                                speechValues.put("receiptAmount", ((int) orderDetailInfo1.receiptAmount));
                            } else {
                                tips = tips + ",实收" + orderDetailInfo1.receiptAmount + "元";
                                speechValues.put("receiptAmount", orderDetailInfo1.receiptAmount);
                            }
                        }

                        if (key_voice_content_discount_amount1) {
                            double discountAmount = jsonObject.getDouble("discountableAmount");
                            if (discountAmount > 0) {
                                if (discountAmount == Math.floor(discountAmount)) {
                                    speechValues.put("discountableAmount", ((int) discountAmount));
                                    tips = tips + ",优惠" + (int) discountAmount + "元";  // 没有小数部分，转换为整数输出
                                } else {
                                    speechValues.put("discountableAmount", discountAmount);
                                    tips = tips + ",优惠" + discountAmount + "元";  // 有小数部分，直接输出
                                }
                            }
                        }
                        speak(tips, speechValues, orderDetailInfo1);
                    }
                } else {
                    // 加油订单
                    String oilAlert = "";
                    // 员工播报
                    if (orderDetailInfo1.getEmployeeCode() != null && key_voice_content_operator) {
                        if (!TextUtils.isEmpty(orderDetailInfo1.getEmployeeCode())) {
                            speechValues.put("employee", orderDetailInfo1.getEmployeeCode());
                        }
                        oilAlert = orderDetailInfo1.getEmployeeCode() + "号员工,";
                    }
                    // With the gun setting on, the map gets terminalId, which playTerminalNo plays
                    // as a number, and the text gets terminalName.
                    boolean key_voice_content_oil_gun = (boolean) SystemSPUtil.getData(BaseApp.getApplication(), "key_voice_content_oil_gun", true);
                    if (key_voice_content_oil_gun) {
                        if (!TextUtils.isEmpty(orderDetailInfo1.terminalId)) {
                            speechValues.put("terminalNo", orderDetailInfo1.terminalId);
                        }
                        oilAlert += orderDetailInfo1.terminalName + ",";
                    }
                    // 油品名称播报
                    boolean key_voice_content_oil_type = (boolean) SystemSPUtil.getData(BaseApp.getApplication(), "key_voice_content_oil_type", true);
                    if (key_voice_content_oil_type) {
                        // Only the first goods entry is announced; a null or empty list adds
                        // nothing.
                        if (orderDetailInfo1.mallGoodsList != null && orderDetailInfo1.mallGoodsList.size() > 0) {
                            if (!TextUtils.isEmpty(orderDetailInfo1.mallGoodsList.get(0).goodsName)) {
                                speechValues.put("terminalName", orderDetailInfo1.mallGoodsList.get(0).goodsName);
                            }
                            oilAlert += orderDetailInfo1.mallGoodsList.get(0).goodsName + ",";
                        }
                    }
                    // s is not recomputed on this path, so the fuel text uses the label from the
                    // list above, which includes cash.
                    if (key_voice_content_pay_type1) {
                        int payType = jsonObject.getInt("payType");
                        speechValues.put("payType", payType);
                    }
                    oilAlert += s + "收款";
                    if (key_voice_content_amount_type_total1) {
                        // The whole-number test uses the keepTwoSecimalDouble value, but the int
                        // branch casts the raw total. The other branch stores and speaks the
                        // keepTwoSecimalDouble value.
                        if (SomeUtils.keepTwoSecimalDouble(orderDetailInfo1.totalAmount) == Math.floor(SomeUtils.keepTwoSecimalDouble(orderDetailInfo1.totalAmount))) {
                            speechValues.put("totalAmount", ((int) orderDetailInfo1.totalAmount));
                            oilAlert += ((int) orderDetailInfo1.totalAmount) + "元";
                        } else {
                            speechValues.put("totalAmount", SomeUtils.keepTwoSecimalDouble(orderDetailInfo1.totalAmount));
                            oilAlert += SomeUtils.keepTwoSecimalDouble(orderDetailInfo1.totalAmount) + "元";
                        }
                    }

                    if (key_voice_content_amount_type_receipt1) {
                        if (SomeUtils.keepTwoSecimalDouble(orderDetailInfo1.receiptAmount) == Math.floor(SomeUtils.keepTwoSecimalDouble(orderDetailInfo1.receiptAmount))) {
                            speechValues.put("receiptAmount", ((int) orderDetailInfo1.receiptAmount));
                            oilAlert += ",实收" + ((int) orderDetailInfo1.receiptAmount) + "元";
                        } else {
                            speechValues.put("receiptAmount", SomeUtils.keepTwoSecimalDouble(orderDetailInfo1.receiptAmount));
                            oilAlert += ",实收" + SomeUtils.keepTwoSecimalDouble(orderDetailInfo1.receiptAmount) + "元";
                        }
                    }

                    if (key_voice_content_discount_amount1) {
                        double discountAmount = jsonObject.getDouble("discountableAmount");
                        if (discountAmount > 0) {
                            if (discountAmount == Math.floor(discountAmount)) {
                                speechValues.put("discountableAmount", ((int) discountAmount));
                                oilAlert += ",优惠" + (int) discountAmount + "元";  // 没有小数部分，转换为整数输出
                            } else {
                                // A fractional discount goes through keepTwoSecimalDouble here,
                                // unlike on the two non-fuel paths.
                                speechValues.put("discountableAmount", SomeUtils.keepTwoSecimalDouble(discountAmount));
                                oilAlert += ",优惠" + SomeUtils.keepTwoSecimalDouble(discountAmount) + "元";  // 有小数部分，保留两位小数输出
                            }
                        }
                    }

                    String serviceOrderNo = "";
                    // When the key is absent, serviceOrderNo stays empty, which sends the push
                    // down the plain speak step further below.
                    if (jsonObject.has("serviceOrderNo")) {
                        serviceOrderNo = jsonObject.getString("serviceOrderNo");
                    }
                    String appExtNo = "";
                    if (jsonObject.has("appExtNo")) {
                        appExtNo = jsonObject.getString("appExtNo");
                    }
                    // A non-empty serviceOrderNo posts the result as event_collection_success
                    // JSON, then runs speech and the oil print. The method then returns before
                    // newOrderAlert and pushFeedback.
                    if (!TextUtils.isEmpty(serviceOrderNo)) {
                        OilEnginePushEntity oilEnginePushEntity = new OilEnginePushEntity();
                        oilEnginePushEntity.totalAmount = SomeUtils.keepTwoSecimalDouble(orderDetailInfo1.totalAmount);
                        // Reads discountableAmount and payType straight from the JSON, so a
                        // missing key throws here before the event is posted.
                        oilEnginePushEntity.discountableAmount = SomeUtils.keepTwoSecimalDouble(jsonObject.getDouble("discountableAmount"));
                        oilEnginePushEntity.receiptAmount = SomeUtils.keepTwoSecimalDouble(orderDetailInfo1.receiptAmount);
                        oilEnginePushEntity.memberName = orderDetailInfo1.memberName;
                        oilEnginePushEntity.payType = jsonObject.get("payType");
                        oilEnginePushEntity.serviceOrderNo = jsonObject.getString("serviceOrderNo");
                        CommonEventBus.post(new CommonEvent<>("event_collection_success", new Gson().toJson(oilEnginePushEntity)));

                        speak(oilAlert, speechValues, orderDetailInfo1);
                        //收款成功之后发起打印动作
                        if (SPUtils.getBoolean("key_mapai_printer_switch", true)) {
                            XjlPrinterManager.startPrint(new OrderBillOilMaker(orderDetailInfo1), new OrderBillPosOilMaker(orderDetailInfo1));
                        }
                        return;
                    }
                    Log.e("TAG", "下面的还走了么");
                    // Without serviceOrderNo, a fuel push speaks here and then goes on to the
                    // shared print, event and feedback steps below.
                    speak(oilAlert, speechValues, orderDetailInfo1);
                }

                // orderType 1 prints the recharge bill with no printer-switch check; other types
                // print by source.
                if (orderType == 1) {
                    // 充值打印订单
                    XjlPrinterManager.startPrint(new RechargeOrderMaker(orderDetailInfo1), new RechargeOrderPosMaker(orderDetailInfo1));
                } else {
                    // 根据订单来源选择打印方式
                    if (orderSource == 0) {
                        //收款成功之后发起打印动作
                        if (SPUtils.getBoolean("key_mapai_printer_switch", true)) {
                            XjlPrinterManager.startPrint(new OrderBillMaker(orderDetailInfo1), new OrderBillPosMaker(orderDetailInfo1));
                        }
                    } else if (orderSource == 20 || orderSource == 30) {
                        //收款成功之后发起打印动作
                        if (SPUtils.getBoolean("key_mapai_printer_switch", true)) {
                            XjlPrinterManager.startPrint(new OrderBillOilMaker(orderDetailInfo1), new OrderBillPosOilMaker(orderDetailInfo1));
                        }
                    } else {
                        // Sources 1, 2, 3 and 10 use the cashier switch instead of the mapai
                        // switch; both default to on.
                        if (SPUtils.getBoolean("key_cashier_printer_switch", true)) {
                            XjlPrinterManager.startPrint(new OrderBillMaker(orderDetailInfo1), new OrderBillPosMaker(orderDetailInfo1));
                        }
                    }
                }
                // Reached only by pushes that went through printing above; the delivery,
                // speak-only and fuel serviceOrderNo paths returned earlier.
                newOrderAlert(newSiPay);
                // Feedback is scheduled on the main thread rather than run in this call.
                // pushFeedback then moves the network call to the io scheduler.
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    pushFeedback(pushType == 1 ? "0" : "1", DateUtils.getCurDateStr(), orderNo);
                });
            } catch (Exception e) {
                // Any parse, cast or queue error is only printed. The push is then dropped,
                // keeping whatever steps already ran.
                e.printStackTrace();
            }
        }
    }

    /**
     * Signs the six fields with the latest stored operator's key, and adds sign last so it is not
     * part of its own input. The response is ignored, and errors are only printed.
     */
    private static void pushFeedback(String pushType, String feedbackTime, String outTradeNo) {
        HashMap map = new HashMap<>();
        OperatorInfo operatorInfo = XjlApp.app.mGreenDB.queryLatestOperator();
        map.put("appId", operatorInfo.getAppId());
        map.put("random", new Random().nextInt() + "");
        map.put("pushChannel", pushType);
        map.put("pushTime", feedbackTime);
        map.put("orderNo", outTradeNo);
        map.put("machineNo", SystemUtils.getMobleType());
        map.put("sign", SignUtils.getParametersToString1(map, operatorInfo.key));
        ApiFactory.getInstance().getMerchantApi()
                .pushFeedback(map)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                }, error -> ((Throwable) error).printStackTrace());
    }

    /**
     * 新订单提示告诉界面更新列表
     */
    private static void newOrderAlert(NewSi_Pay newSiPay) {
        // Carries the converted NewSi_Pay as the payload; listeners match on the event name.
        CommonEventBus.post(new CommonEvent<>("event_collect_money_succeed", newSiPay));
    }


    /**
     * 语音播报
     */
    private static void speak(String text, Map<String, Object> map, OrderDetailInfo orderDetailInfo1) {
        // Checks the gates first, then picks the output. Setting key_speak_local_or_on_line 0, the
        // default, queues the map for the worker started by startSpeaking, and any other value
        // hands the text to mTTSUtil. Queued maps wait silently until that worker runs.
        try {
            Log.e("TakeOutPush", "播放语音: " + text);

            Log.e("NotificationHelper", "推送时间: " + orderDetailInfo1.tradeTime);

            // isSpeakOn is given the order and null; when it returns false, nothing is queued or
            // spoken.
            if (!NotificationHelper.isSpeakOn(orderDetailInfo1, null)) {
                return;
            }
            // 交易时间到当前时间超过5分钟不播报
            if (!TextUtils.isEmpty(orderDetailInfo1.tradeTime)) {
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The result of calculateHourDifference is logged as minutes and compared with 5.
                // A missing or empty tradeTime skips this age check.
                long minutes = CalendarUtils.calculateHourDifference(String.valueOf(orderDetailInfo1.tradeTime), sDateFormat.format(new Date()));
                Log.e("NotificationHelper", "分钟是:" + minutes);
                if (minutes >= 5) {
                    Log.e("NotificationHelper", "超过五分钟推送则不播报");
                    return;
                }
            }
            Log.e("NotificationHelper", map.toString());
            // 查看本地播放还是在线播放
            int localOrNetValue = SPUtils.getInt("key_speak_local_or_on_line", 0);
            if (localOrNetValue == 0) {
                // add throws IllegalStateException once 100 maps are waiting. The catch below logs
                // it and that push's speech is lost, unlike addMessage, which drops the map
                // silently.
                speakQueue.add(map);// 加入语音队列
            } else {
                XjlApp.app.mTTSUtil.speak(text);
            }
        } catch (Exception e) {
            Log.e("speakMap", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 开始播报
     */
    public static void startSpeaking() {
        // After stopSpeaking the old executor rejects tasks, so a new single-thread executor is
        // made before the loop is submitted.
        if (executorService.isShutdown() || executorService.isTerminated()) {
            executorService = Executors.newSingleThreadExecutor();
        }
        // compareAndSet lets only the first caller start the loop, and later calls do nothing
        // while it runs. This keeps a single consumer, so maps play in queue order.
        if (isRunning.compareAndSet(false, true)) {
            executorService.execute(() -> {
                while (isRunning.get()) {
                    try {
                        Map<String, Object> message = speakQueue.take(); // 这里会一直等待直到队列中有消息
                        Log.e("TAG", "------" + message.size());
                        // playSpeech catches its own exceptions, so one bad map does not end the
                        // loop.
                        playSpeech(message);
                    } catch (InterruptedException e) {
                        Log.e("TAG", "-----" + e.getMessage());
                        // Restoring the flag and breaking ends the worker. This is how
                        // stopSpeaking's shutdownNow stops a worker blocked in take().
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            });
        }
    }

    /**
     * Skips isSpeakOn and the age check. offer returns false when 100 maps are waiting, and the
     * map is then dropped with no error.
     */
    public static void addMessage(Map<String, Object> message) {
        speakQueue.offer(message);
    }

    /**
     * Plays parts in a fixed order whatever the map's order: employee, gun number, goods name, pay
     * type, total, receipt, then discount. An exception stops the rest of this map; for example, a
     * non-numeric terminalNo throws NumberFormatException in parseInt and skips everything after
     * it.
     */
    private static void playSpeech(Map<String, Object> message) {
        Log.e("TAG", "---播放啦!!!");
        try {
            playIfPresent(message, "employee", TakeOutPush::playEmployee);
            playIfPresent(message, "terminalNo", TakeOutPush::playTerminalNo);
            playIfPresent(message, "terminalName", TakeOutPush::playTerminalName);
            playIfPresent(message, "payType", TakeOutPush::playPayType);
            playIfPresent(message, "totalAmount", TakeOutPush::playMoney);
            playIfPresent(message, "receiptAmount", TakeOutPush::playReceipts);
            playIfPresent(message, "discountableAmount", TakeOutPush::playDiscount);
            Log.e("TAG", "播放完毕!");
        } catch (Exception e) {
            Log.e("TAG", "播放失败!", e);
        }
    }

    /**
     * Absent keys cost no time, and each present key is followed by a one-second pause, so a map
     * of three parts adds three seconds of pauses.
     */
    private static void playIfPresent(Map<String, Object> message, String key, PlayFunction action) {
        if (message.containsKey(key)) {
            action.play(message.get(key));
            // sleep restores the interrupt flag, so an interrupt here makes the worker's next
            // take() throw and end the loop.
            sleep(1000);
        }
    }

    /**
     * employeeCode is stored as a string, so parseInt uses Integer.parseInt; for example, "07"
     * plays as 7.
     */
    private static void playEmployee(Object value) {
        SoundPlayerUtil.playOperator(parseInt(value));
    }

    /**
     * terminalId is parsed as a number. 0 plays nothing, and text that is not a number throws into
     * playSpeech's catch.
     */
    private static void playTerminalNo(Object value) {
        int noInt = parseInt(value);
        if (noInt != 0) {
            SoundPlayerUtil.playGun(noInt);
        }
    }

    /**
     * Plays the value stored under terminalName, which the map builders fill with the first goods
     * name.
     */
    private static void playTerminalName(Object value) {
        SoundPlayerUtil.playGunName(String.valueOf(value));
    }

    /**
     * The map builders store payType as an Integer; parseInt also accepts numeric strings.
     */
    private static void playPayType(Object value) {
        int finalValue = parseInt(value);
        SoundPlayerUtil.playPayType(finalValue);
    }

    /**
     * Amounts arrive as an Integer for whole values or a Double otherwise, so 30 plays as "30" and
     * 30.5 as "30.5".
     */
    private static void playMoney(Object value) {
        String totalMoney = parseString(value);
        SoundPlayerUtil.playMoney(totalMoney);
    }

    /**
     * Plays the cue, pauses one second, then plays the amount; playIfPresent then adds its own
     * pause, giving two seconds of pauses for this part.
     */
    private static void playReceipts(Object value) {
        SoundPlayerUtil.playReceipts();
        sleep(1000);
        playMoney(value);
    }

    /**
     * Same sequence as playReceipts, with the discount cue in front of the amount.
     */
    private static void playDiscount(Object value) {
        SoundPlayerUtil.playDiscount();
        sleep(1000);
        playMoney(value);
    }

    /**
     * Strings go through Integer.parseInt and may throw. Numbers are truncated, so 12.7 gives 12.
     * null or any other type gives 0.
     */
    private static int parseInt(Object value) {
        if (value instanceof String) {
            return Integer.parseInt((String) value);
        } else if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return 0;
    }

    /**
     * Numbers use String.valueOf, so a Double 12.5 gives "12.5". Anything else is cast: null
     * returns null, and an object that is not a String throws ClassCastException.
     */
    private static String parseString(Object value) {
        if (value instanceof Number) {
            return String.valueOf(value);
        }
        return (String) value;
    }

    /**
     * Swallows the interrupt but sets the flag again, so the worker's next take() sees it.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 停止播报
     */
    public static void stopSpeaking() {
        // Clearing the flag first means the worker leaves the loop after its current map, even if
        // the interrupt arrives outside take().
        isRunning.set(false); // 停止循环
        // shutdownNow interrupts a worker blocked in take(). Maps still queued stay in the static
        // speakQueue and play after the next startSpeaking.
        if (!executorService.isShutdown()) {
            executorService.shutdownNow(); // 关闭线程池
        }
    }

    /**
     * Plays operator, pay type and amount as three sound cues on SingleThreadExecutorManager
     * instead of the queue, and does not read key_speak_local_or_on_line. money is the raw double
     * text, for example "12.0", and paytype is played whatever the pay-type setting.
     */
    private static void localSpeak(int operatorCode, int paytype, final String money, String tips, OrderDetailInfo orderDetailInfo1) {
        Log.e("TakeOutPush localSpeak", "播放语音:" + paytype + money);
        // As in speak(): nothing plays when isSpeakOn says no or the trade is 5 or more minutes old.
        if (!NotificationHelper.isSpeakOn(orderDetailInfo1, null)) {
            return;
        }
        if (!TextUtils.isEmpty(orderDetailInfo1.tradeTime)) {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (CalendarUtils.calculateHourDifference(String.valueOf(orderDetailInfo1.tradeTime), sDateFormat.format(new Date())) >= 5) {
                return;
            }
        }
        SingleThreadExecutorManager.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // An operator of 0 means none was given, so its cue and pause are skipped.
                    if (operatorCode != 0) {
                        SoundPlayerUtil.playOperator(operatorCode);
                        try {
                            Thread.sleep(1200);
                        } catch (InterruptedException e) {
                            // An interrupt during a pause ends the task without playing the
                            // remaining cues.
                            return;
                        }
                    }
                    SoundPlayerUtil.playPayType(paytype);

                    try {
                        Thread.sleep(1200);
                    } catch (InterruptedException e) {
                        return;
                    }

                    SoundPlayerUtil.playMoney(money);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 发送通知
     */
    private static void sendNotify(Context context, String string) {
        // 消息提醒
        Intent intent = new Intent();
        // NEW_TASK lets the activity start from a non-activity context; SINGLE_TOP reuses a screen
        // of the same class already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With no activity tracked, a tap opens LoginActivity with no order extras; otherwise it
        // opens an order detail screen for the current push.
        if (ActivityManager.getInstance().isEmpty()) {
            intent.setClass(context, LoginActivity.class);
        } else {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            if (!TextUtils.isEmpty(orderDetailJson)) {
                // Only source 20 opens the oil detail screen; source 30, also treated as fuel in
                // onReceiveData, opens the general one.
                if (orderSource == 20) {
                    intent.setClass(context, OrderBillDetailsOilActivity.class);
                } else {
                    intent.setClass(context,OrderBillDetailsActivity.class);

                }
                // The JSON is re-serialized with outTradeNo copied from orderNo and stored back in
                // the shared field; the detail screen receives it as param1.
                OrderDetailInfo orderDetailInfo = ApiFactory.getInstance().getGson().fromJson(orderDetailJson, OrderDetailInfo.class);
                orderDetailInfo.outTradeNo = orderDetailInfo.orderNo;
                orderDetailJson = new Gson().toJson(orderDetailInfo);
            }
            intent.putExtra("param1", orderDetailJson);
        }
        // A random request code gives each notification its own PendingIntent, so each keeps the
        // extras of its own push.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The notification ID is random too, so a new push adds a notification instead of
        // replacing the last one.
        GeneralNotification notification = new GeneralNotification
                .Builder(context)
                .icon(R.drawable.ic_launcher)
                .setContentTitle("小精灵商户通")
                .setContentText(string)
                .notificationId(new Random().nextInt())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();

        notification.sendNotify();
    }

    /**
     * 订单语音播报
     */
    public static void playBox(OrderDetailInfo orderDetailInfo1) {
        // Announces an OrderDetailInfo using the same voice settings and gates as speak. It then
        // calls speak, which runs the isSpeakOn and age checks a second time. paytype starts at 1
        // and is overwritten whenever the pay-type setting is on.
        int paytype = 1; //默认支付宝
        Map<String, Object> stringObjectMap = new HashMap<>();
        boolean operatorCodeStatus
                = (boolean) SystemSPUtil.getData(BaseApp.getApplication()
                , "key_voice_content_operator", true);
        boolean oilGunStatus
                = (boolean) SystemSPUtil.getData(BaseApp.getApplication()
                , "key_voice_content_oil_gun", true);
        boolean oilTypeStatus
                = (boolean) SystemSPUtil.getData(BaseApp.getApplication()
                , "key_voice_content_oil_type", true);
        boolean payTypeStatus
                = (boolean) SystemSPUtil.getData(BaseApp.getApplication()
                , "key_voice_content_pay_type", true);
        boolean amountTypeTotalStatus
                = (boolean) SystemSPUtil.getData(BaseApp.getApplication()
                , "key_voice_content_amount_type_total", true);
        boolean amountTypeReceiptStatus
                = (boolean) SystemSPUtil.getData(BaseApp.getApplication()
                , "key_voice_content_amount_type_receipt", false);
        boolean discountAmountStatus
                = (boolean) SystemSPUtil.getData(BaseApp.getApplication()
                , "key_voice_content_discount_amount", false);
        Log.e("NotificationHelper", "推送时间: " + orderDetailInfo1.tradeTime);
        if (!NotificationHelper.isSpeakOn(orderDetailInfo1, null)) {
            return;
        }
        // 交易时间到当前时间超过5分钟不播报
        if (!TextUtils.isEmpty(orderDetailInfo1.tradeTime)) {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long minutes = CalendarUtils.calculateHourDifference(String.valueOf(orderDetailInfo1.tradeTime), sDateFormat.format(new Date()));
            Log.e("NotificationHelper", "分钟是:" + minutes);
            if (minutes >= 5) {
                Log.e("NotificationHelper", "超过五分钟推送则不播报");
                return;
            }
        }
        Log.e("NotificationHelper", stringObjectMap.toString());
        String smallOilAlert = "";
        // 员工播报
        if (orderDetailInfo1.getEmployeeCode() != null && operatorCodeStatus) {
            if (!TextUtils.isEmpty(orderDetailInfo1.getEmployeeCode())) {
                stringObjectMap.put("employee", orderDetailInfo1.getEmployeeCode());
            }
            smallOilAlert = orderDetailInfo1.getEmployeeCode() + "号员工,";
        }
        // Unlike onReceiveData, both the map entry and the text need a non-empty terminalId here.
        if (oilGunStatus && !TextUtils.isEmpty(orderDetailInfo1.terminalId)) {
            stringObjectMap.put("terminalNo", orderDetailInfo1.terminalId);
            smallOilAlert += orderDetailInfo1.terminalName + ",";
        }
        // 油品名称播报
        if (oilTypeStatus) {
            if (orderDetailInfo1.mallGoodsList != null && orderDetailInfo1.mallGoodsList.size() > 0) {
                if (!TextUtils.isEmpty(orderDetailInfo1.mallGoodsList.get(0).goodsName)) {
                    stringObjectMap.put("terminalName", orderDetailInfo1.mallGoodsList.get(0).goodsName);
                }
                smallOilAlert += orderDetailInfo1.mallGoodsList.get(0).goodsName + ",";
            }
        }
        if (payTypeStatus) {
            // 支付方式播报
            if (!TextUtils.isEmpty(orderDetailInfo1.payType)) {
                String tempPayType = orderDetailInfo1.payType;
                // 支付宝 ，微信
                if (tempPayType.equals("ALIPAY") || "1".equals(tempPayType)) {
                    smallOilAlert += "支付宝";
                    paytype = 1;
                } else if (tempPayType.equals("WXPAY") || "0".equals(tempPayType)) {
                    smallOilAlert += "微信";
                    paytype = 0;
                } else if (tempPayType.equals("MPAY") || "2".equals(tempPayType)) {
                    smallOilAlert += "会员卡";
                    paytype = 2;
                } else if (tempPayType.equals("BANK")) {
                    smallOilAlert += "银行卡";
                    paytype = 3;
                } else if (tempPayType.equals("UNIONPAY") || "5".equals(tempPayType)) {
                    smallOilAlert += "云闪付";
                    paytype = 5;
                }else if (tempPayType.equals("CASH")) {
                    smallOilAlert += "现金";
                    paytype = 4;
                }else {
                    smallOilAlert += "小精灵";
                    paytype = 8;
                }
            } else {
                // An empty payType is queued as code 0, with no label in the text.
                paytype = 0;
            }
            stringObjectMap.put("payType", paytype);
        }
        smallOilAlert += "收款";
        if (amountTypeTotalStatus) {
            if (SomeUtils.keepTwoSecimalDouble(orderDetailInfo1.totalAmount)
                    == Math.floor(SomeUtils.keepTwoSecimalDouble(orderDetailInfo1.totalAmount))) {
                stringObjectMap.put("totalAmount", ((int) orderDetailInfo1.totalAmount));
                smallOilAlert += ((int) orderDetailInfo1.totalAmount) + "元";
            } else {
                stringObjectMap.put("totalAmount", SomeUtils.keepTwoSecimalDouble(orderDetailInfo1.totalAmount));
                smallOilAlert += SomeUtils.keepTwoSecimalDouble(orderDetailInfo1.totalAmount) + "元";
            }
        }

        if (amountTypeReceiptStatus) {
            if (SomeUtils.keepTwoSecimalDouble(orderDetailInfo1.receiptAmount) == Math.floor(SomeUtils.keepTwoSecimalDouble(orderDetailInfo1.receiptAmount))) {
                stringObjectMap.put("receiptAmount", ((int) orderDetailInfo1.receiptAmount));
                smallOilAlert += ",实收" + ((int) orderDetailInfo1.receiptAmount) + "元";
            } else {
                stringObjectMap.put("receiptAmount", SomeUtils.keepTwoSecimalDouble(orderDetailInfo1.receiptAmount));
                smallOilAlert += ",实收" + SomeUtils.keepTwoSecimalDouble(orderDetailInfo1.receiptAmount) + "元";
            }
        }
        // Uses the order's discountAmount field rather than a JSON discountableAmount; a value of
        // 0 or less adds nothing.
        if (discountAmountStatus && orderDetailInfo1.discountAmount > 0) {
            double discountAmount = orderDetailInfo1.discountAmount;
            if (discountAmount == Math.floor(discountAmount)) {
                stringObjectMap.put("discountableAmount", ((int) discountAmount));
                smallOilAlert += ",优惠" + (int) discountAmount + "元";
            } else {
                stringObjectMap.put("discountableAmount", SomeUtils.keepTwoSecimalDouble(discountAmount));
                smallOilAlert += ",优惠" + SomeUtils.keepTwoSecimalDouble(discountAmount) + "元";
            }
        }
        // Goes through speak's own isSpeakOn and age checks before anything is queued or spoken.
        speak(smallOilAlert, stringObjectMap, orderDetailInfo1);
    }

    /**
     * Queues a prepared map with no isSpeakOn or age check. add throws IllegalStateException when
     * 100 maps are already waiting, and nothing here catches it.
     */
    public static void speak(Map<String, Object> map) {
        speakQueue.add(map);// 加入语音队列
    }

    /**
     * Lets playIfPresent take a method reference, such as playMoney, for each key.
     */
    @FunctionalInterface
    private interface PlayFunction {
        void play(Object value);
    }


}
