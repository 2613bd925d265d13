/*
 * Holds one question, made of an id, asker name, text, time and an int icon, together with a list
 * of answerBean entries that each carry an answerer name, the answer text and a time. No field is
 * checked, so nulls and empty strings are stored as given.
 */
package com.ixvalia.policepartybuilding.newusingadd;

import java.util.List;

/**
 * 自定义数据集合对象
 * Plain holder for one question and its answers. Only the constructor and setters write the
 * fields.
 */
public class RequestDatasBean {
    private String questionId;
    private String personName;
    private String questionContent;
    private String questionTime;
    private int personIcon;
    /**
     * The list is kept by reference, not copied, so changes the caller makes to it later show up
     * here.
     */
    private List<answerBean> answers;

    /**
     * Fields are set in parameter order: id, name, content, time, icon, answers.
     */
    public RequestDatasBean(String questionId, String personName,
                            String questionContent, String questionTime, int personIcon, List<answerBean> answers) {
        this.questionId = questionId;
        this.personName = personName;
        this.questionContent = questionContent;
        this.questionTime = questionTime;
        this.personIcon = personIcon;
        this.answers = answers;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getQuestionTime() {
        return questionTime;
    }

    public void setQuestionTime(String questionTime) {
        this.questionTime = questionTime;
    }

    public int getPersonIcon() {
        return personIcon;
    }

    public void setPersonIcon(int personIcon) {
        this.personIcon = personIcon;
    }

    public List<answerBean> getAnswers() {
        return answers;
    }

    /**
     * Replaces the reference outright; passing null leaves getAnswers returning null.
     */
    public void setAnswers(List<answerBean> answers) {
        this.answers = answers;
    }

    /**
     * A static nested class, so it is built without a RequestDatasBean instance, as new
     * RequestDatasBean.answerBean(name, answer, time).
     */
    public static class answerBean {
        private String psersonName;
        private String personAnswer;
        private String answerTime;

        /**
         * The three strings are stored unchecked in order: answerer name, answer text, answer
         * time.
         */
        public answerBean(String psersonName, String personAnswer, String answerTime) {
            this.psersonName = psersonName;
            this.personAnswer = personAnswer;
            this.answerTime = answerTime;
        }

        public String getPsersonName() {
            return psersonName;
        }

        public void setPsersonName(String psersonName) {
            this.psersonName = psersonName;
        }

        public String getPersonAnswer() {
            return personAnswer;
        }

        public void setPersonAnswer(String personAnswer) {
            this.personAnswer = personAnswer;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(String answerTime) {
            this.answerTime = answerTime;
        }
    }
}
