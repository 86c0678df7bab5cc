/*
 * Binds a mixed list of ArticleBean items to two row layouts: items of type 1 use item_most_in
 * (articles) and items of type 2 use item_recipe (recipes). The base multi-item adapter picks the
 * layout from each item's getItemType(). convert then passes the holder to convertItem, which
 * calls the binder for that same type. Both binders fill the cover, title, counters and collect
 * state from the item. The recipe row also shows the author avatar, introduction and first label,
 * and the article row shows or hides a play icon.
 */
package com.dorsarex.xiaomai.ui.community.gastronome.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.global.utils.ViewCornerUtils;
import com.dorsarex.xiaomai.model.data.entity.ArticleBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import java.util.List;

public class GCAdapter extends BaseMultiItemQuickAdapter<ArticleBean, BaseViewHolder> {
    private Context context;

    public GCAdapter(Context context, List<ArticleBean> data) {
        super(data);
        this.context = context;
        // These numbers must match the values returned by ArticleBean.getItemType(), because
        // convertItem switches on the same values to choose a binder.
        addItemType(1, R.layout.item_most_in);
        addItemType(2, R.layout.item_recipe);

    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleBean item) {
        convertItem(holder, item);
    }

    protected void convertItem(BaseViewHolder holder, ArticleBean item) {
        // An item whose type is neither 1 nor 2 matches no case, so its holder is left as it is.
        switch (item.getItemType()) {
            case 2:
                //菜谱
                bindRecipe(holder, item);
                break;
            case 1:
                //文章
                bindMostIn(holder, item);
                break;
        }
    }

    //绑定菜谱信息
    private void bindRecipe(BaseViewHolder helper, ArticleBean item) {
        RoundedImageView avatarImage = helper.getView(R.id.riv_author);
        ImageLoader.loadImage(context, item.getFoodieImage(), R.drawable.ic_default, avatarImage);
        RoundedImageView coverImage = helper.getView(R.id.riv_content_cover);
        ImageView ivCover = helper.getView(R.id.iv_cover);
        // The cover and its overlay iv_cover get the same 1.8 ratio and 32dp argument, so both
        // views are sized alike before the cover image loads into them.
        ViewCornerUtils.setRatio(coverImage, 1.8F, DensityUtils.dp2px(32f));
        ViewCornerUtils.setRatio(ivCover, 1.8F, DensityUtils.dp2px(32f));

        ImageLoader.loadRoundedImage(context, item.getImageCover(), R.color.gray_divider, coverImage);
        helper.setText(R.id.tv_content_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getIntroduce());
        helper.setText(R.id.tv_content_browse, String.valueOf(item.getReadNumber()));
        helper.setText(R.id.tv_content_collect, String.valueOf(item.getCollectNumber()));
        helper.setText(R.id.tv_content_works, String.valueOf(item.getWorks()));
        helper.setText(R.id.tv_author_name, item.getNickName());
        // A null or empty label list still writes an empty string. Without it, a recycled holder
        // would keep the previous item's label.
        if (item.getFoodieLabelList() != null && item.getFoodieLabelList().size() > 0) {
            helper.setText(R.id.tv_author_desc, item.getFoodieLabelList().get(0).getLabelName());
        } else {
            helper.setText(R.id.tv_author_desc, "");
        }
        // The collect state is written twice, as checked and as selected, and both come from
        // isCollect == 1. Any other value, 0 included, shows the uncollected state.
        if (item.getIsCollect() == 1) {
            helper.setChecked(R.id.tv_content_collect, true);
        } else {
            helper.setChecked(R.id.tv_content_collect, false);
        }
        ((TextView) helper.getView(R.id.tv_content_collect)).setSelected(item.getIsCollect() == 1);
    }

    //绑定文章信息
    private void bindMostIn(BaseViewHolder helper, ArticleBean item) {
        RoundedImageView coverImage = helper.getView(R.id.riv_content_cover);
        ImageView ivCover = helper.getView(R.id.iv_cover);
        ViewCornerUtils.setRatio(coverImage, 1.8F, DensityUtils.dp2px(32f));
        ViewCornerUtils.setRatio(ivCover, 1.8F, DensityUtils.dp2px(32f));

        ImageLoader.loadRoundedImage(context, item.getImageCover(), R.color.gray_divider, coverImage);
        helper.setText(R.id.tv_content_title, item.getTitle());
        helper.setText(R.id.tv_content_author, item.getNickName());
        helper.setText(R.id.tv_content_browse, String.valueOf(item.getReadNumber()));
        helper.setText(R.id.tv_content_collect, String.valueOf(item.getCollectNumber()));
        if (item.getIsCollect() == 1) {
            helper.setChecked(R.id.tv_content_collect, true);
        } else {
            helper.setChecked(R.id.tv_content_collect, false);
        }
        // The play icon is shown only when the item has a non-empty video value, which marks video
        // articles in the list.
        if (StringUtils2.isEmpty(item.getVideo())) {
            helper.setVisible(R.id.iv_play, false);
        } else {
            helper.setVisible(R.id.iv_play, true);
        }
        ((TextView) helper.getView(R.id.tv_content_collect)).setSelected(item.getIsCollect() == 1);
    }
}
