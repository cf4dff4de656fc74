package com.cynoro;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Receives the push token that Firebase hands out; the sign-in posts it to the members' server.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static String myToken = "";

    @Override
    public void onNewToken(String token) {
        myToken = token;
    }
}
