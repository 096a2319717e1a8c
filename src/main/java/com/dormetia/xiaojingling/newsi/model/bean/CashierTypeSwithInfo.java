/*
 * Plain cashier option holder: display name, on/off value and a switchability flag.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class CashierTypeSwithInfo  {

    public boolean openValue ;
    public boolean unable; //能否切换
    public String cashierName;

}
