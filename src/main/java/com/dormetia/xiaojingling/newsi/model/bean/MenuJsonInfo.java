package com.dormetia.xiaojingling.newsi.model.bean;

import java.util.List;

/**
 * One entry of the login reply's menuJson: a menu with its code, title and sub menus.
 */
public class MenuJsonInfo {
    public String code;
    public String name;
    public List<MenuJsonInfo> children;
}
