/*
 * Fills the mine page with a two-column grid of two icons and maps a tap on each icon to an
 * activity by its position.
 */
package com.hl.ks.diy.exam;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.ks.diy.R;
import com.hl.ks.diy.activity.AboutUsActivity;
import com.hl.ks.diy.activity.FeedbackActivity;
import com.hl.ks.diy.adapter.MineIconAdapter;
import com.hl.ks.diy.base.BaseFragment;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.Arrays;

import kotlin.Pair;

/**
 * The mine page: its icons open About us and Feedback.
 */
public final class MineFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
        // The list order sets the positions the click handler relies on.
        MineIconAdapter adapter = new MineIconAdapter(Arrays.asList(R.mipmap.ic_mine_about, R.mipmap.ic_mine_feedback));
        // Position 0 is the about icon, listed first; any other position, here only 1, opens
        // feedback.
        adapter.setOnItemClickListener((baseAdapter, view, position) ->
                AnkoInternals.internalStartActivity(requireActivity(), position == 0 ? AboutUsActivity.class : FeedbackActivity.class, new Pair[0]));
        RecyclerView recyclerView = getView().findViewById(R.id.rv_mine);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(adapter);
    }
}
