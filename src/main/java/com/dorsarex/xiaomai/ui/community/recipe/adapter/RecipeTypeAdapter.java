/*
 * Shows recipe categories as item_recipe_type rows. Each row is a title whose selected state
 * follows the category's isSelect flag. Because the adapter is typed on CookBookCategoryBean,
 * convert needs no cast, unlike the sibling adapters.
 */
package com.dorsarex.xiaomai.ui.community.recipe.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.CookBookCategoryBean;

import java.util.List;

public class RecipeTypeAdapter extends BaseQuickAdapter<CookBookCategoryBean, BaseViewHolder> {

    private Activity activity;

    public RecipeTypeAdapter(Activity activity, List<CookBookCategoryBean> data) {
        super(R.layout.item_recipe_type, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CookBookCategoryBean item) {
        bindType(helper, item);
    }

    protected void bindType(BaseViewHolder holder, CookBookCategoryBean data) {
        final TextView tv = holder.getView(R.id.tv_title);
        tv.setText(data.getName());
        // Selection is set both ways on every bind, so a recycled row never keeps the highlight of
        // the category it showed before. After changing isSelect, the row must be notified to
        // refresh.
        if(data.isSelect()){
            tv.setSelected(true);
        }else {
            tv.setSelected(false);
        }
    }
}
