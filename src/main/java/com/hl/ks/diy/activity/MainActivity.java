/*
 * Builds the launcher from three fragments shown in a ViewPager, with a QMUI tab segment whose
 * three tabs are added by hand and then tied to the pager, so a tab tap and a swipe select the
 * same page.
 */
package com.hl.ks.diy.activity;

import androidx.viewpager.widget.ViewPager;

import com.hl.ks.diy.R;
import com.hl.ks.diy.adapter.PagerFragmentAdapter;
import com.hl.ks.diy.base.BaseActivity;
import com.hl.ks.diy.base.BaseFragment;
import com.hl.ks.diy.exam.FindFragment;
import com.hl.ks.diy.exam.MineFragment;
import com.hl.ks.diy.exam.QuestionBankFragment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;

/**
 * The launcher: the question bank, wrong questions and favourites, and the mine page, one a tab.
 */
public final class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new QuestionBankFragment());
        fragments.add(new FindFragment());
        fragments.add(new MineFragment());
        ViewPager viewPager = findViewById(R.id.view_pager);
        // Every page keeps its view: BaseFragment sets a page up only once.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager(), fragments));
        QMUITabSegment tabs = findViewById(R.id.main_tabs);
        QMUITabBuilder builder = tabs.tabBuilder();
        // The titles follow the fragment order above: tab 0 is the question bank, 1 wrong
        // questions and favourites, 2 mine.
        for (String title : new String[]{"题库", "错题收藏", "我的"}) {
            tabs.addTab(builder.setText(title).build(this));
        }
        // false keeps the tabs built above rather than taking their titles from the adapter.
        tabs.setupWithViewPager(viewPager, false);
    }
}
