/*
 * Shows a two-level chapter list and starts exams from it. currentChapterId holds the level: at
 * "0" the list shows top-level chapters and a tap descends into one, otherwise a tap starts
 * ExamActivity for that chapter. Every level change goes through loadChapters, which queries on a
 * worker thread and updates the adapter on the UI thread. ZgHsActivity overrides the three
 * protected hooks to change the title, the TYPE_TITLE and the chapter query.
 */
package com.hl.ks.diy.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.hl.ks.diy.R;
import com.hl.ks.diy.ViewIds;
import com.hl.ks.diy.adapter.ContentAdapter;
import com.hl.ks.diy.db.QuestionDatabase;
import com.hl.ks.diy.entity.HLContent;
import com.hl.ks.diy.ui.BaseListActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.concurrent.ThreadsKt;

/**
 * Two-level chapter list of 执业护士 (nurse tables, TYPE_TITLE 2), the same flow as CjHsActivity:
 * a tap on a top-level chapter shows its children, a tap on one of those opens ExamActivity.
 */
public class ZyHsActivity extends BaseListActivity {

    /**
     * "0" marks the top level.
     */
    private String currentChapterId = "0";
    private final ContentAdapter adapter = new ContentAdapter();

    protected String getScreenTitle() {
        return "执业护士";
    }

    protected int getTypeTitle() {
        return 2;
    }

    /**
     * Called only from loadChapters' worker thread; parentId is "0" for the top level.
     */
    protected ArrayList<HLContent> queryChapters(String parentId) {
        return QuestionDatabase.queryNurseChapters(parentId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hlky;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(ViewIds.topbar);
        topBar.setTitle(getScreenTitle());
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
        TextView backList = findViewById(ViewIds.iv_back_list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                HLContent content = adapter.getItem(position);
                // At the top level the tapped row is a parent: its chapterId becomes the current
                // level and its children load; below it the row is a leaf, and its JSON is sent to
                // the exam with TYPE 10.
                if ("0".equals(currentChapterId)) {
                    backList.setVisibility(View.VISIBLE);
                    currentChapterId = content.getChapterId();
                    loadChapters();
                } else {
                    startExam(new Gson().toJson(content), 10);
                }
            }
        });
        RecyclerView listView = findViewById(ViewIds.iv_hl_ky_list_view);
        listView.setLayoutManager(new GridLayoutManager(mContext, 1));
        listView.setAdapter(adapter);
        loadChapters();
        backList.setOnClickListener(v -> {
            backList.setVisibility(View.GONE);
            currentChapterId = "0";
            loadChapters();
        });
        // These exams take no chapter, so DATA is null and only TYPE differs.
        findViewById(ViewIds.btn_exam_one).setOnClickListener(v -> startExam(null, 11));
        findViewById(ViewIds.btn_exam_two).setOnClickListener(v -> startExam(null, 12));
        findViewById(ViewIds.btn_exam_three).setOnClickListener(v -> startExam(null, 15));
        bindContainer((FrameLayout) findViewById(ViewIds.fl_container));
    }

    /**
     * Every exam gets the same three extras; TYPE_TITLE comes from the hook, so each subject tags
     * its exams with its own number.
     */
    private void startExam(String data, int type) {
        AnkoInternals.internalStartActivity(this, ExamActivity.class, new Pair[]{TuplesKt.to("DATA", data), TuplesKt.to("TYPE", type), TuplesKt.to("TYPE_TITLE", getTypeTitle())});
    }

    private void loadChapters() {
        // The query runs on a new thread; the adapter is updated on the UI thread, unless a later
        // tap or back has replaced this load.
        String chapterId = currentChapterId;
        // Starts a non-daemon thread at once, with the default class loader, name and priority.
        ThreadsKt.thread(true, false, null, null, -1, () -> {
            ArrayList<HLContent> chapters = queryChapters(chapterId);
            runOnUiThread(() -> {
                // Example: a tap on chapter 101 followed by back before the query returns leaves
                // currentChapterId at "0", so the 101 result is dropped and does not overwrite the
                // top-level list.
                if (!chapterId.equals(currentChapterId)) return;
                // The add-next mark shows only on child rows.
                adapter.setShowAddNext(!"0".equals(chapterId));
                adapter.setList(chapters);
            });
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    protected void handleBackPressed() {
        // Back below the top level acts like the back row and returns to the top-level chapters
        // instead of leaving the screen.
        if ("0".equals(currentChapterId)) {
            super.handleBackPressed();
        } else {
            findViewById(ViewIds.iv_back_list).performClick();
        }
    }
}
