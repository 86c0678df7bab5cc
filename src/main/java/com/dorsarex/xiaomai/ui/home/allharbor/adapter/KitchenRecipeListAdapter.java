/*
 * Shows up to six home-page recipe rows in a recycler list. The first five positions inflate
 * recipe cards, and a sixth position inflates a plain white "more" tile. The base adapter's items
 * list supplies the data. bindItem fills only recipe cards: each gets one of four rotating
 * background drawables, and the holder's bindData takes its text from a HomeCookBookBean.
 * Inflation and binding times go to the debug log.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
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

public class KitchenRecipeListAdapter extends BaseRecyclerAdapter<HomeCookBookBean, RecyclerItemViewHolder> {
    private LayoutInflater mInflater;
    /**
     * The view types are returned by getItemViewType and switched on in createItemHolder. That
     * method returns null for any other value, so the two must agree.
     */
    private static final int VIEW_TYPE_RECIPE = 1;
    private static final int VIEW_TYPE_MORE = 2;

    private Context mContext;

    /**
     * Backgrounds cycle by position modulo the array length. With four entries, positions 0 and 4
     * both get the first drawable.
     */
    private int[] BACKGROUND_RES = {
            R.drawable.bg_home_kitchen_recipe_1,
            R.drawable.bg_home_kitchen_recipe_2,
            R.drawable.bg_home_kitchen_recipe_3,
            R.drawable.bg_home_kitchen_recipe_4,
    };

    public KitchenRecipeListAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The time elapsed since begin is logged just before each return, so the figure covers the
     * inflate call and, for recipes, nothing after it.
     */
    public RecyclerItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        long begin = System.currentTimeMillis();
        switch (viewType) {
            case VIEW_TYPE_RECIPE:
                View view = mInflater.inflate(R.layout.item_home_kitchen_recipe, parent, false);
                Logger.d("KitchenRecipeListAdapter onCreateViewHolder cost time =" + (System.currentTimeMillis() - begin));
                return new InnerItemHolder(view, mContext);
            case VIEW_TYPE_MORE:
                View moreView = mInflater.inflate(R.layout.item_home_goods_more, parent, false);
                // The more tile's background is set to white in code after inflation, whatever its
                // layout says.
                moreView.setBackgroundColor(Color.WHITE);
                Logger.d("KitchenRecipeListAdapter onCreateViewHolder cost time =" + (System.currentTimeMillis() - begin));
                return new MoreItemHolder(moreView);
            default:
                return null;
        }
    }

    @Override
    public void bindItem(RecyclerItemViewHolder viewHolder, int i) {
        super.bindItem(viewHolder, i);
        long begin = System.currentTimeMillis();
        // Only recipe cards receive data. A MoreItemHolder at position 5 stays as inflated, so
        // items.get(5) is never shown.
        if (viewHolder instanceof InnerItemHolder) {
            Glide.with(viewHolder.itemView.getContext())
                    .load(BACKGROUND_RES[i % BACKGROUND_RES.length])
                    .into(((InnerItemHolder) viewHolder).ivBackground);
            ((InnerItemHolder) viewHolder)
                    .bindData(items.get(i));
        }
        long end = System.currentTimeMillis();
        Logger.d("KitchenRecipeListAdapter onBindViewHolder cost time =" + (end - begin));

    }

    @Override
    public int getItemCount() {
        // Caps the list at six rows: ten items give a count of 6, and three items stay 3. Position
        // 5 can exist only when there are at least six items, so the more tile appears only then.
        if (super.getItemCount() > 6) {
            return 6;
        }
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 4 are recipe cards, and anything from 5 on is the more tile. Because
        // getItemCount stops at six, 5 is the only such position reached.
        if (position < 5) {
            return VIEW_TYPE_RECIPE;
        }
        return VIEW_TYPE_MORE;
    }

    /**
     * Holder for the more tile; it binds no views and receives no data.
     */
    static class MoreItemHolder extends RecyclerItemViewHolder {

        public MoreItemHolder(View itemView) {
            super(itemView);
        }
    }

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

        private Context mContext;

        public InnerItemHolder(View itemView, Context context) {
            super(itemView);
            // Binding must happen here, before any bindData call, because bindData writes to every
            // bound view except ivCollect.
            ButterKnife.bind(this, itemView);
            this.mContext = context;
        }

        /**
         * Loads the cover with a default placeholder, then writes four texts. tvTitle gets the
         * first column stacked vertically, tvContent the bean's title, tvCookTime the introduce
         * text, and tvLabel the formatted cooking time.
         */
        public void bindData(HomeCookBookBean bean) {
            ImageLoader.loadPlaceholderImage(itemView.getContext(), bean.getImageCover(), R.drawable.ic_default,
                    ivCover);
            tvTitle.setText(toVerticalText(getFirstColumn(bean)));
            tvContent.setText(bean.getTitle());
            tvCookTime.setText(bean.getIntroduce());
            tvLabel.setText(formatCookingTime(bean.getCookingTime()));

        }

        /**
         * Returns the first column name. A null or empty list gives an empty string, which
         * toVerticalText passes through, leaving the title blank.
         */
        private String getFirstColumn(HomeCookBookBean byCategory) {
            if (byCategory.getColumnList() != null && !byCategory.getColumnList().isEmpty()) {
                return byCategory.getColumnList().get(0);
            }
            return "";
        }

        private String getFirstLabelName(List<CookBookBean.FoodieLabelListBean> foodieLabelList) {
            if (foodieLabelList != null && !foodieLabelList.isEmpty()) {
                return foodieLabelList.get(0).getLabelName();
            }
            return "";
        }

        /**
         * A null cooking time gives an empty label. Otherwise the fixed prefix is joined directly
         * to getName, with no separator.
         */
        private String formatCookingTime(HomeCookBookBean.CookingTime cookingTime) {
            if (cookingTime == null) return "";
            return "制作时间" + cookingTime.getName();
        }

        /**
         * Puts one character per line by inserting a newline between each pair, so "ab" becomes
         * "a\nb". Null or empty input is returned unchanged.
         */
        private String toVerticalText(String columnName) {
            if (TextUtils.isEmpty(columnName)) {
                return columnName;
            }
            char[] chars = columnName.toCharArray();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < chars.length; i++) {
                if (i != 0) {
                    builder.append("\n");
                }
                builder.append(chars[i]);
            }
            return builder.toString();
        }

        private String buildMaterialText(CookBookDetailBean.MaterialBean material) {
            if (material == null
                    || (isListEmpty(material.getMaster()) && isListEmpty(material.getAuxiliary()))) {
                return "";
            }
            StringBuilder composeStringBuilder = new StringBuilder();
            composeStringBuilder.append("配料：");
            if (!isListEmpty(material.getMaster())) {
                for (int i = 0; i < material.getMaster().size(); i++) {
                    if (i != 0) {
                        composeStringBuilder.append("，");
                    }
                    composeStringBuilder.append(material.getMaster().get(i).getName());
                }
            }

            if (!isListEmpty(material.getAuxiliary())) {
                for (int i = 0; i < material.getAuxiliary().size(); i++) {
                    if (!isListEmpty(material.getMaster()) && i != 0) {
                        composeStringBuilder.append("，");
                    }
                    composeStringBuilder.append(material.getAuxiliary().get(i).getName());
                }
            }
            return composeStringBuilder.toString();
        }

        /**
         * True for both null and empty lists, so callers need no separate null check.
         */
        private boolean isListEmpty(List list) {
            if (list == null) {
                return true;
            }
            if (list.isEmpty()) {
                return true;
            }
            return false;
        }
    }
}
