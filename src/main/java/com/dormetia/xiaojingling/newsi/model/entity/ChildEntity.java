/*
 * Bundles one sale-data record, one statistics record and a list of statistics beans as public
 * fields; GroupEntity holds lists of these.
 */
package com.dormetia.xiaojingling.newsi.model.entity;

import com.dormetia.xiaojingling.newsi.model.bean.StatisticsBean;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsInfo;
import com.dormetia.xiaojingling.newsi.model.bean.caterers.SaleDataInfo;

import java.util.List;

public class ChildEntity {
    public SaleDataInfo saleDataInfo;
    public StatisticsInfo statisticsInfo;

    public List<StatisticsBean> statisticsList;
}
