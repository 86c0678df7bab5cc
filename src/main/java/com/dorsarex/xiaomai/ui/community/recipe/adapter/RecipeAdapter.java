/*
 * Binds each recipe in a list into an item_recipe row. The cover and author images load through
 * ImageLoader. The text views get the author name, title, first column, first foodie label and
 * three counters. convert casts each raw item to CookBookBean and hands it to bindRecipe, so the
 * list given to the constructor must hold only that type.
 */
package com.dorsarex.xiaomai.ui.community.recipe.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.ViewCornerUtils;
import com.dorsarex.xiaomai.model.data.entity.CookBookBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import java.util.List;

public class RecipeAdapter extends BaseQuickAdapter {

    private Activity activity;

    public RecipeAdapter(Activity activity, List<CookBookBean> data) {
        super(R.layout.item_recipe, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast throws ClassCastException if the adapter's data holds anything other than a
        // CookBookBean.
        bindRecipe(helper, (CookBookBean) item);
    }

    protected void bindRecipe(BaseViewHolder holder, CookBookBean data) {
        final RoundedImageView riv_content_cover = holder.getView(R.id.riv_content_cover);
        // Shapes the cover with ratio 1.8 and 32dp converted to pixels before the image load
        // starts.
        ViewCornerUtils.setAspectRatio(riv_content_cover,1.8f,DensityUtils.dp2px(32));
        ImageLoader.loadRoundedImage(activity,data.getImageCover(), R.color.gray_divider,riv_content_cover);

        final RoundedImageView riv_author = holder.getView(R.id.riv_author);
        ImageLoader.loadImage(activity,data.getPhoto(),R.drawable.ic_default,riv_author);
        holder.setText(R.id.tv_author_name,data.getNickName());

        // Only the first column is shown. An empty list blanks the text so a recycled row does not
        // keep the previous recipe's value.
        if(data.getColumnList().size()>0){
            holder.setText(R.id.tv_content,data.getColumnList().get(0));
        }else {
            holder.setText(R.id.tv_content,"");
        }

        holder.setText(R.id.tv_content_title,data.getTitle());
        // Unlike the column list, the label list is checked for null here; both null and empty
        // give a blank description.
        if(data.getFoodieLabelList()!=null&&data.getFoodieLabelList().size()>0){
            holder.setText(R.id.tv_author_desc,data.getFoodieLabelList().get(0).getLabelName());
        }else {
            holder.setText(R.id.tv_author_desc,"");
        }

        // Counts are concatenated into Strings so the CharSequence overload of setText is used,
        // not one taking an int.
        holder.setText(R.id.tv_content_works,""+data.getWorks());
        holder.setText(R.id.tv_content_collect,""+data.getCollectNumber());
        holder.setText(R.id.tv_content_browse,""+data.getReadNumber());
        TextView tv_content_collect = holder.getView(R.id.tv_content_collect);
        // An isCollect of 0 deselects the collect counter and any other value, such as 1, selects
        // it. Both branches are needed because rows are recycled.
        if(data.getIsCollect()==0){
            tv_content_collect.setSelected(false);
        }else {
            tv_content_collect.setSelected(true);
        }
    }

}
