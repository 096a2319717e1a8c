/*
 * Parses menuJson with Gson into MenuJsonInfo objects, accepting either an array or a single
 * object. getMenuInfoAllList then flattens that tree by recursing through each menu's children.
 */
package com.dormetia.xiaojingling.newsi.utils;

import android.text.TextUtils;
import android.util.Log;

import com.dormetia.xiaojingling.newsi.model.bean.MenuJsonInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the operator's menuJson (a JSON array of menus with children, or one menu object).
 */
public class JsonUtil {

    /** The top-level menus. */
    public static List<MenuJsonInfo> getMenuInfoList(String menuJson) {
        List<MenuJsonInfo> list = new ArrayList<>();
        if (TextUtils.isEmpty(menuJson)) {
            return list;
        }
        try {
            JsonElement element = JsonParser.parseString(menuJson);
            Gson gson = new Gson();
            // Any other JSON value, such as a bare string or null, leaves the list empty.
            // Malformed text throws before anything is added, is logged below and also gives an
            // empty list.
            if (element.isJsonArray()) {
                List<MenuJsonInfo> menus = gson.fromJson(element, new TypeToken<List<MenuJsonInfo>>() {
                }.getType());
                if (menus != null) {
                    list.addAll(menus);
                }
            } else if (element.isJsonObject()) {
                list.add(gson.fromJson(element, MenuJsonInfo.class));
            }
        } catch (Exception e) {
            Log.e("JsonUtil", "bad menuJson", e);
        }
        return list;
    }

    /** Every menu at every level, parents before their children. */
    public static List<MenuJsonInfo> getMenuInfoAllList(String menuJson) {
        List<MenuJsonInfo> all = new ArrayList<>();
        addAll(getMenuInfoList(menuJson), all);
        return all;
    }

    /**
     * Depth-first walk: [A{children:[B]}, C] comes out as A, B, C. Null entries and null child
     * lists are skipped.
     */
    private static void addAll(List<MenuJsonInfo> menus, List<MenuJsonInfo> out) {
        if (menus == null) {
            return;
        }
        for (MenuJsonInfo menu : menus) {
            if (menu != null) {
                out.add(menu);
                addAll(menu.children, out);
            }
        }
    }
}
