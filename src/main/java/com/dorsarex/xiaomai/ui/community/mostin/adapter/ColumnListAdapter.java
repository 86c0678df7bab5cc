/*
 * Binds subscription-column entries into item_column_list rows for a BaseQuickAdapter list. Each
 * row gets text fields, a subscribe button whose label and selected state follow the entry's
 * isCollect flag, a subscribed badge and a cover image. Taps on the subscribe button go to the
 * adapter's item-child click listener, so the host carries out the subscribe action.
 */
package com.dorsarex.xiaomai.ui.community.mostin.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ViewCornerUtils;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.model.data.entity.ColumnListBean;

import java.util.List;

public class ColumnListAdapter extends BaseQuickAdapter<ColumnListBean, BaseViewHolder> {
    private Activity activity;

    public ColumnListAdapter(Activity activity, List<ColumnListBean> data) {
        super(R.layout.item_column_list, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ColumnListBean item) {
        convertColumn(helper, item);
    }

    protected void convertColumn(BaseViewHolder helper, ColumnListBean item) {
        helper.addOnClickListener(R.id.tv_sub_button);
        helper.setText(R.id.tv_content_text, item.getIntroduce());
        // The name is wrapped in corner brackets, e.g. Baking becomes 【Baking】. The two counts
        // below get fixed prefixes, e.g. 12 articles shows as 文章：12.
        helper.setText(R.id.tv_title, "【" + item.getColumnName() + "】");
        helper.setText(R.id.tv_topic_article_count, "文章：" + item.getContentNumber());
        helper.setText(R.id.tv_topic_sub_count, "订阅：" + item.getCollectNumber());
        TextView tvSub = helper.getView(R.id.tv_sub_button);
        // Zero means not subscribed. Any other value selects the button and shows the
        // already-subscribed text.
        if (item.getIsCollect() == 0) {
            tvSub.setSelected(false);
            tvSub.setText(activity.getResources().getString(R.string.add_sub));
        } else {
            tvSub.setText(activity.getResources().getString(R.string.already_sub));
            tvSub.setSelected(true);
        }
        ImageView ivAlreadySub = helper.getView(R.id.iv_already_sub);
        // The badge checks for exactly 1, so a value such as 2 selects the button but hides the
        // badge.
        if (item.getIsCollect() == 1) {
            ivAlreadySub.setVisibility(View.VISIBLE);
        } else {
            ivAlreadySub.setVisibility(View.GONE);
        }

        RoundedImageView riv = helper.getView(R.id.riv_content_cover);
        ImageView iv = helper.getView(R.id.iv_cover);
        // Both stacked views get the same call with ratio 1.8 and 32dp converted to pixels, but
        // only the rounded view receives the cover image, with gray_divider as its placeholder.
        ViewCornerUtils.resizeByRatio(riv, 1.8f, DensityUtils.dp2px(32.0f));
        ViewCornerUtils.resizeByRatio(iv, 1.8f, DensityUtils.dp2px(32.0f));
        ImageLoader.loadImage(activity, item.getImageCover(), R.color.gray_divider, riv);
    }

}
