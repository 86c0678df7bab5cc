/*
 * Styles one section of the home list with a background color and image taken from a
 * HomeSectionBean. An empty color string gives white and a top margin of 0. Any other color is
 * parsed with ColorUtils, and the section gets a negative top margin of DensityUtils.dp2px(16), so
 * it overlaps the item above it.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ColorUtils;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.items.AllharborItem;

public class SectionBackgroundHolder {

    private final Context context;

    ImageView titleImage;

    /**
     * Binds at once, so the background shows when the holder is created.
     */
    public SectionBackgroundHolder(Context context,BaseViewHolder holder, AllharborItem allharborItem){
        this.context = context;
        titleImage = (ImageView) holder.getView(R.id.iv_title);
        bind(holder,allharborItem);
    }

    /**
     * When the item data is null nothing changes; otherwise it must be a HomeSectionBean.
     */
    public void bind(BaseViewHolder holder, AllharborItem allharborItem) {
        if (allharborItem.getData() != null) {
            HomeSectionBean bean = (HomeSectionBean) allharborItem.getData();
            if (TextUtils.isEmpty(bean.getSectionBgcolor())){
                holder.itemView.setBackgroundColor(Color.WHITE);
            }else {
                holder.itemView.setBackgroundColor(ColorUtils.parseColor(bean.getSectionBgcolor()));
            }
            ImageLoader.loadImageWithoutMemoryCache(context,bean.getSectionBgimg(),titleImage);
            // The cast works because RecyclerView item layout parameters extend
            // MarginLayoutParams. Both branches write topMargin, so a reused cell never keeps the
            // margin from an earlier item.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            if (TextUtils.isEmpty(bean.getSectionBgcolor())){
                params.topMargin = 0;
            }else {
                params.topMargin = -DensityUtils.dp2px(16);
            }
        }
    }
}
