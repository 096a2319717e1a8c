/*
 * Carries a member id and two string lists; the sample shows timescards may arrive empty.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.util.List;

public class PrizeInfo extends BaseInfo {


    /**
     * memberId : 25339
     * copuonNos : ["2903190840588C"]
     * timescards : []
     */
    public int memberId;
    public List<String> copuonNos;
    public List<String> timescards;

}
