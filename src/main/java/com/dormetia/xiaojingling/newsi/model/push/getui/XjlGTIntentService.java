/*
 * Receives callbacks from the push SDK's intent service and turns message payloads into order
 * handling. Each JSON payload is parsed, filtered by the plugin voice setting, then routed by
 * orderSource and orderType to a sound or speech, to printing through XjlPrinterManager, and to an
 * event bus notice. Orders whose source is not 2 are handed whole to TakeOutPush. Command results
 * are dispatched by action code to helpers that map the result code to a string resource and log
 * it; the alias helpers also toast it in debug builds. The other callbacks only log.
 */
package com.dormetia.xiaojingling.newsi.model.push.getui;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.dormetia.xiaojingling.newsi.R;
import com.dormetia.xiaojingling.newsi.XjlApp;
import com.dormetia.xiaojingling.newsi.model.api.ApiFactory;
import com.dormetia.xiaojingling.newsi.model.bean.OrderMsgInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.OrderFoodInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.PushOrderListInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OperatorInfo;
import com.dormetia.xiaojingling.newsi.model.greendao.entity.OrderDetailInfo;
import com.dormetia.xiaojingling.newsi.model.push.TakeOutPush;
import com.dormetia.xiaojingling.newsi.print.XjlPrinterManager;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.DeliveryOrderMaker;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.FoodMenuMaker;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.OrderBillMaker;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.RechargeMaker;
import com.dormetia.xiaojingling.newsi.print.net.billmaker.RechargePosMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.DeliveryOrderPosMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.FoodMenuPosMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.OrderBillOilMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.OrderBillPosMaker;
import com.dormetia.xiaojingling.newsi.print.pos.posmaker.OrderBillPosOilMaker;
import com.dormetia.xiaojingling.newsi.utils.NotificationHelper;
import com.dormetia.xiaojingling.newsi.utils.SPUtils;
import com.evtevex.presenter.model.CommonEvent;
import com.evtevex.presenter.model.CommonEventBus;
import com.evtevex.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class XjlGTIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtils.e("onReceiveServicePid:" + pid);
    }

    /**
     * The client id is only logged here; nothing in this class keeps it.
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.e("onReceiveClientId:" + clientid);
    }

// 数据透传

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        LogUtils.e("onReceiveMessageData:");

        // These six values feed only the log line below; routing depends on the payload alone.
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        LogUtils.e("onReceiveMessageData" + " -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid );

        // A null payload ends handling after the log, and no event is posted.
        if (payload == null) {
            LogUtils.e("receiver payload = null");
        } else {

            // The bytes are decoded with the platform default charset, and the text must parse to
            // a JSON object, or getAsJsonObject throws.
            String data = new String(payload);
            LogUtils.e("接收到推送数据：" + data);
            JsonElement jsonElement = new JsonParser().parse(data);
            JsonObject jsonObject = jsonElement.getAsJsonObject();

            // 插件语音播报关闭时, 忽略 sysSource 为 1 的推送
            int sysSource=0;
            // sysSource is optional: a missing or non-numeric field makes this lookup throw, the
            // exception is swallowed, and sysSource stays 0.
            try {
                sysSource= jsonObject.getAsJsonPrimitive("sysSource").getAsInt();
            }catch (Exception e){

            }
            // The setting defaults to true, so with it unset nothing is dropped; with it false,
            // sysSource 1 returns before any event is posted, while sysSource 0 still proceeds.
            if( !SPUtils.getBoolean("user_plugin_voice_broadcasting",true)&&sysSource==1){
                return;
            }
            // Unlike sysSource, orderType and orderSource are read without a fallback, so the
            // payload must carry both as numbers.
            int orderType = jsonObject.getAsJsonPrimitive("orderType").getAsInt();
            int orderSrc = jsonObject.getAsJsonPrimitive("orderSource").getAsInt();

            // Source 2 is split by orderType here. An orderType other than 0, 1, 4, 5 or 6 does
            // nothing in this branch but still posts the event at the end.
            if (orderSrc == 2) {
                if (orderType == 4) {
                    // Type 4 maps the whole payload to OrderFoodInfo and flags it as pushed. It
                    // plays the arrival sound, then prints a food menu only if the latest operator
                    // is a store.
                    OrderFoodInfo orderFoodInfo = ApiFactory.getInstance().getGson().fromJson(data, OrderFoodInfo.class);
                    orderFoodInfo.isPush = true;
                    // Each push creates its own player, and the completion listener releases it
                    // once the sound ends.
                    MediaPlayer orderPlayer = MediaPlayer.create(this, R.raw.order_come_now);
                    orderPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    orderPlayer.start();
                    OperatorInfo latestOperator = XjlApp.app.mGreenDB.queryLatestOperator();
                    if (latestOperator.isStore()) {
                        XjlPrinterManager.startPrint(new FoodMenuMaker(orderFoodInfo), new FoodMenuPosMaker(orderFoodInfo));
                    }
                } else if (orderType == 5) { //配送的派单
                    // Type 5 goes through PushOrderListInfo.create() to get the OrderFoodInfo the
                    // delivery makers take. Its sound uses the app's shared player instead of a
                    // new one.
                    PushOrderListInfo pushOrderListInfo = ApiFactory.getInstance().getGson().fromJson(data, PushOrderListInfo.class);
                    OrderFoodInfo orderFoodInfo = pushOrderListInfo.create();
                    orderFoodInfo.isPush = true;
                    XjlApp.app.mMediaPlayer.start();
                    // This field is required for type 5; only the value 1 prints, and any other
                    // number skips printing.
                    int printRightNowFlag = jsonObject.getAsJsonPrimitive("printRightNowFlag").getAsInt();
                    if (printRightNowFlag == 1) {
                        XjlPrinterManager.startPrint(new DeliveryOrderMaker(orderFoodInfo), new DeliveryOrderPosMaker(orderFoodInfo));
                    }

                } else if (orderType == 1) //充值支付
                {
                    // Type 1 maps the payload to PushOrderListInfo. A non-empty
                    // customPayMethodName replaces payType with that name plus the suffix 支付, so a
                    // name X gives X支付.
                    PushOrderListInfo pushOrderListInfo = ApiFactory.getInstance().getGson().fromJson(data, PushOrderListInfo.class);
                    String customPayMethodName = null;
                    try {
                        // The field is optional: if it is missing, JSON null or not a string, the
                        // exception is swallowed and payType keeps its parsed value.
                        customPayMethodName = jsonObject.get("customPayMethodName").getAsString();
                    } catch (Exception e) {

                    }
                    if (!TextUtils.isEmpty(customPayMethodName)) {
                        pushOrderListInfo.payType = customPayMethodName + "支付";
                    }
                    // Speech runs only when NotificationHelper allows it for this order. A
                    // key_speak_local_or_on_line value of 0, the default, sends pay type and
                    // amount to TakeOutPush.speak as a map, and any other value uses the app's
                    // text-to-speech.
                    if (NotificationHelper.isSpeakOn(null, pushOrderListInfo)) {
                        Map<String, Object> map = new HashMap<>();
                        if (SPUtils.getInt("key_speak_local_or_on_line", 0) == 0) {
                            map.put("payType", OrderMsgInfo.showPayTypeInt(pushOrderListInfo.payType));
                            map.put("totalAmount", pushOrderListInfo.totalAmount);
                            TakeOutPush.speak(map);
                        } else {

                            // The text-to-speech path builds one sentence, e.g. the showPayType
                            // text, then 12.5, then 元. The map path uses showPayTypeInt instead.
                            XjlApp.app.mTTSUtil.speak(OrderMsgInfo.showPayType(pushOrderListInfo.payType) + pushOrderListInfo.totalAmount + "元");

                        }
                    }

                    // 开始打印
                    XjlPrinterManager.startPrint(new RechargeMaker(pushOrderListInfo), new RechargePosMaker(pushOrderListInfo));

                } else if (orderType == 6) {
                    // Type 6 under source 2 goes to TakeOutPush like other sources, but it then
                    // posts the source-2 event, not the one carrying orderSrc.
                    TakeOutPush.onReceiveData(data, orderSrc);

                } else if (orderType == 0) {
                    // The operator is read first because it decides which bill makers print this
                    // order.
                    OperatorInfo latestOperator = XjlApp.app.queryLatestOperator();

                    OrderDetailInfo orderDetailInfo = ApiFactory.getInstance().getGson().fromJson(data, OrderDetailInfo.class);
                    orderDetailInfo.isPush=true;
                    // payTime is overwritten with tradeTime before the announcement and the
                    // printing read the object.
                    orderDetailInfo.payTime=orderDetailInfo.tradeTime;

                    if (NotificationHelper.isSpeakOn(orderDetailInfo, null)) {
                        // This uses the same NotificationHelper check as recharges, here passed
                        // the order detail instead of the list info.
                        TakeOutPush.playBox(orderDetailInfo);
                    }

                    // Gas-station operators get the oil bill makers and all others the standard
                    // ones. Each print call passes a pair of makers, one from the net package and
                    // one from the pos package.
                    if(latestOperator.iSGasStation()){
                        // 开始打印
                        XjlPrinterManager.startPrint(new OrderBillOilMaker(orderDetailInfo), new OrderBillPosOilMaker(orderDetailInfo));
                    }else {
                        // 开始打印
                        XjlPrinterManager.startPrint(new OrderBillMaker(orderDetailInfo), new OrderBillPosMaker(orderDetailInfo));
                    }

                }
                // Posted after each source-2 push that gets this far, whatever its orderType.
                CommonEventBus.post(new CommonEvent<>("event_on_receive_push_order"));

            } else {

                // TakeOutPush parses and handles non-2 sources itself, and the event then carries
                // orderSrc so listeners can tell the sources apart.
                TakeOutPush.onReceiveData(data, orderSrc);

                CommonEventBus.post(new CommonEvent<Integer>("event_notify_order_after_push",orderSrc));
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtils.e("onReceiveOnlineState:" + online+(online?":Online":":Offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        LogUtils.e("onReceiveCommandResult:");
        LogUtils.e(cmdMessage);
        // The action code picks which command-message subtype the message is cast to. Codes other
        // than these four are only logged.
        int action = cmdMessage.getAction();
        if (action == 10009) {
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            bindAliasResult(context, (BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            unbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if (action == 10006) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        LogUtils.e("onNotificationMessageArrived:" + msg);
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        LogUtils.e("onNotificationMessageClicked:" + msg);

    }

    /**
     * Maps the result code to a string resource, with the unknown-exception text for unlisted
     * codes, and logs it. Unlike the alias helpers it shows no toast.
     */
    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        int textId = R.string.add_tag_unknown_exception;
        // code must be a decimal string; a null or non-numeric code makes Integer.valueOf throw
        // NumberFormatException.
        switch (Integer.valueOf(code)) {
            case 0:
                textId = R.string.add_tag_success;
                break;

            case 20001:
                textId = R.string.add_tag_error_count;
                break;

            case 20002:
                textId = R.string.add_tag_error_frequency;
                break;

            case 20003:
                textId = R.string.add_tag_error_repeat;
                break;

            case 20004:
                textId = R.string.add_tag_error_unbind;
                break;

            // 20005 maps to the same text as the default.
            case 20005:
                textId = R.string.add_tag_unknown_exception;
                break;

            case 20006:
                textId = R.string.add_tag_error_null;
                break;

            case 20008:
                textId = R.string.add_tag_error_not_online;
                break;

            case 20009:
                textId = R.string.add_tag_error_black_list;
                break;

            case 20010:
                textId = R.string.add_tag_error_exceed;
                break;

            default:
                break;
        }

        LogUtils.e("settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(textId));
    }

    /**
     * The alias-binding result uses its own 300xx code set, with unlisted codes falling back to
     * the unknown-exception text.
     */
    private void bindAliasResult(Context context, BindAliasCmdMessage bindAliasCmdMessage) {
        String sn = bindAliasCmdMessage.getSn();
        String code = bindAliasCmdMessage.getCode();

        int text = R.string.bind_alias_unknown_exception;
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.bind_alias_success;
                break;
            case 30001:
                text = R.string.bind_alias_error_frequency;
                break;
            case 30002:
                text = R.string.bind_alias_error_param_error;
                break;
            case 30003:
                text = R.string.bind_alias_error_request_filter;
                break;
            case 30005:
                text = R.string.bind_alias_error_cid_lost;
                break;
            case 30006:
                text = R.string.bind_alias_error_connect_lost;
                break;
            case 30007:
                text = R.string.bind_alias_error_alias_invalid;
                break;
            case 30008:
                text = R.string.bind_alias_error_sn_invalid;
                break;
            default:
                break;
        }

        // The toast appears only when XjlApp.isDebug() is true; the log line below is written
        // either way.
        if(XjlApp.isDebug()) XjlApp.toast(UIUtils.getString(text));

        LogUtils.e("bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    /**
     * Mirrors bindAliasResult with the same 300xx codes, but maps them to the unbind string
     * resources.
     */
    private void unbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        String sn = unBindAliasCmdMessage.getSn();
        String code = unBindAliasCmdMessage.getCode();

        int text = R.string.unbind_alias_unknown_exception;
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.unbind_alias_success;
                break;
            case 30001:
                text = R.string.unbind_alias_error_frequency;
                break;
            case 30002:
                text = R.string.unbind_alias_error_param_error;
                break;
            case 30003:
                text = R.string.unbind_alias_error_request_filter;
                break;
            case 30005:
                text = R.string.unbind_alias_error_cid_lost;
                break;
            case 30006:
                text = R.string.unbind_alias_error_connect_lost;
                break;
            case 30007:
                text = R.string.unbind_alias_error_alias_invalid;
                break;
            case 30008:
                text = R.string.unbind_alias_error_sn_invalid;
                break;
            default:
                break;
        }

        if(XjlApp.isDebug()) XjlApp.toast(UIUtils.getString(text));

        LogUtils.e("unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    /**
     * Only logs the feedback fields; nothing is stored or acted on.
     */
    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        LogUtils.e("onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = "
                + actionid + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

}
