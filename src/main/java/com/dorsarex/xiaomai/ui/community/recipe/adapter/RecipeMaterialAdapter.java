/*
 * Lists a recipe's ingredients, one item_recipe_material row per MaterialBean showing its name and
 * amount.
 */
package com.dorsarex.xiaomai.ui.community.recipe.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.model.data.entity.MaterialBean;

import java.util.List;

public class RecipeMaterialAdapter extends BaseQuickAdapter {

    private Activity activity;

    public RecipeMaterialAdapter(Activity activity, List<MaterialBean> data) {
        super(R.layout.item_recipe_material, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast throws ClassCastException if the list holds any other type.
        bindMaterial(helper, (MaterialBean) item);
    }

    protected void bindMaterial(BaseViewHolder holder, MaterialBean data) {
        holder.setText(R.id.tv_recipr_material_name,data.getName());
        holder.setText(R.id.tv_recipr_material_count,data.getAmount());
    }
}
