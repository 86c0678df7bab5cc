/*
 * Renders article rows in two layouts chosen by each ArticleBean's item type: type 1 uses
 * item_most_in with bindVideo, and type 2 uses item_recipe with bindRecipe. Both binders size the
 * cover images to a 1.8 aspect ratio, load the cover through ImageLoader, and fill in the title,
 * read count and collect count. They mark the collect view checked and selected when isCollect is
 * 1. The recipe row also shows the author's avatar, name and first label, and the video row shows
 * a play icon only when the item has a video.
 */
package com.dorsarex.xiaomai.ui.community.gastronome.gastronome_details.adapter;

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

public class GastronomeDetailsAdapter extends BaseMultiItemQuickAdapter<ArticleBean, BaseViewHolder> {
  private Context context;

  /**
   * The base adapter calls this for each row; it only forwards to bindItem.
   */
  @Override protected void convert(BaseViewHolder helper, ArticleBean item) {
    bindItem(helper, item);
  }

  public GastronomeDetailsAdapter(Context context, List<ArticleBean> data) {
    super(data);
    this.context = context;
    addItemType(1, R.layout.item_most_in);
    addItemType(2, R.layout.item_recipe);
  }

  protected void bindItem(BaseViewHolder helper, ArticleBean item) {
    // An item type other than 1 or 2 matches no case, so nothing is bound for that row.
    switch (item.getItemType()) {
      case 1:
        bindVideo(helper, item);
        break;
      case 2:
        bindRecipe(helper, item);
        break;
    }
  }

  private void bindRecipe(BaseViewHolder helper, ArticleBean item) {
    RoundedImageView ivAuthor = (RoundedImageView) helper.getView(R.id.riv_author);
    ImageLoader.loadImage(context, item.getFoodieImage(), R.drawable.ic_default, ivAuthor);
    RoundedImageView ivContent = (RoundedImageView) helper.getView(R.id.riv_content_cover);
    ImageView ivCover = (ImageView) helper.getView(R.id.iv_cover);
    // Both cover views get the same 1.8 ratio, with 32dp converted to pixels as the third
    // argument.
    ViewCornerUtils.setAspectRatio(ivContent, 1.8f, DensityUtils.dp2px(32f));
    ViewCornerUtils.setAspectRatio(ivCover, 1.8f, DensityUtils.dp2px(32f));

    ImageLoader.loadImage(context, item.getImageCover(), R.drawable.ic_default, ivContent);
    helper.setText(R.id.tv_content_title, item.getTitle());
    helper.setText(R.id.tv_content_browse, String.valueOf(item.getReadNumber()));
    helper.setText(R.id.tv_content_collect, String.valueOf(item.getCollectNumber()));
    helper.setText(R.id.tv_content_works, String.valueOf(item.getWorks()));
    helper.setText(R.id.tv_author_name, item.getNickName());
    // The first label is used only when the list is non-empty; otherwise tv_author_desc is cleared
    // for this row.
    if (item.getFoodieLabelList() != null && item.getFoodieLabelList().size() > 0) {
      helper.setText(R.id.tv_author_desc, item.getFoodieLabelList().get(0).getLabelName());
    } else {
      helper.setText(R.id.tv_author_desc, "");
    }
    // Both branches are set so that a recycled row never keeps the previous item's checked state;
    // setSelected below follows the same rule.
    if (item.getIsCollect() == 1) {
      helper.setChecked(R.id.tv_content_collect, true);
    } else {
      helper.setChecked(R.id.tv_content_collect, false);
    }
    TextView tvPriaseCount = helper.getView(R.id.tv_content_collect);
    tvPriaseCount.setSelected(item.getIsCollect() == 1);
  }

  private void bindVideo(BaseViewHolder helper, ArticleBean item) {
    RoundedImageView ivContent = (RoundedImageView) helper.getView(R.id.riv_content_cover);
    ImageView ivCover = (ImageView) helper.getView(R.id.iv_cover);
    ViewCornerUtils.setAspectRatio(ivContent, 1.8f, DensityUtils.dp2px(32f));
    ViewCornerUtils.setAspectRatio(ivCover, 1.8f, DensityUtils.dp2px(32f));
    // Unlike the recipe row, the video cover is loaded with loadRoundedImage, and no author avatar
    // is loaded.
    ImageLoader.loadRoundedImage(context, item.getImageCover(), R.drawable.ic_default, ivContent);
    helper.setText(R.id.tv_content_title, item.getTitle());
    helper.setText(R.id.tv_content_author, item.getNickName());
    helper.setText(R.id.tv_content_browse, String.valueOf(item.getReadNumber()));
    helper.setText(R.id.tv_content_collect, String.valueOf(item.getCollectNumber()));
    if (item.getIsCollect() == 1) {
      helper.setChecked(R.id.tv_content_collect, true);
    } else {
      helper.setChecked(R.id.tv_content_collect, false);
    }
    // iv_play is hidden when StringUtils2 judges the video string empty and shown otherwise.
    // Setting both branches keeps recycled rows correct.
    if (StringUtils2.isEmpty((CharSequence) item.getVideo())) {
      helper.setVisible(R.id.iv_play, false);
    } else {
      helper.setVisible(R.id.iv_play, true);
    }
    TextView tvPriaseCount = helper.getView(R.id.tv_content_collect);
    tvPriaseCount.setSelected(item.getIsCollect() == 1);
  }
}
