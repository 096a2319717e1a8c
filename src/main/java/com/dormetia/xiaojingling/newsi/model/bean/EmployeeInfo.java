/*
 * Employee record used by create and edit forms, selection lists, pickers and charts. It
 * implements IEmployee, IPickerViewData and IChartEntity; the picker text, the chart name and
 * toString all return operatorName. roleId and sexId default to -1 instead of 0, while status and
 * isManager are int codes decoded by getStatusText and isManager.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import com.contrarywind.interfaces.IPickerViewData;
import com.dormetia.xiaojingling.newsi.config.IEmployee;
import com.evtevex.chartview.IChartEntity;

import java.io.Serializable;

public class EmployeeInfo implements Serializable , IEmployee , IPickerViewData , IChartEntity {

    private static final long serialVersionUID = 1L;




    /**
     * 用于新建编辑
     */
    public long operatorId; //职员id
    public long roleId = -1; //角色id
    public String operatorName;//职员名称
    public int sexId = -1;
    public String mobile;//手机号
    public String loginName;
    public String merchantCode;
    public int status;           //职员状况
    public int isManager;      //是否超级管理员；1-是；2-否

    public String password;
    public String confirmPwd;


    /**
     * 选中时用到
     */
    public boolean isSelect ;


    public long getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(long operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    @Override
    public String toString() {
        return operatorName ;
    }

    /**
     * Maps status 0, 1 and 2 to Chinese labels for deleted, enabled and disabled; any other code
     * gives an empty string.
     */
    public String getStatusText() {
        if(status == 0){
            return   "删除"  ;
        }else if(status == 1){
            return   "已启用"  ;
        }else if(status == 2){
            return   "已禁用"  ;
        }
        return  "";
    }

    /**
     * True only for code 1; 2 or any other value counts as not a manager.
     */
    public boolean isManager(){
        return isManager == 1  ;
    }

    @Override
    public String getPickerViewText() {
        return operatorName;
    }

    @Override
    public String chartName() {
        return operatorName;
    }

    /**
     * The chart value is the operator id widened to double, so id 42 gives 42.0.
     */
    @Override
    public double getValue() {
        return operatorId;
    }
}
