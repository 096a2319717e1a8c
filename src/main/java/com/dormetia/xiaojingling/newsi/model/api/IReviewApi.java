package com.dormetia.xiaojingling.newsi.model.api;

/**
 * Describe：我的点评
 */
public interface IReviewApi {
}
