package com.hl.ks.diy.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hl.ks.diy.R;
import com.hl.ks.diy.entity.ListModel;

public class ListAdapter extends BaseQuickAdapter<ListModel, BaseViewHolder> {

    /**
     * The layout must contain iv_item_img, iv_text_name and iv_text_content.
     */
    public ListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListModel item) {
        ImageView img = helper.getView(R.id.iv_item_img);
        Glide.with(getContext())
                .load(item.getImg())
                .into(img);
        helper.setText(R.id.iv_text_name, item.getTitle());
        // The content is parsed as HTML, so markup in it is rendered rather than shown as text. An
        // article without content shows none.
        helper.setText(R.id.iv_text_content, item.getContent() == null ? "" : Html.fromHtml(item.getContent()));
    }

}
