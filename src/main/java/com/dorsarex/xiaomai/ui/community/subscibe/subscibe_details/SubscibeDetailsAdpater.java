package com.dorsarex.xiaomai.ui.community.subscibe.subscibe_details;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.CookBookBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import java.util.List;

/**
 * A column's contents: articles (item type 1, item_most_in) and recipes (item type 2,
 * item_recipe), the same rows the gastronome page shows. SubscibeDetailsPresenter sets the item
 * type from the content type.
 */
public class SubscibeDetailsAdpater extends BaseMultiItemQuickAdapter<CookBookBean, BaseViewHolder> {

    public static final int TYPE_ARTICLE = 1;
    public static final int TYPE_RECIPE = 2;

    public SubscibeDetailsAdpater(Context context, List<CookBookBean> data) {
        super(data);
        this.mContext = context;
        addItemType(TYPE_ARTICLE, R.layout.item_most_in);
        addItemType(TYPE_RECIPE, R.layout.item_recipe);
    }

    @Override
    protected void convert(BaseViewHolder helper, CookBookBean item) {
        ImageLoader.loadRoundedImage(mContext, item.getImageCover(), R.drawable.ic_default,
                (ImageView) helper.getView(R.id.riv_content_cover));
        helper.setText(R.id.tv_content_title, item.getTitle());
        helper.setText(R.id.tv_content_browse, String.valueOf(item.getReadNumber()));
        helper.setText(R.id.tv_content_collect, String.valueOf(item.getCollectNumber()));
        helper.getView(R.id.tv_content_collect).setSelected(item.getIsCollect() == 1);
        if (item.getItemType() == TYPE_ARTICLE) {
            helper.setText(R.id.tv_content_author, item.getNickName());
        } else {
            ImageLoader.loadImage(mContext, item.getPhoto(), R.drawable.ic_default,
                    (ImageView) helper.getView(R.id.riv_author));
            helper.setText(R.id.tv_author_name, item.getNickName());
            helper.setText(R.id.tv_content_works, String.valueOf(item.getWorks()));
            if (item.getFoodieLabelList() != null && !item.getFoodieLabelList().isEmpty()) {
                helper.setText(R.id.tv_author_desc, item.getFoodieLabelList().get(0).getLabelName());
            } else {
                helper.setText(R.id.tv_author_desc, "");
            }
        }
    }
}
