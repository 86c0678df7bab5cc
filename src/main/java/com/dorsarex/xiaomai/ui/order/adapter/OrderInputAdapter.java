/*
 * Binds one row for each store entry in a list of OrderStoreBean: shop header, goods, pickup or
 * dine-in time, packing switch, memo, delivery and invoice lines, and totals. bindViewHolder first
 * hides every optional row, then shows rows according to the entry's shipping type, its store type
 * and the adapter's orderType. It reads neighbouring entries through isGroupStart and isGroupEnd
 * so a shop header and a pickup time row appear once per run of entries. Row taps go out through
 * OrderStoreListener with the bound position and store, and weighed-goods tip taps go through
 * GoodsClickListener. Memo edits are written back into the bound store by a per-holder
 * MemoTextWatcher, so the store objects in items are shared, mutable state.
 */
package com.dorsarex.xiaomai.ui.order.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.InputUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.PriceUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.base.BaseItemViewHolder;
import com.dorsarex.xiaomai.internal.base.BaseListAdapter;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceBean;
import com.dorsarex.xiaomai.model.data.entity.OrderBookTimeBean;
import com.dorsarex.xiaomai.model.modelbean.OrderStoreBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.order.callback.OrderStoreListener;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.joda.time.DateTime;

public class OrderInputAdapter extends BaseListAdapter<OrderStoreBean, OrderInputAdapter.ViewHolder> {
    /**
     * Refreshed from the current context on each createViewHolder call.
     */
    private LayoutInflater inflater;

    private GoodsClickListener clickListener;
    private OrderStoreListener orderListener;

    /**
     * Order mode code, fixed at construction. The binding tests it against 0 to 5: 3 with a food
     * store turns on edit mode, 4 and 5 make holders read-only, 0 enables weighed-goods tips, and
     * 0, 1 and 2 always show the memo.
     */
    private int orderType = 0;

    /**
     * Receives the goods item whose weighed-goods tip was tapped; only GoodsDetailAdapter calls
     * it.
     */
    public interface GoodsClickListener {

        void onClick(CartGoodsBean data);
    }

    /**
     * The context is passed to the base class, whose context the bind code uses for strings,
     * colors, dimensions and image loading.
     */
    public OrderInputAdapter(Context context, int orderType) {
        super(context);
        this.orderType = orderType;
    }

    public void setOrderListener(OrderStoreListener orderListener) {
        this.orderListener = orderListener;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        // Each holder gets its own MemoTextWatcher, which bindViewHolder later points at the store
        // being shown; the read-only flag only suppresses the over-length toast.
        inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.item_order_input_store, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, isReadOnlyMode());
        viewHolder.memoWatcher = new MemoTextWatcher();
        return viewHolder;
    }


    @Override
    public void bindViewHolder(final ViewHolder holder, final int position) {
        final OrderStoreBean store = items.get(position);
        //商户名字
        holder.tvStoreName.setText(store.getStoreName());
        //店铺类型
        final int storeType = store.getStoreType();
        //以下是如果不存在的时间 需要关闭UI
        holder.llDineTime.setVisibility(View.GONE);
        holder.viewDividerDineTime.setVisibility(View.GONE);
        holder.llPickTime.setVisibility(View.GONE);
        holder.viewDividerPickTime.setVisibility(View.GONE);
        holder.llPacking.setVisibility(View.GONE);
        holder.viewDividerPacking.setVisibility(View.GONE);
        // The shop header also starts hidden, because isGroupStart below decides whether this
        // entry shows it.
        holder.llTop.setVisibility(View.GONE);
        holder.llStoreAmount.setVisibility(View.VISIBLE);

        if (isMemoEnabled(store)) {
            holder.llMemo.setVisibility(View.VISIBLE);
            holder.viewDividerMemo.setVisibility(View.VISIBLE);
        } else {
            holder.llMemo.setVisibility(View.GONE);
            holder.viewDividerMemo.setVisibility(View.GONE);
        }
        // The memo hint depends only on whether the store is a food store, even when the memo row
        // is hidden.
        if (storeType == StoreBean.TYPE_FOOD) {
            holder.etMemo.setHint(R.string.create_order_foods_desc);
        } else {
            holder.etMemo.setHint(R.string.create_order_goods_desc);
        }

        // Delivery and invoice rows are reset here as well, because holders are recycled;
        // bindDeliveryInfo and bindInvoiceInfo show them again only for the store types they
        // accept.
        holder.llDeliveryInfo.setVisibility(View.GONE);
        holder.viewDividerDeliveryInfo.setVisibility(View.GONE);
        holder.llInvoice.setVisibility(View.GONE);
        holder.viewDividerInvoice.setVisibility(View.GONE);


        // Edit mode means orderType 3 with a food store. It lets shipping type 0 use the dine-in
        // branch, but it hides the dine time row there.
        boolean isEdit = (orderType == 3) && (store.getStoreType() == StoreBean.TYPE_FOOD);
        //如果门店类型存在外卖的类型 就需要显示开关UI
        switch (Integer.valueOf(store.getShippingType())) {
            case 111:
                // With shop ids 7, 7, 9, all of type 111, headers show at positions 0 and 2, and
                // pickup time rows show at 1 and 2.
                if (isGroupStart(position)) {
                    holder.llTop.setVisibility(View.VISIBLE);
                    holder.tvShopType.setText("[自提]");
                    holder.tvShopPick.setText("（请到服务台）");
                    holder.tvShopName.setText(store.getShopName());
                }
                if (isGroupEnd(position)) {
                    holder.llPickTime.setVisibility(View.VISIBLE);
                    holder.viewDividerPickTime.setVisibility(View.VISIBLE);
                    // The arrow is shown again on each bind, so a row recycled from a status -1
                    // store gets it back.
                    holder.ivPickTime.setVisibility(View.VISIBLE);
                    // Tapping the pickup time row calls onStoreAddGoods with the position and
                    // store of this bind.
                    holder.llPickTime.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            if (orderListener != null) {
                                orderListener.onStoreAddGoods(position, store);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    // With no selection a prompt is shown; status -1 shows the bean's reason and
                    // drops the arrow; any other status shows the formatted day and time slot.
                    if (store.getSelectedPickupTimeBean() == null) {
                        holder.tvPickTime.setText("请您选择预计自提的时间");
                    } else if (store.getSelectedPickupTimeBean().getStatus() == -1) {
                        holder.tvPickTime.setText(store.getSelectedPickupTimeBean().getReason());
                        holder.ivPickTime.setVisibility(View.GONE);
                    } else {
                        holder.tvPickTime.setText(formatBookTime(store.getSelectedPickupTimeBean()));
                    }
                }
                break;
            case 0:
                // Without edit mode, type 0 stops here; with it, control falls into case 113.
                if (!isEdit) {
                    break;
                }
            case 113:
                if (isGroupStart(position)) {
                    holder.llTop.setVisibility(View.VISIBLE);
                    holder.tvShopType.setText("餐饮美食-堂食");
                    holder.tvShopPick.setText("");
                    holder.tvShopName.setText(store.getShopName());
                }

                // In edit mode the dine time row stays hidden, although its click listener below
                // is still attached.
                if (!isEdit) {
                    holder.llDineTime.setVisibility(View.VISIBLE);
                    holder.viewDividerDineTime.setVisibility(View.VISIBLE);
                    holder.ivDineTime.setVisibility(View.VISIBLE);
                    holder.tvDineTimeHead.setText(context.getString(R.string.expect_meal_time));
                    if (store.getSelectedExpectMakeTimeBean() == null) {
                        holder.tvDineTime.setText(context.getString(R.string.expect_meal_time_tips));
                    } else if (store.getSelectedExpectMakeTimeBean().getStatus() == -1) {
                        holder.tvDineTime.setText(store.getSelectedExpectMakeTimeBean().getReason());
                        holder.ivDineTime.setVisibility(View.GONE);
                    } else {
                        holder.tvDineTime.setText(formatBookTime(store.getSelectedExpectMakeTimeBean()));
                    }
                }

                // The packing row is shown for every entry that reaches this branch, not only at
                // group ends.
                holder.llPacking.setVisibility(View.VISIBLE);
                holder.viewDividerPacking.setVisibility(View.VISIBLE);
                holder.llDineTime.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        if (orderListener != null) {
                            orderListener.onStoreSelected(position, store);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                holder.llPacking.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        if (orderListener != null) {

                            // The switch is set to the opposite of the store's current packing
                            // flag, and that new state is reported. This method never changes the
                            // store's flag itself, and nothing happens without a listener.
                            holder.switchButton.setChecked(!store.isPackage());

                            orderListener.onStoreSelectionChanged(position, store, holder.switchButton.isChecked());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
        }


        // Only TYPE_WORLD and TYPE_INNER_B2C stores get a badge icon; all other types hide it, so
        // a recycled row drops a stale badge.
        switch (store.getStoreType()) {
            case StoreBean.TYPE_WORLD:
                holder.ivStoreType.setVisibility(View.VISIBLE);
                holder.ivStoreType.setImageResource(R.drawable.ic_all_world_buy);
                break;
            case StoreBean.TYPE_INNER_B2C:
                holder.ivStoreType.setImageResource(R.drawable.ic_ke_xuan);
                holder.ivStoreType.setVisibility(View.VISIBLE);
                break;
            default:
                holder.ivStoreType.setVisibility(View.GONE);
                break;
        }

        // For "12.50" the part from the dot, ".50", goes to the span builder with the smaller text
        // size. A value without a dot is set as plain text.
        String sTotalFee = PriceFormatter.format(store.getTotalFee());
        if (sTotalFee.contains(".")) {
            String money = sTotalFee.substring(sTotalFee.indexOf("."), sTotalFee.length());
            //单位 角 和 分缩小显示
            SpannableStringBuilder total = SpanUtils2.createBuilder(sTotalFee)
                    .appendText(money)
                    .setSizeSpan((int) context.getResources()
                            .getDimension(R.dimen.app_text_xxlsmall))
                    .build();
            holder.tvTotalFee.setText(total);
        } else {
            holder.tvTotalFee.setText(sTotalFee);
        }


        // The freight amount is formatted, then inserted into the money_end string resource.
        holder.tvFreight.setText(context.getString(R.string.money_end, PriceFormatter.format(store.getFreightFee())));

        // The store cover loads into the logo view, with the placeholder shown until it arrives or
        // if it fails.
        ImageLoader.loadPlaceholderImage(context, (Object) store.getStoreCover(), R.drawable.ic_biz_icon, holder.ivLogo);

        // One goods item gets a full vertical detail row with no padding and no count. Any other
        // count gets a horizontal strip of thumbnails with 16dp side padding and a "共N件" total
        // from getTotalBuyNum. A new layout manager and adapter are created on every bind.
        if (store.getGoodsList().size() == 1) {
            holder.llGoodsTotal.setVisibility(View.GONE);
            holder.rvGoods.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            holder.rvGoods.setAdapter(new GoodsDetailAdapter(store.getGoodsList(), this));
            holder.rvGoods.setPadding(0, 0, 0, 0);
        } else {
            holder.llGoodsTotal.setVisibility(View.VISIBLE);
            holder.tvGoodsTotal.setText("共" + getTotalBuyNum(store) + "件");
            holder.rvGoods.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            holder.rvGoods.setAdapter(new GoodsThumbAdapter(store.getGoodsList()));
            holder.rvGoods.setPadding(DensityUtils.dpToPx(16f), 0, DensityUtils.dpToPx(16f), 0);
        }
        // Both helpers only ever turn their rows on; the hiding done above is what clears them for
        // other stores.
        bindDeliveryInfo(store, holder);
        bindInvoiceInfo(store, holder);
        // Tapping the invoice row calls onStoreShippingChanged with this position and store.
        holder.llInvoice.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.onStoreShippingChanged(position, store);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The watcher is removed before setText. While still attached it points at the store this
        // recycled holder showed before, and setText would copy the new store's remark into that
        // store. It is added back only after being pointed at the current store.
        holder.etMemo.removeTextChangedListener(holder.memoWatcher);
        holder.etMemo.setText(store.getRemark());
        holder.memoWatcher.store = store;
        holder.etMemo.addTextChangedListener(holder.memoWatcher);

        // Tapping the goods total row calls onStoreDeliveryChanged; this row is visible only when
        // there are several goods items.
        holder.llGoodsTotal.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.onStoreDeliveryChanged(position, store);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Order types 0, 1 and 2 always show the memo. Any other type shows it if the first goods item
     * has proType 1821, or if orderType is 3 and the store is a food store.
     */
    private boolean isMemoEnabled(OrderStoreBean store) {
        return orderType == 0 ||
                orderType == 1 ||
                orderType == 2 ||
                store.getGoodsList().get(0).getProType() == 1821 ||
                (orderType == 3 && store.getStoreType() == StoreBean.TYPE_FOOD);
    }

    /**
     * 一个门店购买的商品总数
     */
    private int getTotalBuyNum(OrderStoreBean store) {
        // Goods with canBuy 203 and zero stock are not counted. For buy counts 2 and 3, where the
        // 3 is a 203 item with no stock, the total is 2.
        int num = 0;
        for (CartGoodsBean goods : store.getGoodsList()) {
            if (!(goods.getCanBuy() == 203 && goods.getGoodsStock() == 0)) {
                num = num + goods.getBuyNum();
            }
        }
        return num;
    }

    /**
     * 预约时间的显示方式
     */
    private String formatBookTime(OrderBookTimeBean specTime) {
        // The start time is read as epoch milliseconds and shown as month and day in the default
        // time zone, followed by a space and the bean's time-slot text.
        String startTime = specTime.getStartTime();
        String day = new DateTime(Long.valueOf(startTime)).toString("MM月dd日");
        return day + " " + specTime.getTimeInfo();
    }

    /**
     * 判断当前位置的商户是不是新商户开始的位置
     */
    private boolean isGroupStart(int pos) {
        // Position 0 always starts a group. After that, a change of shop id or of shipping type
        // starts a new one.
        if (pos == 0) {
            return true;
        }
        if (items.get(pos - 1).getShopId() != items.get(pos).getShopId()) {
            return true;
        }
        int curType = Integer.valueOf(items.get(pos).getShippingType());
        int preType = Integer.valueOf(items.get(pos - 1).getShippingType());
        return curType != preType;
    }

    /**
     * 判断当前位置的商户是不是本商户的最后一个订单
     */
    private boolean isGroupEnd(int pos) {
        // The last position always ends a group, and so does a change of shop id. Otherwise only a
        // next entry whose type is not 111 ends it, so a following 111 entry of the same shop
        // continues the group.
        if (pos == items.size() - 1) {
            return true;
        }
        if (items.get(pos + 1).getShopId() != items.get(pos).getShopId()) {
            return true;
        }

        int nextType = Integer.valueOf(items.get(pos + 1).getShippingType());

        return nextType != 111;
    }

    private void bindDeliveryInfo(final OrderStoreBean store, final ViewHolder holder) {
        // Only TYPE_WORLD and TYPE_INNER_B2C stores show the delivery row.
        if (store.getStoreType() == StoreBean.TYPE_WORLD || store.getStoreType() == StoreBean.TYPE_INNER_B2C) {
            holder.llDeliveryInfo.setVisibility(View.VISIBLE);
            holder.viewDividerDeliveryInfo.setVisibility(View.VISIBLE);

            String cartGood = "";
            // A cross-border freight of exactly 0 shows " 免邮". Any other value is formatted after
            // " 快递¥", so 8.5 becomes " 快递¥" plus the formatted 8.5.
            if (store.getCrossBorderFreight() == 0f) {
                cartGood = " 免邮";
            } else {
                cartGood = " 快递¥" + PriceFormatter.format(store.getCrossBorderFreight());
            }

            int deliverId = store.getDeliveryWay();
            switch (deliverId) {
                case 1022:
                    holder.tvDeliveryInfo.setText("保税仓直发" + cartGood);
                    break;
                case 1023:
                    holder.tvDeliveryInfo.setText("海外直邮" + cartGood);
                    break;
                case 1024:
                    holder.tvDeliveryInfo.setText("商家发货" + cartGood);
                    break;
                // A delivery way other than 1022, 1023 or 1024 shows the row but leaves
                // tvDeliveryInfo with whatever text it last had.
                default:

                    break;
            }
        }
    }

    private void bindInvoiceInfo(final OrderStoreBean store, final ViewHolder holder) {
        if (OrderConfig.isGlobaChoose(store.getStoreType()) || OrderConfig.isDeemedChoose(store.getStoreType())) {
            holder.llInvoice.setVisibility(View.VISIBLE);
            holder.viewDividerInvoice.setVisibility(View.VISIBLE);

            // The color is reset to gray on every bind, because only the 1024 branch with a chosen
            // invoice sets the darker color and a recycled row would otherwise keep it.
            holder.tvInvoice.setTextColor(ContextCompat.getColor(context, R.color.gray_light));


            int type = store.getDeliveryWay();
            switch (type) {
                // Ways 1022 and 1023 show the same fixed text with no arrow. 1024 shows the arrow
                // and the chosen invoice. Any other way leaves the text and the arrow as they
                // were.
                case 1022:
                    holder.tvInvoice.setText("跨境商品暂不支持开发票");
                    holder.ivInvoiceArrow.setVisibility(View.GONE);
                    break;
                case 1024:
                    holder.ivInvoiceArrow.setVisibility(View.VISIBLE);
                    InvoiceBean invoiceBean = store.getSelectedInvoiceBean();
                    // A missing bean or invoice type 446 shows "不开发票" in gray; any other bean
                    // shows OrderConfig's text for it in the darker color.
                    if (invoiceBean == null || invoiceBean.getInvoiceType() == 446) {
                        holder.tvInvoice.setText("不开发票");
                    } else {
                        holder.tvInvoice.setTextColor(ContextCompat.getColor(context, R.color.text_color_ind_normal));
                        holder.tvInvoice.setText(OrderConfig.getInvoiceType(context, invoiceBean));
                    }
                    break;
                case 1023:
                    holder.tvInvoice.setText("跨境商品暂不支持开发票");
                    holder.ivInvoiceArrow.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only order types 4 and 5 are read-only.
     */
    private boolean isReadOnlyMode() {
        switch (orderType) {
            case 4:
            case 5:
                return true;
            default:
                return false;
        }
    }

    public GoodsClickListener getGoodsClickListener() {
        return clickListener;
    }

    public void setGoodsClickListener(GoodsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Thumbnail strip used when a store has more than one goods item.
     */
    private static class GoodsThumbAdapter extends BaseQuickAdapter<CartGoodsBean, BaseViewHolder> {

        public GoodsThumbAdapter(@Nullable List<CartGoodsBean> data) {
            super(R.layout.item_order_goods_simple, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CartGoodsBean item) {
            ImageView ivCover = (ImageView) helper.getView(R.id.iv_cover);
            ImageLoader.loadPlaceholderImage(mContext, (Object) item.getGoodsCover(), R.drawable.ic_default, ivCover);
            // The count badge appears only for a quantity other than 1.
            if (item.getBuyNum() != 1) {
                helper.setVisible(R.id.tv_num, true);
                helper.setText(R.id.tv_num, "" + item.getBuyNum());
            } else {
                helper.setVisible(R.id.tv_num, false);
            }
            // Items with canBuy 203 and zero stock get a cover mask; these are the same items
            // getTotalBuyNum skips.
            if (item.getCanBuy() == 203 && item.getGoodsStock() == 0) {
                helper.setVisible(R.id.tv_cover_mask, true);
            } else {
                helper.setVisible(R.id.tv_cover_mask, false);
            }
            ImageView ivTag = (ImageView) helper.getView(R.id.iv_tag);
            // The tag starts hidden. canBuy 203 shows the gift icon, and an add-price item then
            // replaces it, so the add-price icon shows when both apply.
            ivTag.setVisibility(View.GONE);
            if (item.getCanBuy() == 203) {
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(R.drawable.ic_cart_tag_gift);
            }
            if (item.isAddPriceGoods()) {
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(R.drawable.ic_addprice_goods_tag);
            }
        }
    }

    /**
     * Detail row used when a store has exactly one goods item. It keeps the outer adapter to read
     * its orderType and goods click listener.
     */
    private static class GoodsDetailAdapter extends BaseQuickAdapter<CartGoodsBean, BaseViewHolder> {
        private OrderInputAdapter adapter;

        public GoodsDetailAdapter(@Nullable List<CartGoodsBean> data, OrderInputAdapter adapter) {
            super(R.layout.item_order_input_goods, data);
            this.adapter = adapter;
        }

        @Override
        protected void convert(BaseViewHolder helper, CartGoodsBean item) {
            ImageView ivCover = (ImageView) helper.getView(R.id.iv_cover);
            ImageLoader.loadPlaceholderImage(mContext, (Object) item.getGoodsCover(), R.drawable.ic_default, ivCover);
            helper.setText(R.id.tv_name, item.getGoodsName());
            // A spec description shows with its label. A weighed item with no spec still shows an
            // empty tv_unit so the tip icon added by bindWeightTips has a visible view. Otherwise
            // the view is INVISIBLE, keeping its space.
            if (!TextUtils.isEmpty(item.getSpecDesc())) {
                helper.getView(R.id.tv_unit).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_unit, "规格：" + item.getSpecDesc());
            } else if (isWeighed(item)) {
                helper.getView(R.id.tv_unit).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_unit, "");
            } else {
                helper.getView(R.id.tv_unit).setVisibility(View.INVISIBLE);
            }
            bindWeightTips(item, (TextView) helper.getView(R.id.tv_unit));
            // Pricing method 391 shows the formatted weight instead of the quantity.
            if (item.getPricingMethod() == 391) {
                helper.setText(R.id.tv_num, "重量：" + DensityUtils.formatWeight(item.getWeightValue()));
            } else {
                helper.setText(R.id.tv_num, "数量：" + item.getBuyNum());
            }
            TextView tvAmount = (TextView) helper.getView(R.id.tv_amount);
            TextView tvOriginAmount = (TextView) helper.getView(R.id.tv_origin_amount);
            // The unit price comes with a suffix from GoodsPriceUtils for the item's pricing. The
            // amount always shows the source total price, and the origin amount view stays
            // invisible.
            helper.setText(R.id.tv_price, "单价：¥" + PriceFormatter.format(item.getGoodsPrice()) + GoodsPriceUtils.getPriceUnit(item));
            helper.setVisible(R.id.iv_tag, false);
            tvAmount.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_amount, "¥" + PriceFormatter.format(item.getGoodsTotalSrcPrice()));
            tvOriginAmount.setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.view_bottom_line, false);
            // Only TYPE_WORLD items show the return-policy line, with one of two strings chosen by
            // isNoReasonReturn.
            if (item.getStoreType() == StoreBean.TYPE_WORLD) {
                helper.setVisible(R.id.tv_goods_tips, true);
                if (item.isNoReasonReturn()) {
                    helper.setText(R.id.tv_goods_tips, R.string.support_7_days_no_reason_to_return);
                } else {
                    helper.setText(R.id.tv_goods_tips, R.string.not_support_7_days_no_reason_to_return);
                }
            } else {
                helper.setVisible(R.id.tv_goods_tips, false);
            }
            TextView tvOriginPrice = (TextView) helper.getView(R.id.tv_origin_price);
            // The origin price is hidden first, so bindOriginPrice only needs to show it when it
            // applies.
            tvOriginPrice.setVisibility(View.GONE);
            bindOriginPrice(item, tvOriginPrice);
        }

        private void bindOriginPrice(CartGoodsBean item, TextView view) {
            // The prime price shows only when it is non-zero and differs from the parsed current
            // price. For a current price of "9.90" and a prime price of 12, it shows ¥12 struck
            // through.
            if (item.getGoodsPrimePrice() != 0f && item.getGoodsPrimePrice() != PriceUtils.parseFloat(item.getGoodsPrice())) {
                view.setVisibility(View.VISIBLE);
                view.setText("¥" + PriceFormatter.format(item.getGoodsPrimePrice()));
                // 16 is Paint.STRIKE_THRU_FLAG. setFlags replaces all paint flags, so
                // anti-aliasing is turned back on right after.
                view.getPaint().setFlags(16);
                view.getPaint().setAntiAlias(true);
            }
        }

        /**
         * For pricing method 391 this returns the parsed total price; otherwise it returns the
         * parsed unit price.
         */
        private float getDisplayPrice(CartGoodsBean item) {
            if (item.getPricingMethod() == 391) {
                return PriceUtils.parseFloat(item.getGoodsTotalPrice());
            }
            return PriceUtils.parseFloat(item.getGoodsPrice());
        }

        private void bindWeightTips(final CartGoodsBean item, TextView view) {
            if (isWeighed(item)) {
                Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_tips_exclamation);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size first; without that the icon would have zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                view.setCompoundDrawablePadding(DensityUtils.dpToPx(5f));
                view.setCompoundDrawables(null, null, drawable, null);
                // The tap goes to the outer adapter's listener at click time, so a listener set
                // after binding is still used.
                view.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        if (adapter.clickListener != null) {
                            adapter.clickListener.onClick(item);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                // For items that are not weighed, the listener and the icon are cleared, because
                // the view may be recycled from a weighed item.
                view.setOnClickListener(null);
                view.setCompoundDrawables(null, null, null, null);
            }
        }

        private boolean isWeighed(CartGoodsBean item) {
            // An item counts as weighed only when it uses pricing method 391 and the outer
            // orderType is 0.
            return item.getPricingMethod() == 391 && adapter.orderType == 0;
        }
    }

    /**
     * Copies the memo into the bound store on every change. Over 50 characters it keeps only the
     * first 50, trimmed. With no store bound it does nothing.
     */
    static class MemoTextWatcher implements TextWatcher {
        /**
         * Set by bindViewHolder to the store being shown; it is swapped only while the watcher is
         * detached from the EditText.
         */
        OrderStoreBean store;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (store != null) {
                if (s.length() > 50) {
                    s = s.subSequence(0, 50);
                }
                store.setRemark(s.toString().trim());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    static class ViewHolder extends BaseItemViewHolder {
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.tv_shop_type)
        TextView tvShopType;
        @BindView(R.id.tv_shop_pick)
        TextView tvShopPick;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.iv_icon_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.iv_store_type)
        ImageView ivStoreType;
        @BindView(R.id.rl_goods)
        RelativeLayout rlGoods;
        @BindView(R.id.rv_goods)
        RecyclerView rvGoods;
        @BindView(R.id.ll_goods_total)
        LinearLayout llGoodsTotal;
        @BindView(R.id.tv_goods_total)
        TextView tvGoodsTotal;

        @BindView(R.id.ll_dine_time)
        LinearLayout llDineTime;
        @BindView(R.id.tv_dine_time_head)
        TextView tvDineTimeHead;
        @BindView(R.id.tv_dine_time)
        TextView tvDineTime;
        @BindView(R.id.iv_dine_time)
        ImageView ivDineTime;
        @BindView(R.id.view_divider_dine_time)
        View viewDividerDineTime;

        @BindView(R.id.ll_packing)
        FrameLayout llPacking;
        @BindView(R.id.swt_btn)
        SwitchButton switchButton;
        @BindView(R.id.view_divider_packing)
        View viewDividerPacking;

        @BindView(R.id.ll_memo)
        LinearLayout llMemo;
        @BindView(R.id.et_memo)
        EditText etMemo;
        @BindView(R.id.view_divider_memo)
        View viewDividerMemo;

        @BindView(R.id.ll_store_amount)
        LinearLayout llStoreAmount;
        @BindView(R.id.tv_freight)
        TextView tvFreight;
        @BindView(R.id.tv_total_fee)
        TextView tvTotalFee;

        @BindView(R.id.tv_pick_time)
        TextView tvPickTime;
        @BindView(R.id.iv_pick_time)
        ImageView ivPickTime;
        @BindView(R.id.ll_pick_time)
        LinearLayout llPickTime;
        @BindView(R.id.view_divider_pick_time)
        View viewDividerPickTime;

        @BindView(R.id.ll_delivery_info)
        LinearLayout llDeliveryInfo;
        @BindView(R.id.view_divider_delivery_info)
        View viewDividerDeliveryInfo;
        @BindView(R.id.tv_delivery_label)
        TextView tvDeliveryLabel;
        @BindView(R.id.tv_delivery_info)
        TextView tvDeliveryInfo;
        @BindView(R.id.iv_delivery_info)
        ImageView ivDeliveryInfo;

        @BindView(R.id.ll_invoice)
        LinearLayout llInvoice;
        @BindView(R.id.view_divider_invoice)
        View viewDividerInvoice;
        @BindView(R.id.tv_invoice)
        TextView tvInvoice;
        @BindView(R.id.iv_invoice_arrow)
        ImageView ivInvoiceArrow;

        MemoTextWatcher memoWatcher;

        public ViewHolder(@NonNull View itemView, final boolean readOnly) {
            super(itemView);
            // Must run before etMemo is used, because the field is null until ButterKnife fills
            // it.
            ButterKnife.bind(this, itemView);
            // Input filters from InputUtils are applied once per holder and stay across rebinds.
            etMemo.setFilters(InputUtils.getEmojiFilters());
            {
                etMemo.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        Editable e = etMemo.getText();
                        // At more than 50 characters, the cursor end is saved, the text is cut to
                        // its first 50 characters and set again. That setText calls this method
                        // once more, but with 50 characters, so it stops there.
                        if (s.toString().length() > 50) {
                            int texTart = Selection.getSelectionEnd(e);
                            String newStr = e.toString().substring(0, 50);
                            etMemo.setText(newStr);

                            e = etMemo.getText();
                            String tip = "您的备注不能超过50个字";
                            // Read-only holders truncate silently; other holders also show the
                            // limit toast.
                            if (!readOnly) {
                                ToastUtils.showToast(tip);
                            }

                            // The cursor is clamped to the new length. Typing a 52nd character at
                            // the end moves the saved end from 52 to 50.
                            int newLen = e.length();
                            if (texTart > newLen) {
                                texTart = newLen;
                            }
                            Selection.setSelection(e, texTart);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        }
    }
}
