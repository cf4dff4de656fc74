package com.cynoro.cynoro2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.cynoro.cynoro2.ui.quiz.QuizActivity;
import com.cynoro.cynoro2.ui.quiz.QuizRulesActivity;

import java.time.Duration;
import java.util.TimeZone;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Test
    public void roundOfTwentyIsScoredAndTimed() throws Exception {
        QuizRulesActivity rules = Robolectric.buildActivity(QuizRulesActivity.class).setup().get();
        rules.findViewById(R.id.playImageVIew).performClick();
        Intent round = shadowOf(rules).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), round.getComponent().getClassName());
        assertEquals(20, new JSONArray(round.getStringExtra("qs")).length());

        // a zone half an hour off a whole hour must not show in the elapsed time
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            playRound(round);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private void playRound(Intent round) {
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, round).setup().get();
        int[] buttons = {R.id.ans1, R.id.ans2, R.id.ans3, R.id.ans4};
        for (int n = 1; n <= 20; n++) {
            assertEquals("Q " + n + " OF 20", ((TextView) quiz.findViewById(R.id.textCounter)).getText().toString());
            // "( a * b = ? )"
            String[] q = ((TextView) quiz.findViewById(R.id.question)).getText().toString().split(" ");
            String product = String.valueOf(Integer.parseInt(q[1]) * Integer.parseInt(q[3]));
            for (int id : buttons) {
                Button button = quiz.findViewById(id);
                // the first question is answered wrongly, every other one rightly
                if (button.getText().toString().equals(product) != (n == 1)) {
                    button.performClick();
                    break;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }

        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(result).getMessage().toString();
        assertTrue(message, message.matches("Correct answers 19 of 20 in time: 00:1\\d"));
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(quiz.isFinishing());
    }
}
