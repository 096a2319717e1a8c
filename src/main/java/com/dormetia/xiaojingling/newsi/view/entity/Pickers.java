package com.dormetia.xiaojingling.newsi.view.entity;

/**
 * One entry of a picker: the text shown and its id.
 */
public class Pickers {
    public String showConetnt;
    public String showId;

    public Pickers(String showConetnt, String showId) {
        this.showConetnt = showConetnt;
        this.showId = showId;
    }
}
