/*
 * Ad settings response; intervalAdTime arrives as a String while both status flags are ints.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class AdConfigDetailInfo extends BaseInfo {

    /**
     * firingAdStatus : 0
     * intervalAdTime : 0
     * noAdStatus : 0
     */

    public int firingAdStatus;
    public String intervalAdTime;
    public int noAdStatus;

}
