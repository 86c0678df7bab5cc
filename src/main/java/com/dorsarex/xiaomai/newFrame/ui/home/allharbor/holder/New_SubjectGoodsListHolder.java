/*
 * Binds a home-page subject section whose goods come from the second child section of its
 * HomeSectionBean, shown in a horizontal list with a trailing "more" card. The constructor sets up
 * the rv_goods RecyclerView and calls bind. bind recolours the section from that child's
 * background colour and swaps its goods into the SubjectGoodsListAdapter, reusing it when present.
 * Each card shows a cover, short title, current and struck-through original price, a left
 * promotion tag, a right member or free-tax/free-mail tag, and up to three promotion labels. Card
 * and cart taps go to the listener field, read when the click happens.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.ColorUtils;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.internal.base.BaseRecyclerAdapter;
import com.dorsarex.xiaomai.internal.base.RecyclerItemViewHolder;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.HomeSectionBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.items.AllharborItem;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.AllHarborHolder;
import com.dorsarex.xiaomai.ui.home.decoration.FirstItemDecoration;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class New_SubjectGoodsListHolder {

    /**
     * onGoodsPositionClick gets the adapter's viewType argument as section, and onCartAddClick
     * gets the card's cover image view and its goods.
     */
    public static interface SubjectItemClickListener {
        void onGoodsPositionClick(int section, int position);

        void onCartAddClick(View view, GoodsBean data);
    }

    private SubjectItemClickListener listener;
    /**
     * Kept for bind, which may create the adapter after construction.
     */
    private final Context context;

    RecyclerView recyclerView;

    public New_SubjectGoodsListHolder(Context context, BaseViewHolder holder, AllharborItem allharborItem) {
        this.context = context;
        recyclerView = (RecyclerView) holder.getView(R.id.rv_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                false));
        // The tag marks that FirstItemDecoration is already on this RecyclerView, so a reused view
        // does not gain another decoration each time a holder is built on it.
        if (recyclerView.getTag(R.id.rv_goods) == null) {
            recyclerView.addItemDecoration(new FirstItemDecoration());
            recyclerView.setTag(R.id.rv_goods, Boolean.TRUE);
        }
        recyclerView.setNestedScrollingEnabled(false);
        // Initial fill; later items can be shown by calling bind directly.
        bind(holder,allharborItem);
    }


    /**
     * Requires data to be a HomeSectionBean with at least two children; null data leaves
     * background and list as they were.
     */
    public void bind(BaseViewHolder holder, AllharborItem allharborItem) {
        if (allharborItem.getData()!=null){
            HomeSectionBean homeSectionBean = (HomeSectionBean) allharborItem.getData();
            // Only the child at index 1 is used, and its colour and recommend list drive the whole
            // section; with fewer than two children, get(1) throws IndexOutOfBoundsException.
            HomeSectionBean secondSection = homeSectionBean.getChildren().get(1);
            // A null or empty colour falls back to white, so a recycled section does not keep the
            // previous section's colour.
            if (!TextUtils.isEmpty(secondSection.getSectionBgcolor())) {
                holder.itemView.setBackgroundColor(ColorUtils.parseColor(secondSection.getSectionBgcolor()));
            } else {
                holder.itemView.setBackgroundColor(Color.WHITE);
            }
            List<GoodsBean> goodsList = AllHarborMapper.toGoodsList(secondSection.getRecommendList(), "");
            // The cast needs the view's adapter to be absent or a SubjectGoodsListAdapter.
            SubjectGoodsListAdapter goodsListAdapter = (SubjectGoodsListAdapter) recyclerView.getAdapter();
            if (goodsListAdapter == null) {
                goodsListAdapter = new SubjectGoodsListAdapter(context);
                recyclerView.setAdapter(goodsListAdapter);
            }
            goodsListAdapter.replaceItems(goodsList);
            // Set again on every bind, also when the adapter was reused, and forwards viewType and
            // position unchanged.
            goodsListAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
                @Override
                public void onItemClick(View view, int viewType, int position) {
                    if (listener != null) {
                        listener.onGoodsPositionClick(viewType, position);
                    }
                }
            });
        }
    }

    public void setListener(SubjectItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rows 0 to items.size()-1 are goods cards, followed by one "more" card when there is at least
     * one goods item.
     */
    class SubjectGoodsListAdapter extends BaseRecyclerAdapter {

        private static final int VIEW_TYPE_ITEM = 1;
        private static final int VIEW_TYPE_MORE = 2;

        public SubjectGoodsListAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case VIEW_TYPE_ITEM:
                    View view1 = inflater.inflate(R.layout.item_home_subject_goods, parent, false);
                    return new SubjectGoodsItemHolder(view1, context);
                case VIEW_TYPE_MORE:
                    // Unlike the import list, this "more" card keeps the background its layout
                    // gives it.
                    View view2 = inflater.inflate(R.layout.item_home_goods_more, parent, false);
                    return new SubjectGoodsMoreHolder(view2);
                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // Only goods cards are bound; the trailing "more" row has no entry in items.
            if (holder instanceof SubjectGoodsItemHolder) {
                final SubjectGoodsItemHolder itemHolder = (SubjectGoodsItemHolder) holder;
                final GoodsBean goods = (GoodsBean) items.get(position);
                itemHolder.bind(goods);
                // Replaced on each bind, so a recycled card reports the goods it now shows.
                itemHolder.ivCartAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (listener != null) {
                            // The view argument is the cover image, not the tapped cart button;
                            // tracking follows whether or not a listener is set.
                            listener.onCartAddClick(itemHolder.ivCover, goods);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Labels are rebuilt on every bind, after the card's own fields.
                addLabels(itemHolder.llLabels, goods.getPromotionList());
            }

        }

        /**
         * Goods card; ButterKnife.bind in the constructor sets its eight view fields before any
         * call to bind.
         */
        class SubjectGoodsItemHolder extends AllHarborHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.iv_cover)
            ImageView ivCover;
            @BindView(R.id.iv_cart_add)
            ImageView ivCartAdd;
            @BindView(R.id.ll_labels)
            LinearLayout llLabels;
            @BindView(R.id.iv_left_tag)
            ImageView ivLeftTag;
            @BindView(R.id.iv_right_tag)
            ImageView ivRightTag;
            @BindView(R.id.tv_origin_price)
            TextView tvOriginPrice;

            private Context context;

            public SubjectGoodsItemHolder(View view, Context context) {
                super(view);
                this.context = context;
                ButterKnife.bind(this, view);
            }

            public void bind(GoodsBean keyword) {
                // The placeholder is the ic_default drawable.
                ImageLoader.loadPlaceholderImage(context, (Object) keyword.getCoverImage(), R.drawable.ic_default, ivCover);
                tvTitle.setText(keyword.getShortTitle());
                // bindPrice replaces this text later in the same call, so the price shown is the
                // one from GoodsPriceUtils.getPrice.
                tvPrice.setText(context.getString(R.string.money_head2, PriceFormatter.format(keyword.getSalePrice())));
                //标签
                List<PromotionBean> promotionList = keyword.getPromotionList();
                // Only the first promotion's tag image is shown; null or empty promotions hide the
                // left tag.
                if (promotionList != null && !promotionList.isEmpty()) {
                    ivLeftTag.setVisibility(View.VISIBLE);
                    Glide.with(context).load(promotionList.get(0).getProTag()).into(ivLeftTag);
                } else {
                    ivLeftTag.setVisibility(View.GONE);
                }
                //标识
                if (keyword.isMember()) {
                    // Member status wins: a member item shows the member tag even if it is also
                    // free-tax or free-mail.
                    ivRightTag.setVisibility(View.VISIBLE);
                    ivRightTag.setImageResource(R.drawable.ic_goods_tag_member_price);
                } else {
                    if (keyword.isFreeTax() || keyword.isFreeMail()) {
                        ivRightTag.setVisibility(View.VISIBLE);
                        // Both flags give ic_goods_tag_bybs, free tax alone gives ic_goods_tag_bs,
                        // and free mail alone gives ic_goods_tag_by; with neither flag the tag is
                        // hidden.
                        if (keyword.isFreeTax() && keyword.isFreeMail()) {
                            ivRightTag.setImageResource(R.drawable.ic_goods_tag_bybs);
                        } else if (keyword.isFreeTax()) {
                            ivRightTag.setImageResource(R.drawable.ic_goods_tag_bs);
                        } else if (keyword.isFreeMail()) {
                            ivRightTag.setImageResource(R.drawable.ic_goods_tag_by);
                        }

                    } else {
                        ivRightTag.setVisibility(View.GONE);
                    }
                }

                bindPrice(tvPrice, keyword);

                bindOriginalPrice(tvOriginPrice, keyword);

            }


            /**
             * The original price is shown only when GoodsPriceUtils.getOriginPrice is non-zero; a
             * value of 0 hides it.
             */
            private void bindOriginalPrice(TextView tvOriginPrice, GoodsBean goods) {
                float originalPrice = GoodsPriceUtils.getOriginPrice(goods);
                if (originalPrice != 0) {
                    tvOriginPrice.setVisibility(View.VISIBLE);
                    tvOriginPrice.setText("¥" + PriceFormatter.format(originalPrice));
                    // OR-ing keeps the paint's existing flags and adds strike-through.
                    tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    // INVISIBLE rather than GONE keeps the view's space in the card.
                    tvOriginPrice.setVisibility(View.INVISIBLE);
                }
            }

            /**
             * Same build as the import list's price, but with the app_text_lsmall dimension passed
             * to SpanUtils2.
             */
            private void bindPrice(TextView tvPrice, GoodsBean goods) {
                float price = GoodsPriceUtils.getPrice(goods);
                CharSequence priceStr = SpanUtils2.createBuilder(context.getString(R.string.money_head2, PriceFormatter.format(price)))
                        .appendText(context.getString(R.string.money_head))
                        .setTextSize((int) context.getResources().getDimension(R.dimen.app_text_lsmall))
                        .build();
                tvPrice.setText(priceStr);
            }

        }


        // a trailing "more" item follows the goods when there are any
        @Override
        public int getItemCount() {
            // Example: 3 goods give 4 rows, the last being the "more" card; 0 goods give 0 rows.
            if (super.getItemCount() == 0) {
                return super.getItemCount();
            }
            return super.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // items.size() is the first index past the goods, so only that last row maps to
            // VIEW_TYPE_MORE.
            if (position < items.size()) {
                return VIEW_TYPE_ITEM;
            } else {
                return VIEW_TYPE_MORE;
            }
        }


        /**
         * Clears the row first so recycled cards drop old labels, then adds up to three promotion
         * texts: 4 promotions give 3 labels, and null leaves the row empty.
         */
        private void addLabels(LinearLayout linearLayout, List<PromotionBean> labelList) {
            linearLayout.removeAllViews();
            if (labelList == null) {
                return;
            }
            int count;
            if (labelList.size() > 3) {
                count = 3;
            } else {
                count = labelList.size();
            }
            for (int i = 0; i < count; i++) {
                // Inflated without a parent, so params are built by hand with a 10 px right
                // margin.
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_label_textview, null);
                textView.setText(labelList.get(i).getProInfo());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f);
                params.rightMargin = 10;
                textView.setLayoutParams(params);
                linearLayout.addView(textView);
            }
        }

        class SubjectGoodsMoreHolder extends RecyclerItemViewHolder {

            public SubjectGoodsMoreHolder(View view) {
                super(view);
            }
        }
    }

}
