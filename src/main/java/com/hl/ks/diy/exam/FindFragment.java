/*
 * Shows a paged list of questions from QuestionDatabase under one of five tabs, in one of two
 * modes chosen by two header views: while iv_text_ct is selected every query uses type 13,
 * otherwise type 14. The mode lives only in that view's selected state, tabIndex picks the table
 * name from tabNames, and pageIndex tracks the last page appended. Header clicks, tab changes and
 * pull-to-refresh all go through reloadData, which replaces the list with page 0, while load-more
 * appends the next page until the adapter holds countQuestions rows. Tapping a row starts
 * ExamActivity for a result, and a matching result code reloads the list.
 */
package com.hl.ks.diy.exam;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hl.ks.diy.R;
import com.hl.ks.diy.ViewIds;
import com.hl.ks.diy.activity.ExamActivity;
import com.hl.ks.diy.adapter.ErrorCountAdapter;
import com.hl.ks.diy.base.BaseFragment;
import com.hl.ks.diy.db.QuestionDatabase;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.HashMap;

public final class FindFragment extends BaseFragment {
    private TextView emptyView;
    private int tabIndex;
    private HashMap viewCache;
    /**
     * Indexed by tabIndex; the order must match the five tabs added in initView so that tab i
     * queries tabNames.get(i).
     */
    private final ArrayList<String> tabNames = CollectionsKt.arrayListOf("kaoyan_QUESTION_TABNAME", "nurse_QUESTION_TABNAME",
            "three_QUESTION_TABNAME", "nursing_QUESTION_TABNAME","snurse_QUESTION_TABNAME");
    private final ErrorCountAdapter adapter = new ErrorCountAdapter();
    /**
     * Starts at -1 so the first loadMore from initData pre-increments it to page 0; reloadData
     * sets it back to 0 after loading page 0, so the next loadMore asks for page 1.
     */
    private int pageIndex = -1;

    private final void initView() {
        // Starts in the type-13 mode; every query reads this selected flag to choose between 13
        // and 14.
        findCachedView(ViewIds.iv_text_ct).setSelected(true);
        findCachedView(ViewIds.iv_text_ct).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FindFragment.this.findCachedView(ViewIds.iv_text_ct).setSelected(true);
                FindFragment.this.findCachedView(ViewIds.iv_text_sc).setSelected(false);
                FindFragment.getEmptyView(FindFragment.this).setText("暂无错题");
                // Switching mode returns to the first tab and reloads page 0 in the new mode.
                FindFragment.resetTabs(FindFragment.this);
            }
        });
        findCachedView(ViewIds.iv_text_sc).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FindFragment.this.findCachedView(ViewIds.iv_text_ct).setSelected(false);
                FindFragment.this.findCachedView(ViewIds.iv_text_sc).setSelected(true);
                FindFragment.getEmptyView(FindFragment.this).setText("暂无收藏");
                FindFragment.getAdapter(FindFragment.this).setList(QuestionDatabase.queryPagedQuestions("", 0, 14, (String) FindFragment.getTabNames(FindFragment.this).get(0)));
                FindFragment.resetTabs(FindFragment.this);
            }
        });
        // One builder is reused for all five tabs; createTab only changes its text before each
        // build, so the style set here applies to every tab.
        QMUITabBuilder builder = ((QMUITabSegment) findCachedView(ViewIds.sub_tabs)).tabBuilder();
        builder.setSelectedIconScale(1.0f);
        builder.setTextSize(QMUIDisplayHelper.sp2px(mContext, 13), QMUIDisplayHelper.sp2px(mContext, 13));
        builder.setColor(Color.parseColor("#7C7C7C"), Color.parseColor("#618CFD"));
        builder.setDynamicChangeIconColor(true);
        builder.skinChangeWithTintColor(false);
        ((QMUITabSegment) findCachedView(ViewIds.sub_tabs)).addTab(createTab(builder, "护理考研"));
        ((QMUITabSegment) findCachedView(ViewIds.sub_tabs)).addTab(createTab(builder, "执业护士"));
        ((QMUITabSegment) findCachedView(ViewIds.sub_tabs)).addTab(createTab(builder, "护士三基"));
        ((QMUITabSegment) findCachedView(ViewIds.sub_tabs)).addTab(createTab(builder, "初级护士"));
        ((QMUITabSegment) findCachedView(ViewIds.sub_tabs)).addTab(createTab(builder, "主管护师"));
        ((QMUITabSegment) findCachedView(ViewIds.sub_tabs)).notifyDataChanged();
        // The adapter shows this view whenever its list is empty; the two header clicks swap its
        // text.
        this.emptyView = new TextView(this.mContext);
        this.emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.emptyView.setTextSize(16.0f);
        this.emptyView.setText("暂无错题");
        this.emptyView.setTextColor(Color.GRAY);
        this.emptyView.setGravity(Gravity.CENTER);
        this.emptyView.getPaint().setFakeBoldText(true);
        this.adapter.setEmptyView(this.emptyView);
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                Fragment fragment;
                int requestCode;
                Intent intent;
                // The two branches differ only in TYPE and request code, 13 in the iv_text_ct mode
                // and 14 otherwise. TYPE_TITLE is the one-based tab, e.g. the third tab (index 2)
                // sends 3, and POSITION is the tapped row.
                if (FindFragment.this.findCachedView(ViewIds.iv_text_ct).isSelected()) {
                    fragment = FindFragment.this;
                    Pair[] params = new Pair[4];
                    requestCode = 13;
                    params[0] = TuplesKt.to("DATA", null);
                    params[1] = TuplesKt.to("TYPE", requestCode);
                    QMUIBasicTabSegment sub_tabs = (QMUITabSegment) FindFragment.this.findCachedView(ViewIds.sub_tabs);
                    params[2] = TuplesKt.to("TYPE_TITLE", (sub_tabs.getSelectedIndex()) + 1);
                    params[3] = TuplesKt.to("POSITION", position);
                    FragmentActivity activity = fragment.requireActivity();
                    intent = AnkoInternals.createIntent(activity, ExamActivity.class, params);
                } else {
                    fragment = FindFragment.this;
                    Pair[] params = new Pair[4];
                    requestCode = 14;
                    params[0] = TuplesKt.to("DATA", null);
                    params[1] = TuplesKt.to("TYPE", requestCode);
                    QMUIBasicTabSegment sub_tabs = (QMUITabSegment) FindFragment.this.findCachedView(ViewIds.sub_tabs);
                    params[2] = TuplesKt.to("TYPE_TITLE", (sub_tabs.getSelectedIndex()) + 1);
                    params[3] = TuplesKt.to("POSITION", position);
                    FragmentActivity activity = fragment.requireActivity();
                    intent = AnkoInternals.createIntent(activity, ExamActivity.class, params);
                }
                // The same value serves as TYPE and as request code, which onActivityResult
                // compares with the result code.
                fragment.startActivityForResult(intent, requestCode);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.iv_fx_list_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this.mContext, 1));
        recyclerView.setAdapter(this.adapter);
        // selectTab runs before the listener below is added, so this first selection does not call
        // refreshData; initData loads the first page instead.
        this.tabIndex = 0;
        ((QMUITabSegment) findCachedView(ViewIds.sub_tabs)).selectTab(this.tabIndex);
        ((QMUITabSegment) findCachedView(ViewIds.sub_tabs)).addOnTabSelectedListener(new QMUIBasicTabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // tabIndex must be updated before reloading, because every query reads
                // tabNames.get(tabIndex).
                FindFragment.this.tabIndex = index;
                FindFragment.refreshData(FindFragment.this);
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {
            }
        });
        ((SmartRefreshLayout) findCachedView(ViewIds.refresh_layout)).setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load more: stop when every matching question is already shown
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // E.g. with 30 matching rows and 30 already in the adapter the footer shows no
                // more data; with 20 loaded, the next page is appended instead.
                if (FindFragment.getAdapter(FindFragment.this).getData().size() == FindFragment.getQuestionCount(FindFragment.this)) {
                    ((SmartRefreshLayout) FindFragment.this.findCachedView(ViewIds.refresh_layout)).finishLoadMoreWithNoMoreData();
                } else {
                    FindFragment.loadMoreData(FindFragment.this);
                    ((SmartRefreshLayout) FindFragment.this.findCachedView(ViewIds.refresh_layout)).finishLoadMore();
                }
            }

            // Pull to refresh
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // reloadData also calls resetNoMoreData, so a list that reached its end can load
                // more again after a refresh.
                FindFragment.refreshData(FindFragment.this);
                ((SmartRefreshLayout) FindFragment.this.findCachedView(ViewIds.refresh_layout)).finishRefresh();
            }
        });
    }

    /**
     * Changes the shared builder's text and builds from it, so tabs must be created one after
     * another.
     */
    private final QMUITab createTab(QMUITabBuilder builder, String title) {
        builder.setText(title);
        return builder.build(this.mContext);
    }

    private final int getQuestionCount() {
        // Counts rows for the current mode and tab; onLoadMore compares this with the adapter size
        // to decide whether more pages exist.
        return QuestionDatabase.countQuestions("", findCachedView(ViewIds.iv_text_ct).isSelected() ? 13 : 14, this.tabNames.get(this.tabIndex));
    }

    /**
     * Replaces the list with page 0 and resets pageIndex to match, so a following loadMore fetches
     * page 1 rather than continuing from an older page count.
     */
    private final void reloadData() {
        this.pageIndex = 0;
        this.adapter.setList(QuestionDatabase.queryPagedQuestions("", 0, findCachedView(ViewIds.iv_text_ct).isSelected() ? 13 : 14, this.tabNames.get(this.tabIndex)));
        ((SmartRefreshLayout) findCachedView(ViewIds.refresh_layout)).resetNoMoreData();
    }

    /**
     * These static accessors let the anonymous listeners reach private members; each only forwards
     * to the field or method.
     */
    public static final ErrorCountAdapter getAdapter(FindFragment findFragment) {
        return findFragment.adapter;
    }

    public static final TextView getEmptyView(FindFragment findFragment) {
        return findFragment.emptyView;
    }

    public static final int getQuestionCount(FindFragment findFragment) {
        return findFragment.getQuestionCount();
    }

    public static final ArrayList getTabNames(FindFragment findFragment) {
        return findFragment.tabNames;
    }

    public static final void loadMoreData(FindFragment findFragment) {
        findFragment.loadMore();
    }

    public static final void refreshData(FindFragment findFragment) {
        findFragment.reloadData();
    }

    public static final void resetTabs(FindFragment findFragment) {
        findFragment.resetToFirstTab();
    }

    /**
     * Moves both the stored index and the visible tab back to the first one before reloading, so
     * the query and the highlighted tab agree.
     */
    private final void resetToFirstTab() {
        this.tabIndex = 0;
        ((QMUITabSegment) findCachedView(ViewIds.sub_tabs)).selectTab(this.tabIndex);
        reloadData();
    }

    /**
     * Sets tabIndex only; it neither moves the visible tab nor reloads the list.
     */
    public static final void setTabIndex(FindFragment findFragment, int i) {
        findFragment.tabIndex = i;
    }

    @Override // com.hl.ks.diy.base.BaseFragment
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override // com.hl.ks.diy.base.BaseFragment
    protected void initData() {
        // initView must run first, since it sets the mode flag, the tab index and the adapter that
        // loadMore reads.
        initView();
        loadMore();
    }

    private final void loadMore() {
        // Pre-increments pageIndex and appends that page, so each call advances exactly one page.
        this.adapter.addData(QuestionDatabase.queryPagedQuestions("", ++pageIndex, findCachedView(ViewIds.iv_text_ct).isSelected() ? 13 : 14, this.tabNames.get(this.tabIndex)));
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Checks the map first and falls back to findViewById on the fragment's root view, returning
     * null while no view exists. A null lookup result is stored but searched again on the next
     * call, since get returns null for it.
     */
    public View findCachedView(int key) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(key);
        if (view == null) {
            View mainView = getView();
            if (mainView == null) {
                return null;
            }
            View findViewById = mainView.findViewById(key);
            viewCache.put(key, findViewById);
            view = findViewById;
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the result code equals the request code that was sent, 13 or 14; any
        // other result leaves the list as it is.
        if (requestCode == resultCode) {
            reloadData();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed layout; emptying the map makes later lookups find
        // views in the recreated one.
        clearViewCache();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Reloads every time the fragment is marked visible, so changes made in ExamActivity
        // appear without a manual refresh. Before its view exists there is nothing to reload:
        // initData() loads the list once the view is created.
        if (menuVisible && getView() != null) {
            reloadData();
        }
    }
}
