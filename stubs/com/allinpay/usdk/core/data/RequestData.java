// Stand-in for the Allinpay uSDK RequestData: a request to the uSDK app (CARDTYPE, TRANSTYPE, AMOUNT...).
package com.allinpay.usdk.core.data;

public class RequestData extends BaseData {
}
