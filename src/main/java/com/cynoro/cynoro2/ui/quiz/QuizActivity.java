/*
 * Runs a timed multiple-choice quiz from a JSON array of questions passed in the "qs" extra, in
 * which each question's ans1 is its correct answer. onCreate parses and shuffles the questions,
 * wires the four answer buttons and starts the Chronometer. setupBtnText rotates each question's
 * answers so that ans1 lands on the randomly chosen button ansIndex. btnAction scores a click
 * against ansIndex, flashes the button and, 500 ms later, advances qNumb and calls setupBtnText
 * again. Once qNumb passes the last question, setupBtnText stops the timer and shows the score and
 * time.
 */
package com.cynoro.cynoro2.ui.quiz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import com.cynoro.cynoro2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizActivity extends AppCompatActivity {

    /**
     * Chronometer state shared by startCount, stopCount and resetCount: pauseOffset holds the
     * milliseconds already elapsed when the timer is stopped.
     */
    boolean isRunning = false;
    long pauseOffset = 0;

    TextView title, counter;
    Button ans1, ans2, ans3, ans4;

    /**
     * Question order after the shuffle in onCreate; qNumb indexes into it.
     */
    List<SingleQuestionModel> qList = new ArrayList<>();

    /**
     * qNumb is the zero-based index of the current question, ansIndex (1 to 4) is the button
     * showing the correct answer, and correctAns counts correct clicks.
     */
    int qNumb = 0;
    int ansIndex = 0;
    int correctAns = 0;

    private Chronometer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        // get passed intent extras
        Bundle extras = getIntent().getExtras();

        // Without extras qList stays empty.
        if (extras != null) {
            String qS = extras.getString("qs");
            JSONArray myJsonQArray = new JSONArray();
            try {
                // Each element must carry the keys "q" and "ans1" to "ans4", as written by
                // QuizRulesActivity.myQList.
                myJsonQArray = new JSONArray(qS);

                for (int i = 0; i < myJsonQArray.length(); i++) {
                    JSONObject jsonObject = myJsonQArray.getJSONObject(i);

                    qList.add(new SingleQuestionModel(jsonObject.getString("q"),
                            jsonObject.getString("ans1"),
                            jsonObject.getString("ans2"),
                            jsonObject.getString("ans3"),
                            jsonObject.getString("ans4")));
                }

            } catch (Exception e) {
                // Questions parsed before a malformed element stay in qList; the rest are dropped.
                e.printStackTrace();
            }

            // shuffle questions
            Collections.shuffle(qList);
        }
        // finish() only requests closing; it does not return from onCreate.
        if (qList.isEmpty()) {
            finish();
        }

        timer = findViewById(R.id.timer);
        title = findViewById(R.id.question);
        counter = findViewById(R.id.textCounter);

        ans1 = findViewById(R.id.ans1);
        ans2 = findViewById(R.id.ans2);
        ans3 = findViewById(R.id.ans3);
        ans4 = findViewById(R.id.ans4);

        // Each listener passes its fixed button position, 1 to 4, which btnAction compares with
        // ansIndex.
        ans1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAction(v, 1);
            }
        });

        ans2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAction(v, 2);
            }
        });

        ans3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAction(v, 3);
            }
        });

        ans4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAction(v, 4);
            }
        });

        // ansIndex is the random button position (1-4) of the correct answer
        ansIndex = random();
        // qNumb is still 0 here, so this shows the first question.
        setupBtnText(ansIndex);

        // Reset before start so the chronometer begins at 00:00 with no carried-over offset.
        resetCount();
        startCount();

    }


    /**
     * Scores one click by position: the answer is correct only if answerIndex equals ansIndex,
     * because setupBtnText put ans1 on that button.
     */
    void btnAction(final View v, int answerIndex) {
        //store background so it can be restored after the color change
        final Drawable backgroundView = v.getBackground();

        // because btn become clickable in delayet handler
        ans1.setClickable(false);
        // All four buttons stay unclickable during the 500 ms delay, so a second click cannot
        // score twice or advance qNumb twice.
        ans2.setClickable(false);
        ans3.setClickable(false);
        ans4.setClickable(false);

        //check if click is correct - if true change color to green if not to red
        if (answerIndex == ansIndex) {
            correctAns++;
            v.setBackgroundColor(Color.GREEN);
        } else {
            v.setBackgroundColor(Color.RED);
        }

        //wait half a second before change answerList and make it click-able again
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advance first, so setupBtnText sees the next question or detects the end of the
                // list.
                qNumb++;
                ansIndex = random();
                setupBtnText(ansIndex);

                ans1.setClickable(true);
                ans2.setClickable(true);
                ans3.setClickable(true);
                ans4.setClickable(true);
                // setBackground exists only from API 16; older versions use setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    v.setBackground(backgroundView);
                } else {
                    v.setBackgroundDrawable(backgroundView);
                }
            }
        }, 500);


    }

    /**
     * Shows question qNumb, or the result dialog once qNumb has moved past the last question.
     */
    void setupBtnText(int answerIndex) {

        // cuz int qNum starting at 0
        int nextQuestion = qNumb + 1;

        // For example, with 20 questions, qNumb 20 gives nextQuestion 21, which is over 20, so the
        // quiz ends.
        if (nextQuestion > qList.size()) {
            stopCount();
            long elapsedMillis = SystemClock.elapsedRealtime() - timer.getBase();
            // Formatting in UTC makes Date(elapsedMillis) read as a pure duration, e.g. 83000 ms
            // gives "01:23".
            SimpleDateFormat format = new SimpleDateFormat("mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = new Date(elapsedMillis);
            // show results then finish activity
            new AlertDialog.Builder(QuizActivity.this)
                    .setTitle("Result")
                    .setMessage("Correct answers " + correctAns + " of " + qList.size() + " in time: " + format.format(date))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            QuizActivity.this.finish();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        } else {
            counter.setText("Q " + nextQuestion + " OF " + qList.size());
            title.setText(qList.get(qNumb).getQuestion());

            // Answers are rotated so that ans1 lands on button answerIndex, e.g. for 3: ans3=ans1,
            // ans4=ans2, ans1=ans3, ans2=ans4.
            switch (answerIndex) {
                case 1:
                    ans1.setText(qList.get(qNumb).getAns1());
                    ans2.setText(qList.get(qNumb).getAns2());
                    ans3.setText(qList.get(qNumb).getAns3());
                    ans4.setText(qList.get(qNumb).getAns4());
                    break;
                case 2:
                    ans2.setText(qList.get(qNumb).getAns1());
                    ans3.setText(qList.get(qNumb).getAns2());
                    ans4.setText(qList.get(qNumb).getAns3());
                    ans1.setText(qList.get(qNumb).getAns4());

                    break;
                case 3:
                    ans3.setText(qList.get(qNumb).getAns1());
                    ans4.setText(qList.get(qNumb).getAns2());
                    ans1.setText(qList.get(qNumb).getAns3());
                    ans2.setText(qList.get(qNumb).getAns4());

                    break;
                case 4:
                    ans4.setText(qList.get(qNumb).getAns1());
                    ans1.setText(qList.get(qNumb).getAns2());
                    ans2.setText(qList.get(qNumb).getAns3());
                    ans3.setText(qList.get(qNumb).getAns4());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shuffling 1 to 4 and taking the first element picks each button position with equal chance.
     */
    int random() {
        List<Integer> list = new ArrayList<Integer>();
        list.add(1);
        list.add(2);
        list.add(3);
        list.add(4);
        Collections.shuffle(list);
        return list.get(0);
    }


    /**
     * Setting the base to now minus pauseOffset makes a restarted chronometer continue from the
     * stopped time; isRunning prevents a second start from moving the base.
     */
    private void startCount() {
        if (!isRunning) {
            timer.setBase(SystemClock.elapsedRealtime() - pauseOffset);
            timer.start();
            isRunning = true;
        }
    }


    /**
     * Records the elapsed time in pauseOffset so startCount can resume from it.
     */
    private void stopCount() {
        if (isRunning) {
            timer.stop();
            pauseOffset = SystemClock.elapsedRealtime() - timer.getBase();
            isRunning = false;
        }
    }


    /**
     * Zeroes the offset and moves the base to now, so the display shows 00:00.
     */
    private void resetCount() {
        pauseOffset = 0;
        timer.setBase(SystemClock.elapsedRealtime());
    }

}
