/*
 * Shows up to five recipe cards followed by one "more" cell, using the items held by
 * BaseRecyclerAdapter. getItemCount caps the count at six and getItemViewType picks the recipe or
 * more type by position. onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder fills recipe holders from HomeCookBookBean items and binds nothing to the more
 * cell.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.BaseRecyclerAdapter;
import com.dorsarex.xiaomai.internal.base.RecyclerItemViewHolder;
import com.dorsarex.xiaomai.model.data.entity.CookBookBean;
import com.dorsarex.xiaomai.model.data.entity.CookBookDetailBean;
import com.dorsarex.xiaomai.model.data.entity.HomeCookBookBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.orhanobut.logger.Logger;

import java.util.List;

public class New_KitchenRecipeListAdapter extends BaseRecyclerAdapter {

    /**
     * View-type keys returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_RECIPE = 1;
    private static final int TYPE_MORE = 2;

    public New_KitchenRecipeListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Caps the list at six cells: with ten items the count is 6, and with three it stays 3.
        return super.getItemCount() > 6 ? 6 : super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 4 are recipes, and position 5 is the more cell. Position 5 exists only
        // when there are six or more items, so with three items every cell is a recipe.
        if (position < 5) {
            return TYPE_RECIPE;
        }
        return TYPE_MORE;
    }

    @Override
    public RecyclerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Start time for the debug log of how long inflating and building the holder took.
        long start = System.currentTimeMillis();

        switch (viewType) {
            case TYPE_RECIPE: {
                View view = inflater.inflate(R.layout.item_home_kitchen_recipe, parent, false);
                Logger.d((Object) ("KitchenRecipeListAdapter onCreateViewHolder cost time =" + (System.currentTimeMillis() - start)));
                return new InnerItemHolder(view, context);
            }
            case TYPE_MORE: {
                View view = inflater.inflate(R.layout.item_home_goods_more, parent, false);
                view.setBackgroundColor(Color.WHITE);
                Logger.d((Object) ("KitchenRecipeListAdapter onCreateViewHolder cost time =" + (System.currentTimeMillis() - start)));
                return new GoodsMoreHolder(view);
            }
        }
        // Reached only for a view type other than the two above, and getItemViewType never returns
        // one.
        return null;
    }

    // Background images cycled across the recipe items
    private int[] placeholderIds = {};

    @Override
    public void onBindViewHolder(RecyclerItemViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        long start = System.currentTimeMillis();
        if (viewHolder instanceof InnerItemHolder) {
            InnerItemHolder holder = (InnerItemHolder) viewHolder;
            // The length check avoids a modulo by zero. With three ids, position 4 takes index 4 %
            // 3 = 1, so the backgrounds repeat in order.
            if (placeholderIds.length > 0) {
                ImageLoader.loadResourceImage(viewHolder.itemView.getContext(), placeholderIds[position % placeholderIds.length], holder.ivBackground);
            }
            // The cast expects every item to be a HomeCookBookBean; any other item type throws
            // ClassCastException here.
            holder.bind((HomeCookBookBean) items.get(position));
        }
    }

    /**
     * Holds the views of one recipe card. ButterKnife.bind fills its fields through
     * New_KitchenRecipeListAdapter$InnerItemHolder_ViewBinding.
     */
    static class InnerItemHolder extends RecyclerItemViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_cover)
        RoundedImageView ivCover;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_cook_time)
        TextView tvCookTime;
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.iv_collect)
        ImageView ivCollect;
        @BindView(R.id.iv_background)
        ImageView ivBackground;
        private Context context;

        public InnerItemHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        /**
         * Loads the cover with an ic_default placeholder and stacks the first column name one
         * character per line as the title. It also sets the bean title as the content, the
         * introduce text in tvCookTime and the cooking-time name in tvLabel.
         */
        public void bind(HomeCookBookBean bean) {
            ImageLoader.loadPlaceholderImage(itemView.getContext(), bean.getImageCover(), R.drawable.ic_default, ivCover);
            tvTitle.setText(toVerticalText(getFirstColumn(bean)));
            tvContent.setText(bean.getTitle());
            tvCookTime.setText(bean.getIntroduce());
            tvLabel.setText(formatCookingTime(bean.getCookingTime()));
        }

        /**
         * Returns the first column entry, or an empty string when the column list is null or
         * empty.
         */
        private String getFirstColumn(HomeCookBookBean bean) {
            if (bean.getColumnList() == null || bean.getColumnList().isEmpty()) {
                return "";
            } else {
                return bean.getColumnList().get(0);
            }
        }

        private String getFirstLabel(List<CookBookBean.FoodieLabelListBean> list) {
            if (list == null || list.isEmpty()) {
                return "";
            } else {
                return list.get(0).getLabelName();
            }
        }

        private String formatCookingTime(HomeCookBookBean.CookingTime cookingTime) {
            if (cookingTime == null)
                return "";
            else {
                // Concatenating with "" turns a null name into the text "null" instead of passing
                // null on.
                return "" + cookingTime.getName();
            }
        }

        /**
         * Puts a line break between each pair of characters so the text reads top to bottom: "AB"
         * becomes "A\nB". Null or empty input is returned unchanged.
         */
        private String toVerticalText(String title) {
            if (TextUtils.isEmpty(title)) return title;
            char[] chars = title.toCharArray();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < chars.length; i++) {
                if (i != 0)
                    builder.append("\n");
                builder.append(chars[i]);
            }
            return builder.toString();
        }

        /**
         * Writes the master material names first, then the auxiliary names. MATERIAL_SPLITTER goes
         * between master names, and between auxiliary names only when the master list is
         * non-empty. Returns an empty string for a null bean or when both lists are empty.
         */
        private String joinMaterialNames(CookBookDetailBean.MaterialBean materialBean) {
            String MATERIAL_SPLITTER = "";
            if (materialBean == null || (isEmptyList(materialBean.getMaster()) && isEmptyList(materialBean.getAuxiliary())))
                return "";
            StringBuilder builder = new StringBuilder();
            builder.append("");
            if (!isEmptyList(materialBean.getMaster())) {
                for (int i = 0; i < materialBean.getMaster().size(); i++) {
                    if (i != 0)
                        builder.append(MATERIAL_SPLITTER);
                    builder.append(materialBean.getMaster().get(i).getName());
                }
            }
            if (!isEmptyList(materialBean.getAuxiliary())) {
                for (int i = 0; i < materialBean.getAuxiliary().size(); i++) {
                    if (!isEmptyList(materialBean.getMaster()) && i != 0)
                        builder.append(MATERIAL_SPLITTER);
                    builder.append(materialBean.getAuxiliary().get(i).getName());
                }
            }
            return builder.toString();
        }

        /**
         * Treats null and empty alike, so callers need only one check.
         */
        private boolean isEmptyList(List list) {
            if (list == null) {
                return true;
            } else if (list.isEmpty()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Holder for the more cell. It gets its white background at inflation, and no data is bound to
     * it.
     */
    static class GoodsMoreHolder extends RecyclerItemViewHolder {
        public GoodsMoreHolder(View itemView) {
            super(itemView);

        }
    }
}
