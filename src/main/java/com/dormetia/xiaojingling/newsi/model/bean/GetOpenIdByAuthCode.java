/*
 * Response bean holding one package-private result string, exposed through a getter and setter.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class GetOpenIdByAuthCode extends BaseInfo{


    String result ;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }


}
