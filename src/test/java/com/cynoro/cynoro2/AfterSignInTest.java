package com.cynoro.cynoro2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Service;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.cynoro.MyFirebaseMessagingService;
import com.cynoro.cynoro2.remote.SyncJobImmediate;
import com.cynoro.cynoro2.ui.login.LoginActivity;
import com.cynoro.cynoro2.util.PreferencesHelper;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v14.PlatformAlarmService;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AfterSignInTest extends MembersServerTest {

    @Test
    public void signInPostsTermsAndToken() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-42");
        final LoginActivity activity = startLogin();
        signIn(activity, "1001", "1234");
        waitFor(() -> server.termsApprovals.size() == 1 && server.tokens.size() == 1);

        Map<String, String> terms = server.termsApprovals.get(0);
        assertEquals("1001", terms.get("member_id"));
        assertEquals("1234", terms.get("sn"));
        assertEquals("true", PreferenceManager.getDefaultSharedPreferences(app).getString("Terms_of_use", null));
        Map<String, String> token = server.tokens.get(0);
        assertEquals("1001", token.get("member_id"));
        assertEquals("1234", token.get("member_sn"));
        assertEquals("device-7", token.get("device"));
        assertEquals("token-42", token.get("token"));
    }

    /** Schedules the sync as the sign-in does, then runs it as the system would. */
    private Job.Result runSync(String card, String security) {
        PreferencesHelper prefs = new PreferencesHelper(app);
        prefs.setCardNumber(card);
        prefs.setSecurityNumber(security);
        SyncJobImmediate.runJobImmediately();
        int jobId = JobManager.instance().getAllJobRequestsForTag(SyncJobImmediate.TAG).iterator().next().getJobId();
        Service service = Robolectric.setupService(PlatformAlarmService.class);
        JobProxy.Common common = new JobProxy.Common(service, new JobCat("test"), jobId);
        JobRequest request = common.getPendingRequest(true, true);
        return common.executeJobRequest(request, null);
    }

    @Test
    public void syncClearsInactiveMemberAndKeepsActiveOne() {
        PreferencesHelper prefs = new PreferencesHelper(app);
        assertEquals(Job.Result.SUCCESS, runSync("1001", "1234"));
        assertEquals("1001", prefs.getCardNumber());

        assertEquals(Job.Result.SUCCESS, runSync("1002", "5678"));
        assertNull(prefs.getCardNumber());
        assertNull(prefs.getSecurityNumber());

        server.stop();
        assertEquals(Job.Result.RESCHEDULE, runSync("1001", "1234"));
        assertEquals("1001", prefs.getCardNumber());
    }
}
