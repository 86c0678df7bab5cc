/*
 * Binds a mixed recommendation feed in which each entry carries its payload as a JSON string. The
 * row type chooses both the layout and the class that JSON is parsed into. Article rows show a
 * title, author, counts, a cover and a play icon when a video is present. Recipe rows show a
 * cover, author photo and name, the first column, the first label and counts. Parsing is redone on
 * every bind, and rows of any other type are not bound.
 */
package com.dorsarex.xiaomai.ui.community.mostin.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ViewCornerUtils;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.model.data.entity.ArticleBean;
import com.dorsarex.xiaomai.model.data.entity.CookBookBean;
import com.dorsarex.xiaomai.model.data.entity.RecommendBean;

import java.util.List;

public class MostInAdapter extends BaseMultiItemQuickAdapter<RecommendBean, BaseViewHolder> {
    private Context context;

    public MostInAdapter(Activity activity, List<RecommendBean> data) {
        // The item type of each RecommendBean decides which of the two layouts registered below
        // gets inflated.
        super(data);
        // 674: article item, 673: recipe item
        addItemType(674, R.layout.item_most_in);
        addItemType(673, R.layout.item_recipe);
        context = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean item) {
        bindRecommend(helper, item);
    }

    protected void bindRecommend(BaseViewHolder helper, RecommendBean item) {
        // A new Gson is created on each bind, and extendJson is parsed again whenever a row is
        // bound.
        Gson gson = new Gson();
        switch (helper.getItemViewType()) {
            case 674: {
                // For this type extendJson must be non-null JSON describing an article, since the
                // getters below are called on the parsed result.
                ArticleBean articleBean = gson.fromJson(item.getExtendJson(), ArticleBean.class);
                helper.setText(R.id.tv_content_title, articleBean.getTitle());
                helper.setText(R.id.tv_content_author, articleBean.getFoodieName());
                // Appending an empty string turns the count into text. Passing the int directly
                // would select BaseViewHolder's setText overload that takes a string resource id.
                helper.setText(R.id.tv_content_collect, articleBean.getCollectNumber() + "");
                helper.setText(R.id.tv_content_browse, articleBean.getReadNumber() + "");

                RoundedImageView riv = helper.getView(R.id.riv_content_cover);
                ImageView iv = helper.getView(R.id.iv_cover);
                // Both views get the same call with ratio 1.8 and 32dp converted to pixels, but
                // only the rounded view is given the cover image.
                ViewCornerUtils.resizeByRatio(riv, 1.8f, DensityUtils.dp2px(32.0f));
                ViewCornerUtils.resizeByRatio(iv, 1.8f, DensityUtils.dp2px(32.0f));
                ImageLoader.loadImage(context, articleBean.getImageCover(), R.color.gray_divider, riv);


                ImageView ivPlay = helper.getView(R.id.iv_play);
                // TextUtils.isEmpty treats null and an empty string alike, so the play icon shows
                // only when the video value has content.
                if (!TextUtils.isEmpty(articleBean.getVideo())) {
                    ivPlay.setVisibility(View.VISIBLE);
                } else {
                    ivPlay.setVisibility(View.GONE);
                }
                TextView tvContentPraise = (TextView) helper.getView(R.id.tv_content_collect);
                // The collect count is drawn selected for any nonzero isCollect, e.g. 1, and plain
                // for 0. Recipe rows use the same rule.
                if (articleBean.getIsCollect() == 0) {
                    tvContentPraise.setSelected(false);
                } else {
                    tvContentPraise.setSelected(true);
                }
                break;
            }
            case 673: {
                // The same JSON field is read here as a recipe, so for this type it must describe
                // a recipe object.
                CookBookBean cookBookBean = gson.fromJson(item.getExtendJson(), CookBookBean.class);

                RoundedImageView riv = helper.getView(R.id.riv_content_cover);
                ViewCornerUtils.resizeByRatio(riv, 1.8f, DensityUtils.dp2px(32.0f));
                ImageLoader.loadImage(context, cookBookBean.getImageCover(), R.color.gray_divider, riv);

                RoundedImageView rivAuthor = helper.getView(R.id.riv_author);
                // The author avatar uses the same gray_divider placeholder as the cover.
                ImageLoader.loadImage(context, cookBookBean.getPhoto(), R.color.gray_divider, rivAuthor);
                helper.setText(R.id.tv_author_name, cookBookBean.getFoodieName());
                // Only the first column name is shown. When the list is null or empty, the text is
                // cleared.
                if (cookBookBean.getColumnList() != null && cookBookBean.getColumnList().size() > 0) {
                    helper.setText(R.id.tv_content, cookBookBean.getColumnList().get(0));
                } else {
                    helper.setText(R.id.tv_content, "");
                }
                helper.setText(R.id.tv_content_title, cookBookBean.getTitle());
                // Only the first label is shown; without labels the text is cleared.
                if (cookBookBean.getFoodieLabelList() != null && cookBookBean.getFoodieLabelList().size() > 0) {
                    helper.setText(R.id.tv_author_desc, cookBookBean.getFoodieLabelList().get(0).getLabelName());
                } else {
                    helper.setText(R.id.tv_author_desc, "");
                }
                // The works, collect and read counts are turned into text the same way as on
                // article rows.
                helper.setText(R.id.tv_content_works, cookBookBean.getWorks() + "");
                helper.setText(R.id.tv_content_collect, cookBookBean.getCollectNumber() + "");
                helper.setText(R.id.tv_content_browse, cookBookBean.getReadNumber() + "");
                TextView tvContentPraise = (TextView) helper.getView(R.id.tv_content_collect);
                if (cookBookBean.getIsCollect() == 0) {
                    tvContentPraise.setSelected(false);
                } else {
                    tvContentPraise.setSelected(true);
                }
                break;
            }
            // Rows of other types get no binding, so their views show whatever was inflated or
            // last bound.
            default:
                break;
        }
    }
}
