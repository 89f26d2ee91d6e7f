/*
 * Gathers the view ids the screens look up into one class, each constant copied from the R.id of
 * the same name, so code such as ZyHsActivity can write ViewIds.topbar in place of R.id.topbar.
 */
package com.hl.ks.diy;

/**
 * The ids the screens look their views up by, each the same as its R.id.
 */
public final class ViewIds {
    /**
     * The three exam buttons of a chapter screen; ZyHsActivity starts ExamActivity from them with
     * TYPE 11, 12 and 15, in the order one, two, three.
     */
    public static final int btn_exam_one = R.id.btn_exam_one;
    public static final int btn_exam_three = R.id.btn_exam_three;
    public static final int btn_exam_two = R.id.btn_exam_two;
    public static final int fl_container = R.id.fl_container;
    public static final int frameContainer = R.id.frameContainer;
    public static final int iv_back_list = R.id.iv_back_list;
    public static final int iv_bb_kt_list_view = R.id.iv_bb_kt_list_view;
    public static final int iv_cj_hs = R.id.iv_cj_hs;
    public static final int iv_fx_list_view = R.id.iv_fx_list_view;
    public static final int iv_hl_ky = R.id.iv_hl_ky;
    public static final int iv_hl_ky_list_view = R.id.iv_hl_ky_list_view;
    public static final int iv_hl_zs_list_view = R.id.iv_hl_zs_list_view;
    public static final int iv_hs_sj = R.id.iv_hs_sj;
    public static final int iv_text_ct = R.id.iv_text_ct;
    public static final int iv_text_sc = R.id.iv_text_sc;
    public static final int iv_zg_hs = R.id.iv_zg_hs;
    public static final int iv_zy_hs = R.id.iv_zy_hs;
    public static final int qtvNum = R.id.qtvNum;
    public static final int recyclerExam = R.id.recyclerExam;
    public static final int refresh_layout = R.id.refresh_layout;
    public static final int sub_tabs = R.id.sub_tabs;
    public static final int tl_top_content = R.id.tl_top_content;
    /**
     * topBar and topbar are separate constants over separate R.id entries; the chapter screens
     * look up topbar.
     */
    public static final int topBar = R.id.topBar;
    public static final int topbar = R.id.topbar;
    public static final int tvType = R.id.tvType;
    public static final int tv_app_version = R.id.tv_app_version;
    public static final int tv_customer_service = R.id.tv_customer_service;
    public static final int tv_service_des = R.id.tv_service_des;
    public static final int tv_submit = R.id.tv_submit;
}
