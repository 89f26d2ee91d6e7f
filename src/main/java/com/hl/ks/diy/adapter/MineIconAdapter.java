/*
 * Shows one image per item, where each item is a drawable resource id from the list passed in at
 * construction.
 */
package com.hl.ks.diy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hl.ks.diy.R;

import java.util.List;

public class MineIconAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public MineIconAdapter(List<Integer> data) {
        super(R.layout.item_mine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The item itself is the drawable resource id, so the list must hold only valid image
        // resources.
        helper.setImageResource(R.id.iv_item, item);
    }
}
