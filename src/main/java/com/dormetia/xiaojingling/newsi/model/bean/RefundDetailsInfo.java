/*
 * Wraps a list of RefundQueryInfo records; the sample above shows amounts as numbers and times as
 * digit strings.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

import java.util.List;

public class RefundDetailsInfo extends BaseInfo {

    /**
     * refundDetails : [{"refundNo":"23282392382","outTradeNo":"323312312","refundsStatus":"退款成功","time":"20191010181000","refundAmount":10.5,"operatorName":"张三"},{"refundNo":"23282392382","outTradeNo":"323312312","refundsStatus":"退款成功","time":"20191010181000","refundAmount":10.5,"operatorName":"张三"}]
     */

    public List<RefundQueryInfo> refundDetails;


}
