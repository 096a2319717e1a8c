/*
 * A plain Java listener with one no-argument method, not Binder-capable.
 */
package com.calmeto.smartpos.service;

public interface ReleaseCallback {
    /**
     * 释放完成
     */
    void onRelease();
}
