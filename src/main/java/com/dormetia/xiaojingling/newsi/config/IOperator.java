/*
 * Declares an empty interface with no constants or methods.
 */
package com.dormetia.xiaojingling.newsi.config;

public interface IOperator {
}
