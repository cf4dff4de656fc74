package com.cynoro.cynoro2.ui.base;

/**
 * Base class that holds the view a presenter works on, attached while the screen lives.
 */
public class BasePresenter<T extends MvpView> {

    private T mvpView;

    public void attachView(T mvpView) {
        this.mvpView = mvpView;
    }

    public void detachView() {
        mvpView = null;
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    public T getMvpView() {
        return mvpView;
    }
}
