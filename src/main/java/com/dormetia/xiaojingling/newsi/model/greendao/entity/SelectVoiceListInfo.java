/*
 * Carries device binding entries (serial number, bind type, bind code) and a separate
 * serial-number list, in addition to the fields inherited from BaseInfo.
 */
package com.dormetia.xiaojingling.newsi.model.greendao.entity;

import com.dormetia.xiaojingling.newsi.model.bean.BaseInfo;

import java.util.List;

public class SelectVoiceListInfo extends BaseInfo {
    public List<DeviceBindInfo> deviceBindInfoList;
    public List<String> snList;

    public class DeviceBindInfo {
        public String sn;
        public String bindType;
        public String bindCode;
    }
}
