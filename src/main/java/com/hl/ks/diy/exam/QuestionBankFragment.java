/*
 * Builds a screen with five buttons, each opening a fixed activity, and two lists filled from
 * QuestionDatabase.queryNews with the keys "1" and "2". initData attaches the lists to their
 * RecyclerViews, loads them and then wires the click handlers. A tapped item in either list opens
 * WebActivity with that item's title and content. View lookups go through findCachedView, whose
 * cache is cleared in onDestroyView.
 */
package com.hl.ks.diy.exam;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hl.ks.diy.R;
import com.hl.ks.diy.ViewIds;
import com.hl.ks.diy.activity.CjHsActivity;
import com.hl.ks.diy.activity.HlKyActivity;
import com.hl.ks.diy.activity.HssJActivity;
import com.hl.ks.diy.activity.WebActivity;
import com.hl.ks.diy.activity.ZgHsActivity;
import com.hl.ks.diy.activity.ZyHsActivity;
import com.hl.ks.diy.adapter.ListAdapter;
import com.hl.ks.diy.base.BaseFragment;
import com.hl.ks.diy.db.QuestionDatabase;
import com.hl.ks.diy.entity.ListModel;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

/**
 * The fragment itself is the click listener for all five buttons, and onClick tells them apart by
 * view id.
 */
public final class QuestionBankFragment extends BaseFragment implements View.OnClickListener {
    private HashMap viewCache;

    /**
     * Both adapters use the ListAdapter class but different item layouts.
     */
    private final ListAdapter ktAdapter = new ListAdapter(R.layout.item_kd_be);
    private final ListAdapter zsAdapter = new ListAdapter(R.layout.item_hl_zs);

    /**
     * Static accessors let the anonymous item listeners reach the private adapters and context.
     */
    public static final ListAdapter getKtAdapter(QuestionBankFragment fragment) {
        return fragment.ktAdapter;
    }

    public static final ListAdapter getZsAdapter(QuestionBankFragment fragment) {
        return fragment.zsAdapter;
    }

    public static final Context getContext(QuestionBankFragment fragment) {
        return fragment.mContext;
    }

    private final void initClickListeners() {
        findCachedView(ViewIds.iv_hl_ky).setOnClickListener(this);
        findCachedView(ViewIds.iv_zy_hs).setOnClickListener(this);
        findCachedView(ViewIds.iv_hs_sj).setOnClickListener(this);
        findCachedView(ViewIds.iv_cj_hs).setOnClickListener(this);
        findCachedView(ViewIds.iv_zg_hs).setOnClickListener(this);
        this.ktAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                // The item is read by position from the adapter's current data; the page opens
                // only when both title and content are non-null, otherwise the tap does nothing.
                ListModel model = QuestionBankFragment.getKtAdapter(QuestionBankFragment.this).getData().get(position);
                String title = model.getTitle();
                if (title != null) {
                    String content = model.getContent();
                    if (content != null) {
                        WebActivity.Companion.start(QuestionBankFragment.getContext(QuestionBankFragment.this), title, content);
                    }
                }
            }
        });
        this.zsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                // Same handling as the first list, reading from zsAdapter.
                ListModel model = QuestionBankFragment.getZsAdapter(QuestionBankFragment.this).getData().get(position);
                String title = model.getTitle();
                if (title != null) {
                    String content = model.getContent();
                    if (content != null) {
                        WebActivity.Companion.start(QuestionBankFragment.getContext(QuestionBankFragment.this), title, content);
                    }
                }
            }
        });
    }

    private final void initListViews() {
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.iv_bb_kt_list_view);
        // This list scrolls sideways. The second list is a one-column grid and scrolls vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(this.ktAdapter);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.iv_hl_zs_list_view);
        recyclerView2.setLayoutManager(new GridLayoutManager(this.mContext, 1));
        recyclerView2.setAdapter(this.zsAdapter);
    }

    private final void loadData() {
        // setList replaces each list, so running loadData again does not duplicate rows.
        this.ktAdapter.setList(QuestionDatabase.queryNews("1"));
        this.zsAdapter.setList(QuestionDatabase.queryNews("2"));
    }

    @Override // com.hl.ks.diy.base.BaseFragment
    protected int getLayoutId() {
        return R.layout.fragment_question_bank;
    }

    @Override // com.hl.ks.diy.base.BaseFragment
    protected void initData() {
        initListViews();
        loadData();
        initClickListeners();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Same lazy id-to-view cache as used for the lists: each id is searched once in the root view,
     * and null is returned before the view exists.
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

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // A null view gives a null id, which matches no branch, so nothing starts.
        Integer id = v != null ? Integer.valueOf(v.getId()) : null;
        // Each nested test falls through when the id differs; the first match among iv_hl_ky,
        // iv_zy_hs, iv_hs_sj, iv_cj_hs and iv_zg_hs starts its activity with no extras, and any
        // other id does nothing.
        if (id == null || id.intValue() != R.id.iv_hl_ky) {
            if (id == null || id.intValue() != R.id.iv_zy_hs) {
                if (id == null || id.intValue() != R.id.iv_hs_sj) {
                    if (id == null || id.intValue() != R.id.iv_cj_hs) {
                        if (id != null && id.intValue() == R.id.iv_zg_hs) {
                            AnkoInternals.internalStartActivity(requireActivity(), ZgHsActivity.class, new Pair[0]);
                            return;
                        }
                        return;
                    }
                    AnkoInternals.internalStartActivity(requireActivity(), CjHsActivity.class, new Pair[0]);
                    return;
                }
                AnkoInternals.internalStartActivity(requireActivity(), HssJActivity.class, new Pair[0]);
                return;
            }
            AnkoInternals.internalStartActivity(requireActivity(), ZyHsActivity.class, new Pair[0]);
            return;
        }
        AnkoInternals.internalStartActivity(requireActivity(), HlKyActivity.class, new Pair[0]);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed layout; clearing the map makes later lookups search
        // the recreated view.
        clearViewCache();
    }
}
