package com.cynoro.cynoro2.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The members' server's addresses. The server is the default SharedPreferences value "server".
 */
public class LogicUtil {

    public static final String DEFAULT_SERVER = "https://members.example/";

    public final Context context;

    public LogicUtil(Context context) {
        this.context = context;
    }

    public String getServerUrl() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("server", DEFAULT_SERVER);
    }

    public String getLoginUrl() {
        return getServerUrl() + "?app=login";
    }

    public String getHomeUrl() {
        return getServerUrl() + "?app=home";
    }

    public String getJoinUrl() {
        return getServerUrl() + "?app=join";
    }
}
