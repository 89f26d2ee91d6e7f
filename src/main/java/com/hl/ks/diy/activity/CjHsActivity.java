/*
 * Two-level chapter browser over the nursing tables. The list starts at the root (chapter id "0");
 * a tap on a root row stores that row's chapter id and reloads its children, and a tap on a child
 * row opens ExamActivity with the row as JSON. Each load runs on a new thread through
 * LoadChaptersTask, which snapshots currentChapterId and posts the result back to the UI thread.
 * The back-list button and system back both return to the root, and three buttons start
 * ExamActivity with fixed TYPE codes.
 */
package com.hl.ks.diy.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.ks.diy.R;
import com.hl.ks.diy.ViewIds;
import com.hl.ks.diy.adapter.ContentAdapter;
import com.hl.ks.diy.db.QuestionDatabase;
import com.hl.ks.diy.entity.HLContent;
import com.hl.ks.diy.ui.BaseListActivity;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CjHsActivity extends BaseListActivity {

    private HashMap viewCache;

    /**
     * Chapter whose children are listed; "0" marks the root level and is the value every root
     * check compares against.
     */
    private String currentChapterId = "0";
    /**
     * Single adapter reused at both levels; its list is replaced on each finished load.
     */
    private final ContentAdapter adapter = new ContentAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hlky;
    }

    public View findCachedView(int index) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View result = (View) this.viewCache.get(index);
        if (result == null) {
            result = this.findViewById(index);
            this.viewCache.put(index, result);
        }
        return result;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topbar)).setTitle("初级护士");
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CjHsActivity.this.onBackPressed();
            }
        });
        this.adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                HLContent content = getAdapter(CjHsActivity.this).getItem(position);
                // At the root a tap descends: the back button is shown first, then the id is
                // switched before the reload so the new task snapshots the child id.
                if (Intrinsics.areEqual(currentChapterId, "0")) {
                    TextView backList = (TextView) findCachedView(ViewIds.iv_back_list);
                    backList.setVisibility(View.VISIBLE);
                    currentChapterId  = content.getChapterId();
                    refreshChapters(CjHsActivity.this);
                } else {
                    // Child rows launch ExamActivity with extras DATA (the row serialised by
                    // Gson), TYPE 10 and TYPE_TITLE 4; Anko builds the intent from these pairs.
                    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(CjHsActivity.this, ExamActivity.class, new Pair[]{TuplesKt.to("DATA", (new com.google.gson.Gson()).toJson(content)), TuplesKt.to("TYPE", 10), TuplesKt.to("TYPE_TITLE", 4)});
                }

            }
        });
        RecyclerView listView = (RecyclerView) this.findCachedView(ViewIds.iv_hl_ky_list_view);
        // A one-column grid, so rows lay out as a plain vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        listView.setAdapter(this.adapter);
        // Starts the root load; currentChapterId is still "0" here.
        loadChapters();
        bindClickListeners();
        bindContainer((FrameLayout) this.findCachedView(ViewIds.fl_container));
    }

    private void loadChapters() {
        // Kotlin thread(start = true, isDaemon = false, no class loader, no name, priority -1
        // meaning left unchanged) starts the task right away on a fresh thread, one per call.
        ThreadsKt.thread(true, false, null, null, -1, new LoadChaptersTask());
    }

    /**
     * 点击事件
     */
    private void bindClickListeners() {
        TextView backButton = (TextView) findCachedView(ViewIds.iv_back_list);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to "0" and reloading is the one way back to the root;
                // handleBackPressed reuses it by clicking this button.
                backButton.setVisibility(View.GONE);
                currentChapterId = "0";
                refreshChapters(CjHsActivity.this);
            }
        });

        QMUIAlphaImageButton mExamOneButton = (QMUIAlphaImageButton) findCachedView(ViewIds.btn_exam_one);
        mExamOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three exam buttons differ only in TYPE (11, 12, 15); DATA is null here,
                // unlike chapter taps.
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(CjHsActivity.this, ExamActivity.class, new Pair[]{TuplesKt.to("DATA", null), TuplesKt.to("TYPE", 11), TuplesKt.to("TYPE_TITLE", 4)});

            }
        });

        QMUIAlphaImageButton mExamTwoButton = (QMUIAlphaImageButton) findCachedView(ViewIds.btn_exam_two);
        mExamTwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(CjHsActivity.this, ExamActivity.class, new Pair[]{TuplesKt.to("DATA", null), TuplesKt.to("TYPE", 12), TuplesKt.to("TYPE_TITLE", 4)});

            }
        });

        QMUIAlphaImageButton mExamThreeButton = (QMUIAlphaImageButton) findCachedView(ViewIds.btn_exam_three);
        mExamThreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(CjHsActivity.this, ExamActivity.class, new Pair[]{TuplesKt.to("DATA", null), TuplesKt.to("TYPE", 15), TuplesKt.to("TYPE_TITLE", 4)});

            }
        });
    }

    @Override
    protected void handleBackPressed() {
        // At the root, back leaves the screen through the base handling; below it, back acts as
        // the back-list button and returns to the root instead of closing.
        if (Intrinsics.areEqual(this.currentChapterId, "0")) {
            super.handleBackPressed();
        } else {
            this.findCachedView(ViewIds.iv_back_list).performClick();
        }
    }

    /**
     * Static accessors over private state, used by the listeners and LoadChaptersTask.
     */
    public static final ContentAdapter getAdapter(CjHsActivity activity) {
        return activity.adapter;
    }

    public static final String getCurrentChapterId(CjHsActivity activity) {
        return activity.currentChapterId;
    }

    public static final void refreshChapters(CjHsActivity activity) {
        activity.loadChapters();
    }

    public static final void setCurrentChapterId(CjHsActivity activity, String chapterId) {
        activity.currentChapterId = chapterId;
    }

    private final class LoadChaptersTask extends Lambda<Unit> implements Function0<Unit> {

        /**
         * The chapter id current when this task was started.
         */
        private final String chapterId = getCurrentChapterId(CjHsActivity.this);

        LoadChaptersTask() {
            super(0);
        }

        public void loadData() {
            // Runs on the worker thread; queryContents reads the nursing chapter table for the
            // children of chapterId, which is "0" for the root list.
            ArrayList<HLContent> chapters = QuestionDatabase.queryContents("nursing_CHAPTER_TABNAME", chapterId, "nursing");
            runOnUiThread(new Runnable() {
               @Override
               public final void run() {
                   // A load that a later tap or back has replaced shows nothing.
                   if (!Intrinsics.areEqual(chapterId, getCurrentChapterId(CjHsActivity.this))) return;
                   // The flag is true only when a child list is shown.
                   getAdapter(CjHsActivity.this).setShowAddNext(!Intrinsics.areEqual(getCurrentChapterId(CjHsActivity.this), "0"));
                   getAdapter(CjHsActivity.this).setList(chapters);
               }
            });
        }

        @Override
        public Unit invoke() {
            this.loadData();
            return Unit.INSTANCE;
        }
    }

}
