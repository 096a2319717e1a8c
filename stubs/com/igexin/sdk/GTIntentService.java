// Stand-in for Getui GTIntentService: hands a message sent in an Intent to the matching callback.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {
    /** Intent extra holding the message (a Serializable of com.igexin.sdk.message). */
    public static final String EXTRA_MESSAGE = "gt_message";
    /** Intent extra: true when a notification message was clicked rather than arrived. */
    public static final String EXTRA_CLICKED = "gt_clicked";

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            dispatch(this, intent.getSerializableExtra(EXTRA_MESSAGE), intent.getBooleanExtra(EXTRA_CLICKED, false));
        }
    }

    /** Runs the callback that the SDK would call for {@code message}. */
    public void dispatch(Context context, Object message, boolean clicked) {
        if (message instanceof GTTransmitMessage) {
            onReceiveMessageData(context, (GTTransmitMessage) message);
        } else if (message instanceof GTCmdMessage) {
            onReceiveCommandResult(context, (GTCmdMessage) message);
        } else if (message instanceof GTNotificationMessage) {
            if (clicked) {
                onNotificationMessageClicked(context, (GTNotificationMessage) message);
            } else {
                onNotificationMessageArrived(context, (GTNotificationMessage) message);
            }
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
