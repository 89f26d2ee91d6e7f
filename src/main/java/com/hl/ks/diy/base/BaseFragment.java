/*
 * Base for the app's fragments. onCreateView inflates the layout from getLayoutId, binds it with
 * ButterKnife and calls initViews. onViewCreated then calls initData on the first view only.
 * onDestroy removes the EventBus registration made by registerEventBus and cancels any dialogs
 * still held. Activity results with request code 0x401 go to onSystemPermissionReturn.
 */
package com.hl.ks.diy.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * The layout is bound by ButterKnife before initViews. initData runs at most once per instance.
 */
public abstract class BaseFragment extends com.qmuiteam.qmui.arch.QMUIFragment {
    protected Activity activity;
    protected Context mContext;
    /**
     * Starts true and is cleared after the first initData. Because the flag lives on the instance,
     * a view created again for the same fragment does not reload data.
     */
    private boolean firstVisible = true;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected View onCreateView() {
        // Both references are taken here, so they are set only once the view is first created.
        activity = getActivity();
        mContext = getContext();
        // The layout is inflated without a parent, because the fragment framework attaches the
        // returned view itself.
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /**
     * 处理系统权限返回值
     */
    protected void onSystemPermissionReturn() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0x401 is handled here, and other results go no further than super.
        if (requestCode == 0x401) {
            onSystemPermissionReturn();
        }
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // The flag makes initData run only on the first call, not on later ones.
        if (firstVisible) {
            initData();
            firstVisible = false;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering comes before teardown, so a destroyed fragment no longer receives events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Each dialog is cancelled and its reference dropped, so nothing stays showing after the
        // fragment is gone.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
