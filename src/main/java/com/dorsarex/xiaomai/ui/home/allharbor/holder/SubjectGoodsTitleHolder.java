/*
 * Shows a subject section's header image over a background color taken from the section, or white
 * when none is given. When a color is set the row is pulled up by a negative 16dp top margin,
 * otherwise the margin is reset to 0. Both values are written on every bind, so a recycled row
 * never keeps the other case's margin.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ColorUtils;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.home.allharbor.adapter.AllHarborAdapter;
import com.dorsarex.xiaomai.ui.home.multiitem.TypedItem;

public class SubjectGoodsTitleHolder extends AllHarborHolder<TypedItem> {

    @BindView(R.id.iv_title) ImageView ivTitle;

    public SubjectGoodsTitleHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(final AllHarborAdapter adapter, int position, final TypedItem languageControlled) {
        if (languageControlled.getData() != null) {
            HomeSectionBean sectionBean = (HomeSectionBean) languageControlled.getData();

            if (TextUtils.isEmpty(sectionBean.getSectionBgcolor())) {
                itemView.setBackgroundColor(Color.WHITE);
            } else {
                itemView.setBackgroundColor(ColorUtils.parseColor(sectionBean.getSectionBgcolor()));
            }

            ImageLoader.loadPlaceholderImage(context, (Object) sectionBean.getSectionBgimg(), R.drawable.ic_default, ivTitle);

            // The item view's layout params must be MarginLayoutParams, otherwise this cast
            // throws; at density 3 the pulled-up margin is -48px.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            if (TextUtils.isEmpty(sectionBean.getSectionBgcolor())) {
                params.topMargin = 0;
            } else {
                params.topMargin = -DensityUtils.dp2px(16.0F);
            }
        }
    }
}
