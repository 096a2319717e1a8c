// Stand-in for the Allinpay uSDK ResponseData: the uSDK app's answer (REJCODE "00" is success, REJCODE_CN says why not).
package com.allinpay.usdk.core.data;

public class ResponseData extends BaseData {
}
