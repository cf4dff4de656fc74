package com.cynoro.cynoro2.ui.quiz;

/**
 * One quiz question with its four answers; ans1 is the correct one.
 */
public class SingleQuestionModel {

    private final String question;
    private final String ans1;
    private final String ans2;
    private final String ans3;
    private final String ans4;

    public SingleQuestionModel(String question, String ans1, String ans2, String ans3, String ans4) {
        this.question = question;
        this.ans1 = ans1;
        this.ans2 = ans2;
        this.ans3 = ans3;
        this.ans4 = ans4;
    }

    public String getQuestion() {
        return question;
    }

    public String getAns1() {
        return ans1;
    }

    public String getAns2() {
        return ans2;
    }

    public String getAns3() {
        return ans3;
    }

    public String getAns4() {
        return ans4;
    }
}
