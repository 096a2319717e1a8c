/*
 * Describes a device entry by name, description and icon id.
 */
package com.dormetia.xiaojingling.newsi.model.entity;

import com.dormetia.xiaojingling.newsi.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceEntity {
    public String name;
    public String desc;
    public int iconId;

    /**
     * Returns a new ArrayList on each call holding exactly one fixed entry, so a caller can add to
     * or remove from it without touching other callers' lists.
     */
    public static List<DeviceEntity> create() {
        List<DeviceEntity> list = new ArrayList<>();
        DeviceEntity entity = new DeviceEntity();
        entity.iconId = R.drawable.ic_help_item0;
        entity.name = "小精灵云喇叭";
        entity.desc = "语音播报";
        list.add(entity);

        return list;
    }
}
