/*
 * Wraps one MemberBeanInfo in a BaseInfo subtype; member is null until assigned.
 */
package com.dormetia.xiaojingling.newsi.model.bean;

public class MemberInfo extends BaseInfo {
	public MemberBeanInfo member;
}
