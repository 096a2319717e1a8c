// Stand-in for Getui FeedbackCmdMessage: the feedback of a push action.
package com.igexin.sdk.message;

public class FeedbackCmdMessage extends GTCmdMessage {
    private final String actionId;
    private final String result;
    private final long timeStamp;

    public FeedbackCmdMessage(String appid, String taskId, String actionId, String result, long timeStamp, String clientId) {
        super(10006);
        this.actionId = actionId;
        this.result = result;
        this.timeStamp = timeStamp;
        this.appid = appid;
        this.taskId = taskId;
        this.clientId = clientId;
    }

    public String getActionId() {
        return actionId;
    }

    public String getResult() {
        return result;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
