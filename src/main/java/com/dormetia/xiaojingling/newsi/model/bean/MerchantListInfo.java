/*
 * Wraps a list of MerchantInfo entries; the list is null until set.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.util.List;

public class MerchantListInfo extends BaseInfo {
    public List<MerchantInfo> merchantList;
}
