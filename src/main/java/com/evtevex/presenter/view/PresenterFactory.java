/*
 * Reads the CreatePresenter annotation on the view's concrete class, instantiates the first class
 * it lists through its no-argument constructor and attaches the view before returning it; a view
 * with no annotation or an empty list gets null.
 */
package com.evtevex.presenter.view;

import com.evtevex.presenter.presenter.BasePresenter;
import com.evtevex.presenter.presenter.CreatePresenter;
import com.evtevex.presenter.presenter.IView;

/**
 * Creates the presenter named by a view's {@link CreatePresenter} and attaches the view to it.
 */
final class PresenterFactory {

    private PresenterFactory() {
    }

    @SuppressWarnings("unchecked")
    static <P extends BasePresenter> P create(IView view) {
        CreatePresenter annotation = view.getClass().getAnnotation(CreatePresenter.class);
        if (annotation == null || annotation.value().length == 0) {
            return null;
        }
        try {
            P presenter = (P) annotation.value()[0].newInstance();
            presenter.attachView(view);
            return presenter;
        } catch (InstantiationException | IllegalAccessException e) {
            // Reflection failures become an unchecked exception naming the presenter class.
            throw new IllegalStateException("Cannot create presenter " + annotation.value()[0].getName(), e);
        }
    }
}
