/*
 * Mutable record for a single exam question together with the user's answer and counters; nothing
 * in it validates or links its fields, so callers set each one.
 */
package com.hl.ks.diy.entity;

import kotlin.jvm.internal.Intrinsics;

public final class ExamModel {
    private String analysis;
    private String idS;
    /**
     * Starts at 1 rather than 0, unlike the other int fields.
     */
    private int level = 1;
    /**
     * Starts empty and setMyAnswer throws on null, so readers can use it without a null check; the
     * other String fields default to null.
     */
    private String myAnswer = "";
    /**
     * practiceTimes, type and wrong default to 0 and accept any int, including negatives.
     */
    private int practiceTimes;
    private String selection;
    private String title;
    private int type;
    private int wrong;

    public final String getAnalysis() {
        return this.analysis;
    }

    public final void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public final String getIdS() {
        return this.idS;
    }

    public final void setIdS(String idS) {
        this.idS = idS;
    }

    public final int getLevel() {
        return this.level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final String getMyAnswer() {
        return this.myAnswer;
    }

    public final void setMyAnswer(String myAnswer) {
        // Kotlin runtime null check that throws before the field is assigned, leaving the old
        // value in place.
        Intrinsics.checkNotNullParameter(myAnswer, "<set-?>");
        this.myAnswer = myAnswer;
    }

    public final int getPracticeTimes() {
        return this.practiceTimes;
    }

    public final void setPracticeTimes(int practiceTimes) {
        this.practiceTimes = practiceTimes;
    }

    public final String getSelection() {
        return this.selection;
    }

    public final void setSelection(String selection) {
        this.selection = selection;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getWrong() {
        return this.wrong;
    }

    public final void setWrong(int wrong) {
        this.wrong = wrong;
    }

    /**
     * answer and favorite are declared after the other accessors, which has no effect on
     * behaviour; favorite defaults to 0.
     */
    private String answer;

    private int favorite;

    public final int getFavorite() {
        return this.favorite;
    }

    public final void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public final String getAnswer() {
        return this.answer;
    }

    public final void setAnswer(String answer) {
        this.answer = answer;
    }
}
