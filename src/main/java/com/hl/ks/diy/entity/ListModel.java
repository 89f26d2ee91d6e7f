/*
 * Plain holder of content text, an image string, a title and an int type for one list entry;
 * strings default to null and type to 0, with no checks in any setter.
 */
package com.hl.ks.diy.entity;

public final class ListModel {

    private String content;
    private String img;

    private int type;
    private String title;

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getImg() {
        return this.img;
    }

    public final void setImg(String img) {
        this.img = img;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
