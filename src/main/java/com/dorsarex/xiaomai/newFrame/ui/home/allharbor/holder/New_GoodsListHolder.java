/*
 * Binds one home-page section that shows goods in a horizontal list. The constructor takes the
 * section's rv_goods RecyclerView from an outer BaseViewHolder and sets it up. It maps the item's
 * data list to GoodsBean entries and hands them to an ImportGoodsListAdapter, creating that
 * adapter only when the view has none yet. The adapter lays out one card per goods plus a trailing
 * "more" card. Taps on a card and on its cart button reach a GoodsItemClickListener through the
 * listener field, which is read when the click happens, so setListener may be called after
 * construction.
 */
package com.dorsarex.xiaomai.newFrame.ui.home.allharbor.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.internal.base.BaseRecyclerAdapter;
import com.dorsarex.xiaomai.internal.base.RecyclerItemViewHolder;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.ui.home.allharbor.items.AllharborItem;
import com.dorsarex.xiaomai.ui.home.decoration.FirstItemDecoration;
import com.dorsarex.xiaomai.ui.home.mapper.AllHarborMapper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class New_GoodsListHolder {

    /**
     * onGoodsPositionClick receives the adapter's viewType argument as section. onCartAddClick
     * receives the card's cover image view, not the tapped button, together with its goods.
     */
    public static interface GoodsItemClickListener {
        void onGoodsPositionClick(int section, int position);
        void onCartAddClick(View view, GoodsBean data);
    }

    /**
     * Null means taps are ignored; the field is read at click time rather than captured at bind
     * time.
     */
    private GoodsItemClickListener listener;

    RecyclerView recyclerView;
    public New_GoodsListHolder(Context context, BaseViewHolder holder, AllharborItem allharborItem) {
        recyclerView = (RecyclerView) holder.getView(R.id.rv_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                false));
        // The tag on rv_goods marks that the decoration is already attached; if the same
        // RecyclerView reaches this constructor again, without the mark each pass would add
        // another FirstItemDecoration on top of the last.
        if (recyclerView.getTag(R.id.rv_goods) == null) {
            recyclerView.addItemDecoration(new FirstItemDecoration());
            recyclerView.setTag(R.id.rv_goods, Boolean.TRUE);
        }
        // Keeps this horizontal list out of its parent's nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        if (allharborItem.getData()!=null){
            // Data that is null or not a List leaves the list as it was, with whatever items an
            // earlier bind set.
            if (allharborItem.getData() instanceof List){
                List sectionContentBeans = (List) allharborItem.getData();
                List<GoodsBean> goodsList = AllHarborMapper.toGoodsList(sectionContentBeans, "");
                // Reuses the adapter already on the view; the cast needs it to be absent or an
                // ImportGoodsListAdapter, else it throws ClassCastException.
                ImportGoodsListAdapter goodsListAdapter =(ImportGoodsListAdapter) recyclerView.getAdapter();
                if (goodsListAdapter == null) {
                    goodsListAdapter = new ImportGoodsListAdapter(context);
                    recyclerView.setAdapter(goodsListAdapter);
                }
                goodsListAdapter.replaceItems(goodsList);
                // The callback is set again on every pass, also when the adapter was reused, and
                // forwards viewType and position unchanged.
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

    }

    public void setListener(GoodsItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rows 0 to items.size()-1 are goods cards, and one extra row after them is the "more" card.
     */
    class ImportGoodsListAdapter extends BaseRecyclerAdapter {

        private static final int VIEW_TYPE_ITEM = 1;
        private static final int VIEW_TYPE_MORE = 2;

        public ImportGoodsListAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType yields only VIEW_TYPE_ITEM or VIEW_TYPE_MORE, so this adapter's own
            // rows never reach the default branch.
            switch (viewType) {
                case VIEW_TYPE_ITEM:
                    View view1 = inflater.inflate(R.layout.item_home_import_goods, parent, false);
                    return new ImportGoodsItemHolder(view1, context);
                case VIEW_TYPE_MORE:
                    View view2 = inflater.inflate(R.layout.item_home_goods_more, parent, false);
                    // The subject list's adapter leaves the same "more" layout with its own
                    // background; this one paints it white.
                    view2.setBackgroundColor(Color.WHITE);
                    return new GoodsMoreHolder(view2);
                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerItemViewHolder holder, int position) {
            // Base binding runs first; the "more" card gets nothing beyond it.
            super.onBindViewHolder(holder, position);
            if (holder instanceof ImportGoodsItemHolder) {
                final ImportGoodsItemHolder itemHolder = (ImportGoodsItemHolder) holder;
                // The instanceof check above keeps the trailing "more" position, which has no
                // entry in items, from reaching this lookup.
                final GoodsBean goods = (GoodsBean) items.get(position);
                itemHolder.bind(goods);
                // A new listener replaces the old one each time the row is bound, so a recycled
                // card reports the goods it now shows.
                itemHolder.ivCartAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCartAddClick(itemHolder.ivIcon, goods);
                        }
                        // Tracking runs after the callback, whether or not a listener is set.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                addLabels(itemHolder.llLabels, goods.getPromotionList());
            }
        }

        /**
         * Card for one goods item; ButterKnife.bind in the constructor fills its view fields
         * before bind can use them.
         */
        class ImportGoodsItemHolder extends RecyclerItemViewHolder {
            @BindView(R.id.iv_icon)
            ImageView ivIcon;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.iv_cart_add)
            ImageView ivCartAdd;
            @BindView(R.id.ll_labels)
            LinearLayout llLabels;

            private Context context;

            public ImportGoodsItemHolder(View view, Context context) {
                super(view);
                ButterKnife.bind(this, view);
                this.context = context;
            }

            /**
             * Cover loads with the gray_divider colour as placeholder, then title and price are
             * set.
             */
            public void bind(GoodsBean keyword) {
                ImageLoader.loadPlaceholderImage(context, (Object) keyword.getCoverImage(), R.color.gray_divider, ivIcon);
                tvTitle.setText(keyword.getGoodsName());
                bindPrice(keyword);
            }

            /**
             * The price comes from GoodsPriceUtils.getPrice and is formatted into the money_head2
             * string. The money_head string is appended, and SpanUtils2 gets the app_text_normal
             * dimension cast to whole pixels.
             */
            private void bindPrice(GoodsBean goods) {
                float price = GoodsPriceUtils.getPrice(goods);
                SpannableStringBuilder priceStr = SpanUtils2.createBuilder(context.getString(R.string.money_head2, PriceFormatter.format(price)))
                        .appendText(context.getString(R.string.money_head))
                        .setTextSize((int) context.getResources().getDimension(R.dimen.app_text_normal))
                        .build();
                tvPrice.setText(priceStr);
            }


        }

        /**
         * Shows at most the first three promotion texts: 5 promotions give 3 labels, 2 give 2, and
         * an empty list gives none.
         */
        private void addLabels(LinearLayout linearLayout, List<PromotionBean> labelList) {
            // Rows are recycled, so without clearing first a reused card would keep the previous
            // goods' labels and gain new ones after them.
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
                // Inflated with no parent, so layout params are built below by hand, with a 10 px
                // right margin between labels.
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

        // a trailing "more" item follows the goods when there are any
        @Override
        public int getItemCount() {
            // Example: 4 goods give 5 rows; 0 goods give 0 rows, not a lone "more" card.
            if (super.getItemCount() == 0) {
                return super.getItemCount();
            }
            return super.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // In a 4-goods list, position 4 equals items.size() and so is the "more" card.
            if (position < items.size()) {
                return VIEW_TYPE_ITEM;
            } else {
                return VIEW_TYPE_MORE;
            }
        }

        class GoodsMoreHolder extends RecyclerItemViewHolder {

            public GoodsMoreHolder(View view) {
                super(view);
            }
        }

    }



}
