/*
 * Two-level chapter browser over the "three" chapter table. The list starts at chapter id "0"; a
 * tap on a root row stores its chapter id and reloads that chapter's children, and a tap on a
 * child row opens ExamActivity with the row as JSON. The tab content area is hidden and no exam
 * buttons are wired. LoadChaptersTask queries on a new thread and applies results on the UI
 * thread, and the back-list button and system back both return to the root.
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

public final class HssJActivity extends BaseListActivity {

    private HashMap viewCache;

    /**
     * "0" marks the root; every level check compares against it.
     */
    private String currentChapterId = "0";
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
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topbar)).setTitle("护士三基");
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                HssJActivity.this.onBackPressed();
            }
        });
        // The tab content view of the shared activity_hlky layout is hidden on this screen.
        this.findCachedView(ViewIds.tl_top_content).setVisibility(View.GONE);
        this.adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                HLContent content = getAdapter(HssJActivity.this).getItem(position);
                // Root tap: show the back button, switch the id, then reload so the new task
                // snapshots the child id.
                if (Intrinsics.areEqual(currentChapterId, "0")) {
                    TextView backList = (TextView) findCachedView(ViewIds.iv_back_list);
                    backList.setVisibility(View.VISIBLE);
                    currentChapterId  = content.getChapterId();
                    refreshChapters(HssJActivity.this);
                } else {
                    // Child rows launch ExamActivity with DATA as the Gson JSON of the row, TYPE
                    // 10 and TYPE_TITLE 3.
                    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(HssJActivity.this, ExamActivity.class, new Pair[]{TuplesKt.to("DATA", (new com.google.gson.Gson()).toJson(content)), TuplesKt.to("TYPE", 10), TuplesKt.to("TYPE_TITLE", 3)});
                }

            }
        });
        RecyclerView listView = (RecyclerView) this.findCachedView(ViewIds.iv_hl_ky_list_view);
        // One-column grid: a plain vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        listView.setAdapter(this.adapter);
        loadChapters();
        bindClickListeners();
        bindContainer((FrameLayout) this.findCachedView(ViewIds.fl_container));
    }

    private void loadChapters() {
        // Kotlin thread helper: starts immediately on a new non-daemon thread, priority -1 leaves
        // the default priority, one thread per call.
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
                // The only path back to the root; handleBackPressed triggers it through
                // performClick.
                backButton.setVisibility(View.GONE);
                currentChapterId = "0";
                refreshChapters(HssJActivity.this);
            }
        });
    }

    @Override
    protected void handleBackPressed() {
        // At the root, back goes to the base handling; deeper, it returns to the root list.
        if (Intrinsics.areEqual(this.currentChapterId, "0")) {
            super.handleBackPressed();
        } else {
            this.findCachedView(ViewIds.iv_back_list).performClick();
        }
    }

    /**
     * Static accessors giving the listeners and LoadChaptersTask access to private state.
     */
    public static final ContentAdapter getAdapter(HssJActivity activity) {
        return activity.adapter;
    }

    public static final String getCurrentChapterId(HssJActivity activity) {
        return activity.currentChapterId;
    }

    public static final void refreshChapters(HssJActivity activity) {
        activity.loadChapters();
    }

    public static final void setCurrentChapterId(HssJActivity activity, String chapterId) {
        activity.currentChapterId = chapterId;
    }

    private final class LoadChaptersTask extends Lambda<Unit> implements Function0<Unit> {

        /**
         * The chapter id current when this task was started.
         */
        private final String chapterId = getCurrentChapterId(HssJActivity.this);

        /**
         * Built on the UI thread inside loadChapters, so the chapterId field is captured before
         * the worker thread starts.
         */
        LoadChaptersTask() {
            super(0);
        }

        public void loadData() {
            // Worker-thread query of the "three" chapter table for the children of chapterId; for
            // the root this is "0".
            ArrayList<HLContent> chapters = QuestionDatabase.queryContents("three_CHAPTER_TABNAME", chapterId, "three");
            runOnUiThread(new Runnable() {
               @Override
               public final void run() {
                   // A load that a later tap or back has replaced shows nothing.
                   if (!Intrinsics.areEqual(chapterId, getCurrentChapterId(HssJActivity.this))) return;
                   // True only when a child list is shown.
                   getAdapter(HssJActivity.this).setShowAddNext(!Intrinsics.areEqual(getCurrentChapterId(HssJActivity.this), "0"));
                   getAdapter(HssJActivity.this).setList(chapters);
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
