// Stand-in for UpdateAppUtils' UpdateConfig: download settings (the notification icon).
package model;

public class UpdateConfig {
    private int notifyImgRes;

    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }
}
