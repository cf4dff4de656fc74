package com.cynoro.cynoro2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cynoro.cynoro2.ui.login.LoginActivity;

import java.nio.file.Paths;
import java.util.concurrent.Callable;

import members.MembersServer;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the members' server stand-in on a free port and points the app's "server" setting at it. */
public abstract class MembersServerTest {

    protected Application app;
    protected MembersServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new MembersServer(0, Paths.get("stubs/members.txt"));
        LoginActivity.setDefaults("server", server.url(), app);
    }

    @After
    public void stopServer() {
        // runs what clicks left queued, such as butterknife's re-enabling of clicks
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Idles the main looper, where Volley's and Rx's answers arrive, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the sign-in screen as the launcher does. */
    protected LoginActivity startLogin() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
    }

    protected static void signIn(LoginActivity activity, String card, String security) {
        ((EditText) activity.findViewById(R.id.username)).setText(card);
        ((EditText) activity.findViewById(R.id.security)).setText(security);
        activity.findViewById(R.id.login).performClick();
    }

    protected void assertOpened(LoginActivity activity, String app) {
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(server.url() + "?app=" + app, opened.getDataString());
    }
}
