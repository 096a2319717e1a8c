/*
 * Push SDK service subclass that adds no behavior.
 */
package com.dormetia.xiaojingling.newsi.model.push.getui;

import com.igexin.sdk.PushService;

public class XjlGTPushService extends PushService {

}
