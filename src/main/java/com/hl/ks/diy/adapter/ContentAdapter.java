/*
 * Binds each content item's title into a row and shows or hides the row's add-next marker from one
 * adapter-wide flag.
 */
package com.hl.ks.diy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hl.ks.diy.R;
import com.hl.ks.diy.entity.HLContent;

public class ContentAdapter extends BaseQuickAdapter<HLContent, BaseViewHolder> {

    private boolean showAddNext = false;

    public ContentAdapter() {
        super(R.layout.item_hl_ky);
    }

    @Override
    protected void convert(BaseViewHolder helper, HLContent item) {
        helper.setText(R.id.iv_text_content, item.getTitle());
        // The marker is hidden unless the flag is set, and the same flag applies to every row.
        helper.setGone(R.id.iv_item_add_next, !showAddNext);
    }

    /**
     * This only stores the flag. Rows already on screen keep their marker until they are bound
     * again.
     */
    public void setShowAddNext(boolean showAddNext) {
        this.showAddNext = showAddNext;
    }

}
