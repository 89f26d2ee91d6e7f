/*
 * Two-level chapter browser in which depth is an index into levelKeys: level 0 lists the root
 * rows, and a tap on root row n sets level n+1, whose key selects the chapters queried next.
 * Child-row taps open ExamActivity with the row as JSON, and three buttons open it with fixed TYPE
 * codes. The back-list button and system back both reset to level 0. LoadLevelTask runs each query
 * on a new thread and posts results to the UI thread only if the level has not changed meanwhile.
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
import kotlin.collections.CollectionsKt;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HlKyActivity extends BaseListActivity {

    private HashMap viewCache;

    /**
     * 护理考研章节Adapter*/
    private final ContentAdapter adapter = new ContentAdapter();

    /**
     * Query key per level: index 0 is the root and indexes 1 to 4 back the first four root rows,
     * so a tap on row 2 sets level 3 and queries with "134".
     */
    private final ArrayList<String> levelKeys = CollectionsKt.arrayListOf(new String[]{"0", "100", "118", "134", "192"});

    /**
     * Index into levelKeys; 0 is the root, and every root-or-child check compares against it.
     */
    private int currentLevel = 0;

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
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topbar)).setTitle("护理考研");
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                HlKyActivity.this.onBackPressed();
            }
        });
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                TextView backList = (TextView) findCachedView(ViewIds.iv_back_list);
                backList.setVisibility(View.VISIBLE);
                // At the root the row position becomes the level, shifted by one because index 0
                // is the root key; the level is set before loadData so the new task captures it.
                if (currentLevel == 0) {
                    currentLevel = position + 1;
                    loadData();
                }else{
                    // Child rows launch ExamActivity with DATA as the Gson JSON of the tapped row,
                    // TYPE 10 and TYPE_TITLE 1; every launch from this screen passes TYPE_TITLE 1.
                    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(HlKyActivity.this, ExamActivity.class, new Pair[]{TuplesKt.to("DATA", (new com.google.gson.Gson()).toJson(getAdapter(HlKyActivity.this).getItem(position))), TuplesKt.to("TYPE", 10), TuplesKt.to("TYPE_TITLE", 1)});
                }
            }
        });
        RecyclerView listView = (RecyclerView) this.findCachedView(ViewIds.iv_hl_ky_list_view);
        // One-column grid, so rows behave as a vertical list.
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        listView.setAdapter(this.adapter);
        loadData();
        bindClickListeners();
        bindContainer((FrameLayout) this.findCachedView(ViewIds.fl_container));
    }

    private void loadData() {
        // Starts the task at once on a new non-daemon thread; priority -1 leaves the default
        // priority unchanged, and each call makes its own thread.
        ThreadsKt.thread(true, false, null, null, -1, new LoadLevelTask());
    }

    /**
     * 点击事件
     */
    private void bindClickListeners() {
        TextView backButton = (TextView) findCachedView(ViewIds.iv_back_list);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backButton.setVisibility(View.GONE);
                // Back to level 0 and its key "0", then reload; handleBackPressed reaches this
                // through performClick.
                currentLevel = 0;
                loadData();
            }
        });

        QMUIAlphaImageButton mExamOneButton = (QMUIAlphaImageButton) findCachedView(ViewIds.btn_exam_one);
        mExamOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exam buttons send DATA null with TYPE 11, 12 or 15.
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(HlKyActivity.this, ExamActivity.class, new Pair[]{TuplesKt.to("DATA", null), TuplesKt.to("TYPE", 11), TuplesKt.to("TYPE_TITLE", 1)});

            }
        });

        QMUIAlphaImageButton mExamTwoButton = (QMUIAlphaImageButton) findCachedView(ViewIds.btn_exam_two);
        mExamTwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(HlKyActivity.this, ExamActivity.class, new Pair[]{TuplesKt.to("DATA", null), TuplesKt.to("TYPE", 12), TuplesKt.to("TYPE_TITLE", 1)});

            }
        });

        QMUIAlphaImageButton mExamThreeButton = (QMUIAlphaImageButton) findCachedView(ViewIds.btn_exam_three);
        mExamThreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(HlKyActivity.this, ExamActivity.class, new Pair[]{TuplesKt.to("DATA", null), TuplesKt.to("TYPE", 15), TuplesKt.to("TYPE_TITLE", 1)});

            }
        });
    }

    @Override
    protected void handleBackPressed() {
        // Level 0 lets the base class handle back; deeper, back returns to the root list instead
        // of closing.
        if (currentLevel == 0) {
            super.handleBackPressed();
        } else {
            findCachedView(ViewIds.iv_back_list).performClick();
        }
    }

    /**
     * Static accessors so the listeners and LoadLevelTask can reach private state.
     */
    public static final ContentAdapter getAdapter(HlKyActivity activity) {
        return activity.adapter;
    }

    public static final int getCurrentLevel(HlKyActivity activity) {
        return activity.currentLevel;
    }

    public static final ArrayList<String> getLevelKeys(HlKyActivity activity) {
        return activity.levelKeys;
    }

    public static final void reloadData(HlKyActivity activity) {
        activity.loadData();
    }

    public static final void setCurrentLevel(HlKyActivity activity, int currentLevel) {
        activity.currentLevel = currentLevel;
    }

    private final class LoadLevelTask extends Lambda<Unit> implements Function0<Unit> {

        /**
         * The level set just before loadData() started this task.
         */
        private final int level = getCurrentLevel(HlKyActivity.this);

        /**
         * Constructed on the UI thread inside loadData, so the level field is read before the
         * worker thread starts.
         */
        LoadLevelTask() {
            super(0);
        }

        public void loadData() {
            // Runs on the worker thread; levelKeys.get(level) picks the key passed to
            // queryKaoyanChapters, for example "0" at the root.
            ArrayList<HLContent> chapters = QuestionDatabase.queryKaoyanChapters(getLevelKeys(HlKyActivity.this).get(level));
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // A load that a later tap or back has replaced shows nothing.
                    if (level != getCurrentLevel(HlKyActivity.this)) return;
                    // True only below the root, for example at level 3 after tapping row 2.
                    getAdapter(HlKyActivity.this).setShowAddNext(getCurrentLevel(HlKyActivity.this) != 0);
                    getAdapter(HlKyActivity.this).setList(chapters);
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
