package com.cynoro.cynoro2.ui.login;

import com.cynoro.cynoro2.ui.base.MvpView;

public interface LoginMvpView extends MvpView {

    String getCardNumber();

    String getSecurityNumber();

    void showEmptyCardError();

    void showEmptySecurityError();

    void showLoading(boolean show);

    void showError(int resId);

    void goToUrl(String url, boolean finish);
}
