package com.dormetia.xiaojingling.newsi.model.bean;

import java.util.List;

/**
 * Oil guns bound to an employee.
 */
public class EmployeeOilGunEntity extends BaseInfo {
    public List<OilsListBean> oilsList;
    public List<OilsListBean> gunsList;

    public List<OilsListBean> getOilsList() {
        return oilsList;
    }

    public List<OilsListBean> getGunsList() {
        return gunsList;
    }

    /**
     * One gun: its number, oil name and oil number.
     */
    public static class OilsListBean {
        public int gun;
        public String name;
        public String number;

        public int getGun() {
            return gun;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }
    }
}
