package com.cynoro.cynoro2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynoro.cynoro2.ui.events_history.HistoryActivity;
import com.cynoro.cynoro2.ui.events_history.historyModel;
import com.cynoro.cynoro2.ui.login.LoginActivity;
import com.cynoro.cynoro2.util.PreferencesHelper;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest extends MembersServerTest {

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void listRemoveAndSignInAgain() throws Exception {
        PreferencesHelper prefs = new PreferencesHelper(app);
        JSONArray stored = new JSONArray();
        stored.put(new historyModel("1002", "5678", "", "", "Alpha", "", "", "", "", "").getJsonObj());
        stored.put(new historyModel("1002", "5678", "", "", "Beta", "", "", "", "", "").getJsonObj());
        stored.put(new historyModel("1001", "1234", "", "", "Gamma", "", "", "", "", "").getJsonObj());
        prefs.historyArray(stored.toString());

        final LoginActivity login = startLogin();
        ShadowActivity shadowLogin = shadowOf(login);
        shadowLogin.clickMenuItem(R.id.history);
        Intent open = shadowLogin.getNextStartedActivityForResult().intent;
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, open).setup().get();
        RecyclerView list = history.findViewById(R.id.list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
        assertEquals("Alpha", title(list, 0));
        assertEquals("Beta", title(list, 1));
        assertEquals("Gamma", title(list, 2));

        View delete = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete);
        delete.performClick();
        // a second tap on the row being removed removes nothing more
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Gamma", title(list, 1));
        JSONArray left = new JSONArray(prefs.historyArray());
        assertEquals(2, left.length());
        assertEquals("Gamma", left.getJSONObject(1).getString("companyName"));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.change).performClick();
        ShadowActivity shadowHistory = shadowOf(history);
        assertEquals(Activity.RESULT_OK, shadowHistory.getResultCode());
        shadowLogin.receiveResult(open, shadowHistory.getResultCode(), shadowHistory.getResultIntent());
        waitFor(() -> login.isFinishing());
        assertOpened(login, "home");
        assertEquals("1001", prefs.getCardNumber());
    }
}
