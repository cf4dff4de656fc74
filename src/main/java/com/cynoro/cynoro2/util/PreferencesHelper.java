package com.cynoro.cynoro2.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

    public static final String PREF_FILE_NAME = "cynoro_pref_file";

    private static final String PREF_KEY_FIREBASE_TOKEN = "PREF_KEY_FIREBASE_TOKEN";
    private static final String PREF_KEY_CARD_NUMBER = "PREF_KEY_CARD_NUMBER";
    private static final String PREF_KEY_SECURITY_NUMBER = "PREF_KEY_SECURITY_NUMBER";
    private static final String PREF_KEY_PHONE = "PREF_KEY_PHONE";
    private static final String PREF_KEY_HISTORY = "PREF_KEY_HISTORY";

    private final SharedPreferences pref;

    public PreferencesHelper(Context context) {
        pref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public void setFirebaseToken(String token) {
        pref.edit().putString(PREF_KEY_FIREBASE_TOKEN, token).apply();
    }

    public String getFirebaseToken() {
        return pref.getString(PREF_KEY_FIREBASE_TOKEN, "");
    }

    public void setCardNumber(String cardNumber) {
        pref.edit().putString(PREF_KEY_CARD_NUMBER, cardNumber).apply();
    }

    public String getCardNumber() {
        return pref.getString(PREF_KEY_CARD_NUMBER, null);
    }

    public void setSecurityNumber(String securityNumber) {
        pref.edit().putString(PREF_KEY_SECURITY_NUMBER, securityNumber).apply();
    }

    public String getSecurityNumber() {
        return pref.getString(PREF_KEY_SECURITY_NUMBER, null);
    }

    public void setPrefKeyPhone(String phone) {
        pref.edit().putString(PREF_KEY_PHONE, phone).apply();
    }

    /**
     * Stores the sign-in history, a JSON array of historyModel objects.
     */
    public void historyArray(String history) {
        pref.edit().putString(PREF_KEY_HISTORY, history).apply();
    }

    public String historyArray() {
        return pref.getString(PREF_KEY_HISTORY, "[]");
    }
}
