/*
 * About screen: init titles the top bar, wires its back arrow to the normal back handling, and
 * fills three text views with a fixed version label, the service QQ from ContactInfo and fixed
 * service hours. findCachedView memoises view lookups, so the two top bar lookups cost one
 * findViewById.
 */
package com.hl.ks.diy.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.hl.ks.diy.R;
import com.hl.ks.diy.ViewIds;
import com.hl.ks.diy.base.BaseActivity;
import com.hl.ks.diy.config.ContactInfo;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class AboutUsActivity extends BaseActivity {

    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    /**
     * Looks up a view by id once and keeps it in a map keyed by the boxed id; a null result is
     * stored but reads back as a miss, so a missing view is searched for again on each call.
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
    @SuppressLint("SetTextI18n")
    protected void init() {
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topbar)).setTitle("关于我们");
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AboutUsActivity.this.onBackPressed();
            }
        });
        TextView textView = (TextView) this.findCachedView(ViewIds.tv_app_version);
        textView.setText("V1.4" );
        textView = (TextView) this.findCachedView(ViewIds.tv_customer_service);
        textView.setText("客服QQ: " + ContactInfo.serviceQq);
        textView = (TextView) this.findCachedView(ViewIds.tv_service_des);
        textView.setText("客服工作时间：工作日9:00-12:00,14:00-18:00。\n非工作日或者节假日时间可以qq留言，客服小姐姐看到消息后会第一时间为您解决处理哦！");
    }
}
