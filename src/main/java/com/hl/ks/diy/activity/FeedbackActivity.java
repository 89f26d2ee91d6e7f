/*
 * Feedback screen with a titled top bar whose back arrow finishes the activity, and a submit text
 * view that shows a long thank-you toast and then finishes it.
 */
package com.hl.ks.diy.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hl.ks.diy.R;
import com.hl.ks.diy.ViewIds;
import com.hl.ks.diy.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class FeedbackActivity extends BaseActivity {

    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * Same memoised lookup as the other screens: the map is created on first use and each id's
     * view is fetched once, though a null lookup is retried every time.
     */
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
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topbar)).setTitle("给点建议");
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FeedbackActivity.this.finish();
            }
        });
        ((TextView) this.findCachedView(ViewIds.tv_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The toast is shown before finish so it stays on screen after the activity
                // closes.
                Toast.makeText(FeedbackActivity.this, "谢谢您的宝贵建议~", Toast.LENGTH_LONG).show();
                FeedbackActivity.this.finish();
            }
        });
    }
}
