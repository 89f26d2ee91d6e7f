/*
 * Base for the app's screens. onCreate sets the status bar style, plays the enter transition,
 * calls onPreCreate, sets the layout from getLayoutId, binds views with ButterKnife and then calls
 * init, in that order. It also offers loading and tip dialogs, and onDestroy cancels them. The
 * EventBus registration made by registerEventBus is removed in onDestroy. Activity results with
 * request code 0x401 go to onSystemPermissionReturn, and all others go to onOtherActivityResult.
 */
package com.hl.ks.diy.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.hl.ks.diy.R;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends com.qmuiteam.qmui.arch.QMUIActivity {
    /**
     * Both fields point at this activity once onCreate has run, and are null before that.
     */
    protected Context mContext;
    protected BaseActivity activity;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    public void finish() {
        // Every close plays the back transition in place of the default one.
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    /**
     * Only a dialog that is still showing is dismissed, so a delayed call after the user or
     * onDestroy closed it does nothing.
     */
    private void dismissTipDialog(QMUITipDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void dismissLoadingDialog() {
        if (null != loadingDialog) loadingDialog.dismiss();
    }

    /**
     * The check keeps a second call from registering the same subscriber twice.
     */
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /***
     * 是否需要状态栏沉浸式
     */
    protected boolean isImmersionEnabled() {
        return true;
    }

    /**
     * A hook that runs after the status bar and transition are set and before the layout is
     * inflated.
     */
    protected void onPreCreate() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmersionEnabled()) {
            QMUIStatusBarHelper.translucent(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        mContext = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        onPreCreate();
        // ButterKnife needs the content view to exist, and init runs only after the fields are
        // bound, so these three steps must keep this order.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // The subscription is removed before teardown, so events stop reaching a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Both dialogs are cancelled and their references dropped so they do not outlive the
        // window.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    protected void showLoading(String msg) {
        // Each call builds a new dialog and first closes the one shown before, so
        // dismissLoadingDialog closes the only one.
        dismissLoadingDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    protected void showSuccessTip(View view, String msg) {
        // The dialog is kept in tipDialog so that onDestroy can cancel it if the screen closes
        // before the delay ends.
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
        // Auto-dismiss after 1000 ms, posted on the given view. Each tip closes its own dialog, not
        // a newer one.
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTipDialog(shown), 1000);
    }

    protected void showErrorTip(View view, String msg) {
        // Works the same way as showSuccessTip, with an info icon.
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTipDialog(shown), 1000);
    }

    /**
     * 处理系统权限返回值
     */
    protected void onSystemPermissionReturn() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0x401 goes to onSystemPermissionReturn. Every other code is passed on to
        // onOtherActivityResult, which does nothing unless a subclass overrides it.
        if (requestCode == 0x401) {
            onSystemPermissionReturn();
        } else {
            onOtherActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The screen's bottom banner slot. Ads are not part of this build (a stand-in), so the slot
     * stays empty.
     */
    protected void bindContainer(FrameLayout container) {
    }

    /**
     * 处理其他返回值
     */
    protected void onOtherActivityResult(int requestCode, int resultCode, Intent data) {
    }


}
