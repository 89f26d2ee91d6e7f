package com.hl.ks.diy.ui;

import com.hl.ks.diy.base.BaseActivity;

/**
 * A list screen whose back, from the top bar and the back key, goes through handleBackPressed().
 */
public abstract class BaseListActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /**
     * Leaves the screen; a screen with levels returns to its top level first.
     */
    protected void handleBackPressed() {
        super.onBackPressed();
    }
}
