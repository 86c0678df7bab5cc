/*
 * Shows a section title image. After the base class's bindData runs, the item data is read as a
 * HomeSectionBean, and its title image URL is loaded with a default drawable as placeholder.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.AllHarborAdapter;
import com.dorsarex.xiaomai.ui.home.multiitem.TypedItem;

public class ModuleTitleHolder extends AllHarborHolder<TypedItem> {
    @BindView(R.id.iv_img)
    ImageView ivTitle;
    public ModuleTitleHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(AllHarborAdapter adapter, int position, TypedItem typedItem) {
        // The base class's bindData runs before the image load.
        super.bindData(adapter, position, typedItem);
        // Data that is not a HomeSectionBean fails this cast with a ClassCastException.
        String imgUrl = ((HomeSectionBean) typedItem.getData()).getSectionTitleimg();
        ImageLoader.loadPlaceholderImage(mContext,imgUrl, R.drawable.ic_default, ivTitle);

    }
}
