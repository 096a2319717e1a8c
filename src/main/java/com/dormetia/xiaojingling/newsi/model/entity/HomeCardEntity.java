/*
 * Card with a title, a subtitle and a list of options.
 */
package com.dormetia.xiaojingling.newsi.model.entity;

import java.util.List;

public class HomeCardEntity {

    public List<HomeOptionsEntity> mOptionsEntities;
    public String title;
    public String subtitle;

}
