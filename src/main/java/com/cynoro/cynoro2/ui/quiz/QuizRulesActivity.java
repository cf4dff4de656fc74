/*
 * Shows a rules screen whose play image starts QuizActivity with 20 multiplication questions.
 * myQList collects the ten questions from each of the nine generators, questions() and
 * questions2() to questions9(), which gives 90. It shuffles them, keeps the first
 * numberofQuestions and serialises them to a JSONArray string under the "qs" extra. Each generator
 * builds questions for one multiplier k and i from 1 to 10, with the correct product k*i in "ans1"
 * and three multiples of other numbers as distractors. QuizActivity relies on ans1 being correct
 * and on the key names "q" and "ans1" to "ans4".
 */
package com.cynoro.cynoro2.ui.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynoro.cynoro2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizRulesActivity extends AppCompatActivity {

    TextView title, rulesText;
    ImageView play;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_rules);

        title = findViewById(R.id.titleTV);
        rulesText = findViewById(R.id.instructTV);
        play = findViewById(R.id.playImageVIew);

        // Each tap builds and shuffles a new list, so every quiz gets a fresh random selection.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start
                Intent intent = new Intent(QuizRulesActivity.this, QuizActivity.class);
                // QuizActivity rebuilds the list from this string with new JSONArray, so the keys
                // written in myQList must match the ones it reads.
                intent.putExtra("qs", myQList(20).toString());
                startActivity(intent);
            }
        });

    }

    /**
     * Returns a JSONArray of numberofQuestions random questions; zero, negative or too-large
     * counts return all of them.
     */
    JSONArray myQList(int numberofQuestions) {
        JSONArray myQuestionsList = new JSONArray();
        List<SingleQuestionModel> questionsList = new ArrayList<>();

        // get all questions form methods;
        // 1 * 1 to 9 * 10

        try {
            // Each generator's JSON is turned back into SingleQuestionModel objects so all 90 can
            // be shuffled together in one list.
            JSONArray qs = questions();
            for (int i = 0; i < qs.length(); ++i) {
                JSONObject o = qs.getJSONObject(i);
                questionsList.add(new SingleQuestionModel(o.getString("q"), o.getString("ans1"), o.getString("ans2"), o.getString("ans3"), o.getString("ans4")));
            }
            qs = questions2();
            for (int i = 0; i < qs.length(); ++i) {
                JSONObject o = qs.getJSONObject(i);
                questionsList.add(new SingleQuestionModel(o.getString("q"), o.getString("ans1"), o.getString("ans2"), o.getString("ans3"), o.getString("ans4")));
            }
            qs = questions3();
            for (int i = 0; i < qs.length(); ++i) {
                JSONObject o = qs.getJSONObject(i);
                questionsList.add(new SingleQuestionModel(o.getString("q"), o.getString("ans1"), o.getString("ans2"), o.getString("ans3"), o.getString("ans4")));
            }
            qs = questions4();
            for (int i = 0; i < qs.length(); ++i) {
                JSONObject o = qs.getJSONObject(i);
                questionsList.add(new SingleQuestionModel(o.getString("q"), o.getString("ans1"), o.getString("ans2"), o.getString("ans3"), o.getString("ans4")));
            }
            qs = questions5();
            for (int i = 0; i < qs.length(); ++i) {
                JSONObject o = qs.getJSONObject(i);
                questionsList.add(new SingleQuestionModel(o.getString("q"), o.getString("ans1"), o.getString("ans2"), o.getString("ans3"), o.getString("ans4")));
            }
            qs = questions6();
            for (int i = 0; i < qs.length(); ++i) {
                JSONObject o = qs.getJSONObject(i);
                questionsList.add(new SingleQuestionModel(o.getString("q"), o.getString("ans1"), o.getString("ans2"), o.getString("ans3"), o.getString("ans4")));
            }
            qs = questions7();
            for (int i = 0; i < qs.length(); ++i) {
                JSONObject o = qs.getJSONObject(i);
                questionsList.add(new SingleQuestionModel(o.getString("q"), o.getString("ans1"), o.getString("ans2"), o.getString("ans3"), o.getString("ans4")));
            }
            qs = questions8();
            for (int i = 0; i < qs.length(); ++i) {
                JSONObject o = qs.getJSONObject(i);
                questionsList.add(new SingleQuestionModel(o.getString("q"), o.getString("ans1"), o.getString("ans2"), o.getString("ans3"), o.getString("ans4")));
            }
            qs = questions9();
            for (int i = 0; i < qs.length(); ++i) {
                JSONObject o = qs.getJSONObject(i);
                questionsList.add(new SingleQuestionModel(o.getString("q"), o.getString("ans1"), o.getString("ans2"), o.getString("ans3"), o.getString("ans4")));
            }


            // shuffle and limit list
            Collections.shuffle(questionsList);

            // For example, 0, -5 or 200 becomes 90, while 20 stays 20.
            if (numberofQuestions == 0 || numberofQuestions > questionsList.size() || numberofQuestions < 0)
                numberofQuestions = questionsList.size();
            // Copies each model back into a JSONObject with the same five keys, so ans1 stays the
            // correct answer.
            for (int i = 0; i < numberofQuestions; ++i) {
                JSONObject jo = new JSONObject();
                jo.put("q", questionsList.get(i).getQuestion());
                jo.put("ans1", questionsList.get(i).getAns1());
                jo.put("ans2", questionsList.get(i).getAns2());
                jo.put("ans3", questionsList.get(i).getAns3());
                jo.put("ans4", questionsList.get(i).getAns4());
                myQuestionsList.put(jo);
            }

        } catch (JSONException je) {
            je.printStackTrace();
        }


        return myQuestionsList;
    }

    /**
     * Table of 1: correct answer i with distractors 3i, 4i and 5i, e.g. i=7 gives "( 1 * 7 = ? )"
     * with "7", "21", "28", "35".
     */
    JSONArray questions() {

        JSONArray jsonArray = new JSONArray();
        try {
            // i runs from 1 to 10, giving ten questions; because i is at least 1 and the
            // multipliers differ, the four answer texts are always distinct, so exactly one button
            // matches.
            for (int i = 1; i < 11; i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("q", "( " + "1" + " * " + i + " = ? )");
                jsonObject.put("ans1", String.valueOf(1 * i));
                jsonObject.put("ans2", String.valueOf(3 * i));
                jsonObject.put("ans3", String.valueOf(4 * i));
                jsonObject.put("ans4", String.valueOf(5 * i));
                jsonArray.put(jsonObject);
            }
        } catch (JSONException je) {
            je.printStackTrace();

        }
        return jsonArray;
    }
    /**
     * Table of 2: correct answer 2i with distractors 3i, 4i and 5i, e.g. i=3 gives "6", "9", "12",
     * "15".
     */
    JSONArray questions2() {

        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 1; i < 11; i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("q", "( " + "2" + " * " + i + " = ? )");
                jsonObject.put("ans1", String.valueOf(2 * i));
                jsonObject.put("ans2", String.valueOf(3 * i));
                jsonObject.put("ans3", String.valueOf(4 * i));
                jsonObject.put("ans4", String.valueOf(5 * i));
                jsonArray.put(jsonObject);
            }
        } catch (JSONException je) {
            je.printStackTrace();

        }
        return jsonArray;
    }
    /**
     * Table of 3: correct answer 3i with distractors 2i, 4i and 5i, e.g. i=4 gives "( 3 * 4 = ? )"
     * with "12", "8", "16", "20".
     */
    JSONArray questions3() {

        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 1; i < 11; i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("q", "( " + "3" + " * " + i + " = ? )");
                jsonObject.put("ans1", String.valueOf(3 * i));
                jsonObject.put("ans2", String.valueOf(2 * i));
                jsonObject.put("ans3", String.valueOf(4 * i));
                jsonObject.put("ans4", String.valueOf(5 * i));
                jsonArray.put(jsonObject);
            }
        } catch (JSONException je) {
            je.printStackTrace();

        }
        return jsonArray;
    }
    /**
     * Table of 4: correct answer 4i with distractors 3i, 2i and 5i, e.g. i=5 gives "20", "15",
     * "10", "25".
     */
    JSONArray questions4() {

        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 1; i < 11; i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("q", "( " + "4" + " * " + i + " = ? )");
                jsonObject.put("ans1", String.valueOf(4 * i));
                jsonObject.put("ans2", String.valueOf(3 * i));
                jsonObject.put("ans3", String.valueOf(2 * i));
                jsonObject.put("ans4", String.valueOf(5 * i));
                jsonArray.put(jsonObject);
            }

        } catch (JSONException je) {
            je.printStackTrace();
        }
        return jsonArray;
    }
     /**
      * Table of 5: correct answer 5i with distractors 3i, 4i and 6i, e.g. i=2 gives "10", "6",
      * "8", "12".
      */
     JSONArray questions5() {

        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 1; i < 11; i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("q", "( " + "5" + " * " + i + " = ? )");
                jsonObject.put("ans1", String.valueOf(5 * i));
                jsonObject.put("ans2", String.valueOf(3 * i));
                jsonObject.put("ans3", String.valueOf(4 * i));
                jsonObject.put("ans4", String.valueOf(6 * i));
                jsonArray.put(jsonObject);
            }

        } catch (JSONException je) {
            je.printStackTrace();
        }
        return jsonArray;
    }
    /**
     * Table of 6: correct answer 6i with distractors 7i, 4i and 5i, e.g. i=6 gives "36", "42",
     * "24", "30".
     */
    JSONArray questions6() {

        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 1; i < 11; i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("q", "( " + "6" + " * " + i + " = ? )");
                jsonObject.put("ans1", String.valueOf(6 * i));
                jsonObject.put("ans2", String.valueOf(7 * i));
                jsonObject.put("ans3", String.valueOf(4 * i));
                jsonObject.put("ans4", String.valueOf(5 * i));
                jsonArray.put(jsonObject);
            }

        } catch (JSONException je) {
            je.printStackTrace();
        }
        return jsonArray;
    }
     /**
      * Table of 7: correct answer 7i with distractors 6i, 8i and 5i; the int 7 concatenates to the
      * same question text as the quoted digits in the other generators.
      */
     JSONArray questions7() {

        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 1; i < 11; i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("q", "( " + 7 + " * " + i + " = ? )");
                jsonObject.put("ans1", String.valueOf(7 * i));
                jsonObject.put("ans2", String.valueOf(6 * i));
                jsonObject.put("ans3", String.valueOf(8 * i));
                jsonObject.put("ans4", String.valueOf(5 * i));
                jsonArray.put(jsonObject);
            }

        } catch (JSONException je) {
            je.printStackTrace();
        }
        return jsonArray;
    }
     /**
      * Table of 8: correct answer 8i with distractors 5i, 9i and 6i, e.g. i=9 gives "72", "45",
      * "81", "54".
      */
     JSONArray questions8() {

        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 1; i < 11; i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("q", "( " + "8" + " * " + i + " = ? )");
                jsonObject.put("ans1", String.valueOf(8 * i));
                jsonObject.put("ans2", String.valueOf(5 * i));
                jsonObject.put("ans3", String.valueOf(9 * i));
                jsonObject.put("ans4", String.valueOf(6 * i));
                jsonArray.put(jsonObject);
            }

        } catch (JSONException je) {
            je.printStackTrace();
        }
        return jsonArray;
    }
     /**
      * Table of 9: correct answer 9i with distractors 8i, 7i and 6i, e.g. i=10 gives "( 9 * 10 = ?
      * )" with "90", "80", "70", "60".
      */
     JSONArray questions9() {

        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 1; i < 11; i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("q", "( " + "9" + " * " + i + " = ? )");
                jsonObject.put("ans1", String.valueOf(9 * i));
                jsonObject.put("ans2", String.valueOf(8 * i));
                jsonObject.put("ans3", String.valueOf(7 * i));
                jsonObject.put("ans4", String.valueOf(6 * i));
                jsonArray.put(jsonObject);
            }

        } catch (JSONException je) {
            je.printStackTrace();
        }
        return jsonArray;
    }

}
