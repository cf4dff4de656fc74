/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, which is not served here.
 * It is a plain Service with the one member the app overrides; it makes no tokens: the host
 * (Firebase, here a test or a run) calls onNewToken.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }
}
