package com.cynoro.cynoro2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.cynoro.cynoro2.ui.login.LoginActivity;
import com.cynoro.cynoro2.util.PreferencesHelper;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends MembersServerTest {

    @Test
    public void activeMemberOpensHomeAndIsSaved() throws Exception {
        final LoginActivity activity = startLogin();
        signIn(activity, "1001", "1234");
        waitFor(() -> activity.isFinishing());
        assertOpened(activity, "home");
        PreferencesHelper prefs = new PreferencesHelper(app);
        assertEquals("1001", prefs.getCardNumber());
        assertEquals("1234", prefs.getSecurityNumber());
    }

    @Test
    public void inactiveMemberGetsItsMessage() throws Exception {
        final LoginActivity activity = startLogin();
        signIn(activity, "1002", "5678");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.status_inactive), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content).getVisibility());
        assertNull(new PreferencesHelper(app).getCardNumber());
    }

    @Test
    public void emptyFieldsShowBothErrorsAndSendNothing() throws Exception {
        LoginActivity activity = startLogin();
        signIn(activity, "", "");
        EditText card = activity.findViewById(R.id.username);
        assertNotNull(card.getError());
        assertNotNull(((EditText) activity.findViewById(R.id.security)).getError());
        assertEquals(View.GONE, activity.findViewById(R.id.login_progress).getVisibility());
        assertEquals(0, new JSONArray(new PreferencesHelper(app).historyArray()).length());
        card.setText("1");
        assertNull(card.getError());
        Thread.sleep(200);
        assertTrue(server.logins.isEmpty());
    }

    @Test
    public void serverDownGivesNetworkError() throws Exception {
        server.stop();
        LoginActivity activity = startLogin();
        signIn(activity, "1001", "1234");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joinOpensJoinPage() {
        LoginActivity activity = startLogin();
        activity.findViewById(R.id.join).performClick();
        assertOpened(activity, "join");
        assertFalse(activity.isFinishing());
    }
}
