/*
 * Drives the login screen: it validates the card and security input, calls service.login through
 * RxJava, and reports results back to the attached LoginMvpView. The login request runs on the io
 * scheduler and its callbacks run on the main thread. An ACTIVE status stores the credentials,
 * posts terms approval, starts an immediate sync and navigates home. Any non-error completion then
 * posts the device and Firebase tokens. Login history is a JSON array string kept in preferences.
 * The two Volley POSTs share one queue built in the constructor. The current Rx subscription is
 * cancelled in detachView.
 */
package com.cynoro.cynoro2.ui.login;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cynoro.MyFirebaseMessagingService;
import com.cynoro.cynoro2.R;
import com.cynoro.cynoro2.data.LoginResponseDto;
import com.cynoro.cynoro2.injection.ConfigPersistent;
import com.cynoro.cynoro2.remote.CynoroService;
import com.cynoro.cynoro2.remote.SyncJobImmediate;
import com.cynoro.cynoro2.ui.base.BasePresenter;
import com.cynoro.cynoro2.ui.events_history.historyModel;
import com.cynoro.cynoro2.util.LogicUtil;
import com.cynoro.cynoro2.util.PreferencesHelper;
import com.cynoro.cynoro2.util.RxUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@ConfigPersistent
public class LoginPresenter extends BasePresenter<LoginMvpView> {

private final CynoroService service;
private final PreferencesHelper preferencesHelper;
private final LogicUtil logicUtil;

/**
 * Only the most recent login subscription is held. A second login overwrites it, and detachView
 * then cancels only that one.
 */
private Subscription subscription;
private RequestQueue queue;

@Inject
LoginPresenter(CynoroService service, PreferencesHelper preferencesHelper, LogicUtil logicUtil) {
    this.service = service;
    this.preferencesHelper = preferencesHelper;
    this.logicUtil = logicUtil;
    // The queue is created once per presenter. postReqTerms and myPostRequest both add to it.
    this.queue = Volley.newRequestQueue(logicUtil.context);
}

void setFirebaseToken(String token){
  preferencesHelper.setFirebaseToken(token);
}

String getFirebaseToken(){
   return preferencesHelper.getFirebaseToken();
}

void onClickLogin() {

    final String card = getMvpView().getCardNumber();
    final String security = getMvpView().getSecurityNumber();

    // A flag is used instead of returning early so that both the card and security errors are
    // shown when both fields are empty.
    boolean isValid = true;
    if (TextUtils.isEmpty(card)) {

        getMvpView().showEmptyCardError();
        isValid = false;

    }
    if (TextUtils.isEmpty(security)) {

        getMvpView().showEmptySecurityError();
        isValid = false;

    }

    if (isValid) {
        getMvpView().showLoading(true);

        String loginUrl = logicUtil.getLoginUrl();
        // subscribeOn moves the network call off the main thread. observeOn brings every callback
        // back to the main thread so it can touch the view.
        subscription = service.login(loginUrl, card, security)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponseDto>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted runs only when the stream ends without error, after onNext.
                        // So the token POST is sent for any returned status, not only ACTIVE.
                        String tokenDevice = LoginActivity.devId;
                        String tokenFcm = MyFirebaseMessagingService.myToken;
                        // A non-empty LoginActivity.tokenId takes precedence over the token held
                        // by MyFirebaseMessagingService.
                        if(!LoginActivity.tokenId.equals("")){
                            tokenFcm = LoginActivity.tokenId;
                        }

                        myPostRequest(card,security,tokenDevice,tokenFcm);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "Error getting login response");

                        // The view may have been detached while the request was in flight. In that
                        // case only the log entry is made.
                        if (isViewAttached()) {
                            getMvpView().showLoading(false);

                            int messageRes;
                            // An IOException maps to the network error message. Any other
                            // throwable maps to the generic login error.
                            if (e instanceof IOException) {
                                messageRes = R.string.network_error;
                            } else {
                                messageRes = R.string.error_login;
                            }

                            getMvpView().showError(messageRes);
                        }
                    }

                    @Override
                    public void onNext(LoginResponseDto loginResponseDto) {
                        LoginResponseDto.Status status = loginResponseDto.status();
                        // Credentials, history, terms approval and sync happen only for ACTIVE,
                        // and even when no view is attached. The UI updates that follow are
                        // separately guarded.
                        if (status == LoginResponseDto.Status.ACTIVE) {
                            // insert the login input string into the shared preferences
                            preferencesHelper.setCardNumber(card);
                            // insert the security input string into the shared preferences
                            preferencesHelper.setSecurityNumber(security);
                            // The new history entry carries the card, the security number and the
                            // localized company name, with empty strings elsewhere. saveLoginData
                            // appends it to the stored array.
                            saveLoginData(new historyModel(card,security,"","",LoginActivity.context.getResources().getString(R.string.company),
                                    "","","","","").getJsonObj());

                            postReqTerms(card,security);
                            SyncJobImmediate.runJobImmediately();
                        }

                        if (isViewAttached()) {
                            getMvpView().showLoading(false);

                            if (status == LoginResponseDto.Status.ACTIVE) {
                                String url = logicUtil.getHomeUrl();
                                getMvpView().goToUrl(url, true);
                            } else {
                                getMvpView().showError(status.resId());
                            }
                        }
                    }
                });
    }

}

/**
 * This overload is for logging in from an existing history entry. It stores that entry before the
 * request, whatever the outcome, and skips the empty-input checks. Unlike the first overload, its
 * onNext does not append history again.
 */
void onClickLogin(final String card, final String security, JSONObject jsonObjHistory) {
    // save the history entry inside the shared preferences, thru the preferencesHelper
    saveLoginData(jsonObjHistory);
    getMvpView().showLoading(true);

    String loginUrl = logicUtil.getLoginUrl();
    subscription = service.login(loginUrl, card, security)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<LoginResponseDto>() {
                @Override
                public void onCompleted() {
                    String tokenDevice = LoginActivity.devId;
                    String tokenFcm = MyFirebaseMessagingService.myToken;
                    if(!LoginActivity.tokenId.equals("")){
                        tokenFcm = LoginActivity.tokenId;
                    }

                    myPostRequest(card,security,tokenDevice,tokenFcm);
                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e, "Error getting login response");

                    if (isViewAttached()) {
                        getMvpView().showLoading(false);

                        int messageRes;
                        if (e instanceof IOException) {
                            messageRes = R.string.network_error;
                        } else {
                            messageRes = R.string.error_login;
                        }

                        getMvpView().showError(messageRes);
                    }
                }

                @Override
                public void onNext(LoginResponseDto loginResponseDto) {
                    LoginResponseDto.Status status = loginResponseDto.status();
                    if (status == LoginResponseDto.Status.ACTIVE) {
                        // insert the login input string into the shared preferences
                        preferencesHelper.setCardNumber(card);
                        // insert the security input string into the shared preferences
                        preferencesHelper.setSecurityNumber(security);

                        postReqTerms(card,security);
                        SyncJobImmediate.runJobImmediately();
                    }

                    if (isViewAttached()) {
                        getMvpView().showLoading(false);

                        if (status == LoginResponseDto.Status.ACTIVE) {
                            String url = logicUtil.getHomeUrl();
                            getMvpView().goToUrl(url, true);
                        } else {
                            getMvpView().showError(status.resId());
                        }
                    }
                }
            });

}

/**
 * Appends one entry to the stored history array. If the stored string does not parse, the
 * exception is printed and the array restarts empty, so the next save keeps only the new entry.
 * There is no duplicate check: saving the same entry twice to "[]" gives a two-element array.
 */
void saveLoginData(JSONObject jsonObjHistory){
    String dataJson = getLoginData();
    JSONArray data = new JSONArray();

    try {

        data = new JSONArray(dataJson);
    } catch (Exception e) {
        e.printStackTrace();
    }

    data.put(jsonObjHistory);
    saveLoginData(data.toString());
}

@Override
public void detachView() {
    // Unsubscribing before super.detachView stops pending callbacks before the view reference is
    // dropped.
    RxUtil.unsubscribe(subscription);
    super.detachView();
}

/**
 * Save the phone number in the SharedPreferences.
 */
void savePhoneNumber(String phoneNumber) {
    preferencesHelper.setPrefKeyPhone(phoneNumber);
}

/**
 * This overload writes the whole serialized array, replacing the previous history string.
 */
void saveLoginData(String loginData) {
    preferencesHelper.historyArray(loginData);
}

String getLoginData() {
    return preferencesHelper.historyArray();
}

/**
 * Marks the terms of use as accepted and tells the server. The local flag is set before the
 * request, so it stays true even if the POST fails. A success only sets it again. Volley
 * form-encodes getParams into the body, with member_id and sn, and the endpoint is the server URL
 * plus the query app=terms_approved.
 */
void postReqTerms(final String cardID, final String secure) {
    LoginActivity.setDefaults("Terms_of_use", "true", LoginActivity.context);

    final StringRequest jsonReq = new StringRequest(Request.Method.POST,
            logicUtil.getServerUrl() + "?app=terms_approved",
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    LoginActivity.setDefaults("Terms_of_use", "true", LoginActivity.context);
                }
            }, new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            Log.d("Error.Response", error.toString());
        }
    }
    ) {

        @Override
        protected Map<String, String> getParams() {
            Map<String, String> params = new HashMap<String, String>();
            params.put("member_id",cardID);
            params.put("sn",secure);
            return params;
        }

    };
    // Adding request to request queue
    queue.add(jsonReq);
}

void onClickJoin() {
    getMvpView().goToUrl(logicUtil.getJoinUrl(), false);
}

/**
 * Registers the device id and push token for this member with the server's firebase controller
 * path. The handler field selects the post_set_token action. Both the response and any error are
 * only logged, so a failure does not reach the view.
 */
void myPostRequest(final String memberId, final String memberSn, final String deviceId, final String token){
    final String URL = logicUtil.getServerUrl() + "_source/firebase/controller.php";

    // Request a string response from the provided URL.
    StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
            new Response.Listener<String>()
            {
                @Override
                public void onResponse(String response) {
                    // response
                    Log.d("Response", response);
                }
            },
            new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // error
                    Log.d("Error.Response", error.toString());
                }
            }
    ) {
        @Override
        protected Map<String, String> getParams()
        {
            Map<String, String>  params = new HashMap<String, String>();

            params.put("handler", "post_set_token");
            params.put("member_id", memberId);
            params.put("member_sn", memberSn);
            params.put("device", deviceId);
            params.put("token", token);
            return params;
        }
    };
    // Add the request to the RequestQueue.
    queue.add(postRequest);
}
}
