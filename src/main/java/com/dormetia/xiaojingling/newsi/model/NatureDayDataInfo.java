/*
 * Data holder for one natural day: statistics, a list of custom recharge figures and a recharge
 * statistics bean. Its fields are public as well as having getters and setters, so callers can use
 * either. Each field stays null until it is set.
 */
package com.dormetia.xiaojingling.newsi.model;

import com.dormetia.xiaojingling.newsi.model.bean.CustomPayBean;
import com.dormetia.xiaojingling.newsi.model.bean.RechargeInfo;
import com.dormetia.xiaojingling.newsi.model.bean.StatisticsInfo;

import java.util.List;

/**
 * One natural day of a shift that spans midnight: its statistics and recharge figures.
 */
public class NatureDayDataInfo {
    public StatisticsInfo statisticsInfo;
    /**
     * No list is created here, so this stays null rather than empty until a setter or a direct
     * assignment provides one.
     */
    public List<CustomPayBean> customRechargeStatisticsList;
    public RechargeInfo.RechargeStatisticsBean rechargeStatisticsBean;

    public StatisticsInfo getStatisticsInfo() {
        return statisticsInfo;
    }

    public void setStatisticsInfo(StatisticsInfo statisticsInfo) {
        this.statisticsInfo = statisticsInfo;
    }

    public List<CustomPayBean> getCustomRechargeStatisticsList() {
        return customRechargeStatisticsList;
    }

    public void setCustomRechargeStatisticsList(List<CustomPayBean> customRechargeStatisticsList) {
        this.customRechargeStatisticsList = customRechargeStatisticsList;
    }

    public RechargeInfo.RechargeStatisticsBean getRechargeStatisticsBean() {
        return rechargeStatisticsBean;
    }

    public void setRechargeStatisticsBean(RechargeInfo.RechargeStatisticsBean rechargeStatisticsBean) {
        this.rechargeStatisticsBean = rechargeStatisticsBean;
    }
}
