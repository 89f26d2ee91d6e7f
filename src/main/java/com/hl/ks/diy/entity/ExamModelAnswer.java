/*
 * Plain holder of three strings tied to a question by questionId; all start null and the setters
 * accept null, so readers must check each.
 */
package com.hl.ks.diy.entity;

public final class ExamModelAnswer  {
    private String key;
    private String questionId;
    private String value;

    public final String getKey() {
        return this.key;
    }

    public final String getQuestionId() {
        return this.questionId;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
