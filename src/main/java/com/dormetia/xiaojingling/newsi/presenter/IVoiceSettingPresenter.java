/*
 * Declares get and set operations for two app push settings, each setter taking an on or off flag.
 */
package com.dormetia.xiaojingling.newsi.presenter;

/**
 * 接口语音推送功能
 *
 * @Package com.dormetia.xiaojingling.newsi.presenter
 * @FileName IVoiceSettingPresenter
 */
public interface IVoiceSettingPresenter {

    void getApiAppPush();

    void setApiAppPush(boolean isOpen);

    void getPlugAppPush();

    void setPlugAppPush(boolean isOpen);
}
