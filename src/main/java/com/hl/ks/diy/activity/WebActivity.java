/*
 * Shows one article: Companion.start packs a title and HTML content into the intent under TITLE
 * and CONTENT, and init reads them back into the top bar and a WebView.
 */
package com.hl.ks.diy.activity;

import android.content.Context;
import android.webkit.WebView;

import com.hl.ks.diy.R;
import com.hl.ks.diy.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.jetbrains.anko.internals.AnkoInternals;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * An article: its title in the top bar and its HTML content below.
 */
public final class WebActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(getIntent().getStringExtra("TITLE"));
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
        WebView webView = findViewById(R.id.web_content);
        // The content is passed in as an HTML string with no base URL, so the page is rendered
        // from the extra alone.
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("CONTENT"), "text/html", "utf-8", null);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * These keys must match the ones init reads.
         */
        public final void start(Context context, String title, String content) {
            AnkoInternals.internalStartActivity(context, WebActivity.class, new Pair[]{TuplesKt.to("TITLE", title), TuplesKt.to("CONTENT", content)});
        }
    }
}
