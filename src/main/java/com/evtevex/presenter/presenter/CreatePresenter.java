package com.evtevex.presenter.presenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the presenter that a BaseActivity/BaseFragment/BaseDialogFragment creates and attaches to itself
 * (written {@code X.class} or {@code {X.class}}; the first one is used).
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreatePresenter {
    Class<? extends BasePresenter>[] value();
}
