/*
 * Lists questions with their titles and how often each one was answered wrong, one row per
 * question.
 */
package com.hl.ks.diy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hl.ks.diy.R;
import com.hl.ks.diy.entity.ExamModels;

public class ErrorCountAdapter extends BaseQuickAdapter<ExamModels, BaseViewHolder> {

    public ErrorCountAdapter() {
        super(R.layout.item_fx_ct_sc);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamModels item) {
        helper.setText(R.id.iv_text_name, item.getTitle());
        // The count is put into a fixed label; for example, an error count of 3 gives "错误3次".
        helper.setText(R.id.iv_text_date, "错误" + item.getError() + "次");
    }

}
