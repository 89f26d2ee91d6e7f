/*
 * Mutable record of one question row with its answer options, chapter placement, media and
 * explanation text. Every field is a String except answerList and the ints collection and error,
 * and none is checked or derived from another, so the object only reflects what callers set.
 * Fields are declared in several blocks between accessors; declaration order has no effect on
 * behaviour.
 */
package com.hl.ks.diy.entity;

import java.util.ArrayList;

public final class ExamModels {
    private String chapterId;
    private String syllabus;
    private String year;
    private String unit;
    private String materialsId;
    /**
     * Text here, whereas ExamModel keeps type as an int, so moving values between the two needs a
     * parse or String.valueOf.
     */
    private String type;
    /**
     * The getters keep the is prefix while the setters drop it: isHighTest pairs with setHighTest,
     * isCase with setCase, isDel with setDel. The values are Strings, not booleans, so any test of
     * them is a string comparison by the caller.
     */
    private String isHighTest;
    private String questionId;
    /**
     * Null until setAnswerList runs; an empty list and a missing list are different states to
     * callers.
     */
    private ArrayList<ExamModelAnswer> answerList;
    private String sqlTable;
    private String questionType;
    /**
     * number, numberNumber, score, year and sNum hold digits as text, so ordering by them is
     * lexical: "10" sorts before "9" unless parsed first.
     */
    private String number;
    private String numberNumber;
    private String title;
    private String answer;
    private String explain;
    private String difficulty;

    public final ArrayList<ExamModelAnswer> getAnswerList() {
        return this.answerList;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list, or to the one
     * returned by getAnswerList, show up here.
     */
    public final void setAnswerList(ArrayList<ExamModelAnswer> answerList) {
        this.answerList = answerList;
    }

    public final String getAnswer() {
        return this.answer;
    }

    public final void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * blanksAnswer is separate from answer and inputAnswer; setting one leaves the others
     * unchanged.
     */
    public final String getBlanksAnswer() {
        return this.blanksAnswer;
    }

    public final void setBlanksAnswer(String blanksAnswer) {
        this.blanksAnswer = blanksAnswer;
    }

    private String blanksAnswer;
    /**
     * collection and error are the only int fields and default to 0; their setters accept any
     * value.
     */
    private int collection;
    private String dbType;
    private int error;
    private String explainImg;
    /**
     * explain, explainn and explainImg are three independent fields with their own accessors; none
     * falls back to another when null.
     */
    private String explainn;
    private String inputAnswer;
    private String isCase;
    private String isDel;
    private String mediaId;
    private String mediaImg;

    /**
     * The chapterDisorder fields form a set parallel to chapterId, chapterTitle, chapterParentId
     * and chapterParentTitle; neither set is copied into or checked against the other.
     */
    public final String getChapterDisorderId() {
        return this.chapterDisorderId;
    }

    public final void setChapterDisorderId(String chapterDisorderId) {
        this.chapterDisorderId = chapterDisorderId;
    }

    public final String getChapterDisorderParentId() {
        return this.chapterDisorderParentId;
    }

    public final void setChapterDisorderParentId(String chapterDisorderParentId) {
        this.chapterDisorderParentId = chapterDisorderParentId;
    }

    public final String getChapterDisorderParentTitle() {
        return this.chapterDisorderParentTitle;
    }

    public final void setChapterDisorderParentTitle(String chapterDisorderParentTitle) {
        this.chapterDisorderParentTitle = chapterDisorderParentTitle;
    }

    public final String getChapterDisorderTitle() {
        return this.chapterDisorderTitle;
    }

    public final void setChapterDisorderTitle(String chapterDisorderTitle) {
        this.chapterDisorderTitle = chapterDisorderTitle;
    }

    private String chapterDisorderId;
    private String chapterDisorderParentId;
    private String chapterDisorderParentTitle;
    private String chapterDisorderTitle;
    private String mediaUrl;
    private String score;
    private String source;
    private String sNum;
    /**
     * recovery, restore and restoren are independent strings; nothing here compares or syncs them.
     */
    private String recovery;
    private String restore;
    private String restoren;
    private String titleImg;
    private String chapterTitle;
    private String chapterParentId;
    private String chapterParentTitle;

    public final String getChapterTitle() {
        return this.chapterTitle;
    }

    public final void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public final String getChapterParentId() {
        return this.chapterParentId;
    }

    public final void setChapterParentId(String chapterParentId) {
        this.chapterParentId = chapterParentId;
    }

    public final String getChapterParentTitle() {
        return this.chapterParentTitle;
    }

    public final void setChapterParentTitle(String chapterParentTitle) {
        this.chapterParentTitle = chapterParentTitle;
    }

    public final String getChapterId() {
        return this.chapterId;
    }

    public final void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public final String getSyllabus() {
        return this.syllabus;
    }

    public final void setSyllabus(String syllabus) {
        this.syllabus = syllabus;
    }

    public final String getYear() {
        return this.year;
    }

    public final void setYear(String year) {
        this.year = year;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    public final String getMaterialsId() {
        return this.materialsId;
    }

    public final void setMaterialsId(String materialsId) {
        this.materialsId = materialsId;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the raw String, possibly null, even though the name reads like a boolean test.
     */
    public final String isHighTest() {
        return this.isHighTest;
    }

    public final void setHighTest(String isHighTest) {
        this.isHighTest = isHighTest;
    }

    public final String getQuestionId() {
        return this.questionId;
    }

    public final void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * sqlTable and dbType are stored as given; nothing in this class checks or uses them.
     */
    public final String getSqlTable() {
        return this.sqlTable;
    }

    public final void setSqlTable(String sqlTable) {
        this.sqlTable = sqlTable;
    }

    public final String getQuestionType() {
        return this.questionType;
    }

    public final void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public final String getNumber() {
        return this.number;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public final String getNumberNumber() {
        return this.numberNumber;
    }

    public final void setNumberNumber(String numberNumber) {
        this.numberNumber = numberNumber;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDifficulty() {
        return this.difficulty;
    }

    public final void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public final String getDbType() {
        return this.dbType;
    }

    public final void setDbType(String dbType) {
        this.dbType = dbType;
    }

    public final String getExplain() {
        return this.explain;
    }

    public final void setExplain(String explain) {
        this.explain = explain;
    }

    public final String getInputAnswer() {
        return this.inputAnswer;
    }

    public final void setInputAnswer(String inputAnswer) {
        this.inputAnswer = inputAnswer;
    }

    public final String isCase() {
        return this.isCase;
    }

    public final void setCase(String isCase) {
        this.isCase = isCase;
    }

    public final String isDel() {
        return this.isDel;
    }

    public final void setDel(String isDel) {
        this.isDel = isDel;
    }

    public final String getMediaId() {
        return this.mediaId;
    }

    public final void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * mediaId, mediaUrl and mediaImg are set separately, so a non-null mediaId does not imply the
     * other two are filled.
     */
    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public final String getMediaImg() {
        return this.mediaImg;
    }

    public final void setMediaImg(String mediaImg) {
        this.mediaImg = mediaImg;
    }

    public final String getScore() {
        return this.score;
    }

    public final void setScore(String score) {
        this.score = score;
    }

    public final String getSource() {
        return this.source;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final String getSNum() {
        return this.sNum;
    }

    public final void setSNum(String sNum) {
        this.sNum = sNum;
    }

    public final String getExplainn() {
        return this.explainn;
    }

    public final void setExplainn(String explainn) {
        this.explainn = explainn;
    }

    public final String getExplainImg() {
        return this.explainImg;
    }

    public final void setExplainImg(String explainImg) {
        this.explainImg = explainImg;
    }

    public final int getCollection() {
        return this.collection;
    }

    public final void setCollection(int collection) {
        this.collection = collection;
    }

    /**
     * Returns the stored int as is; it is not computed from the answer fields.
     */
    public final int getError() {
        return this.error;
    }

    public final void setError(int error) {
        this.error = error;
    }

    public final String getRecovery() {
        return this.recovery;
    }

    public final void setRecovery(String recovery) {
        this.recovery = recovery;
    }

    public final String getRestore() {
        return this.restore;
    }

    public final void setRestore(String restore) {
        this.restore = restore;
    }

    public final String getRestoren() {
        return this.restoren;
    }

    public final void setRestoren(String restoren) {
        this.restoren = restoren;
    }

    /**
     * titleImg is kept apart from title; either, both or neither may be set.
     */
    public final String getTitleImg() {
        return this.titleImg;
    }

    public final void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }
}
