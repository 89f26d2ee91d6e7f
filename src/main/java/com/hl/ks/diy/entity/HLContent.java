/*
 * Mutable record of one chapter-like entry with its own id, parent id, title and sort key; fields
 * are only stored and returned, with no checks except on chapterId.
 */
package com.hl.ks.diy.entity;

import kotlin.jvm.internal.Intrinsics;

public final class HLContent {
    private String chapterType;
    /**
     * Starts empty and setChapterId throws on null, so this is the one String field here that is
     * never null; the rest default to null.
     */
    private String chapterId = "";
    private String ctime;
    private String unit;
    private String year;
    private String title;
    private String type;
    private String parentId;
    private String isDel;

    public final String getChapterType() {
        return this.chapterType;
    }

    public final void setChapterType(String chapterType) {
        this.chapterType = chapterType;
    }

    public final String getChapterId() {
        return this.chapterId;
    }

    public final void setChapterId(String chapterId) {
        Intrinsics.checkNotNullParameter(chapterId, "<set-?>");
        this.chapterId = chapterId;
    }

    public final String getCtime() {
        return this.ctime;
    }

    public final void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    public final String getYear() {
        return this.year;
    }

    public final void setYear(String year) {
        this.year = year;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getParentId() {
        return this.parentId;
    }

    public final void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Returns the String field, not a boolean, and its setter is setDel without the is prefix.
     */
    public final String isDel() {
        return this.isDel;
    }

    public final void setDel(String isDel) {
        this.isDel = isDel;
    }

    /**
     * Text, so sorting entries by it compares lexically: "10" comes before "2" unless the caller
     * parses it to a number first.
     */
    private String sort;

    public final String getSort() {
        return this.sort;
    }

    public final void setSort(String sort) {
        this.sort = sort;
    }

}
