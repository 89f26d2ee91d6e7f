/*
 * Reuses ZyHsActivity's whole chapter flow, changing only the title, the TYPE_TITLE 5 passed to
 * exams and the snurse tables the chapters are read from.
 */
package com.hl.ks.diy.activity;

import com.hl.ks.diy.db.QuestionDatabase;
import com.hl.ks.diy.entity.HLContent;

import java.util.ArrayList;

/**
 * Two-level chapter list of 主管护师 (snurse tables, TYPE_TITLE 5).
 */
public final class ZgHsActivity extends ZyHsActivity {

    @Override
    protected String getScreenTitle() {
        return "主管护师";
    }

    @Override
    protected int getTypeTitle() {
        return 5;
    }

    @Override
    protected ArrayList<HLContent> queryChapters(String parentId) {
        return QuestionDatabase.queryContents("snurse_CHAPTER_TABNAME", parentId, "snurse");
    }
}
