/*
 * Creates and fills the goods rows of the cart list. createViewHolder inflates an item layout and
 * wraps it in ViewHolder, whose constructor binds the view fields. bind first restores a default
 * look, then sets the price, spec line, quantity control and status according to the bean's canBuy
 * value and add-price flag. It then chooses the selection box state from the adapter's edit mode
 * and scans the adapter's item list to decide whether this row heads a promotion group. Click
 * listeners attached last forward events, together with the bean, to whatever listeners the
 * adapter holds.
 */
package com.dorsarex.xiaomai.newFrame.ui.cart.holder;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;
import com.dorsarex.xiaomai.global.utils.PriceUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.base.holder.BaseHolderFactory;
import com.dorsarex.xiaomai.internal.base.holder.BaseViewHolder2;
import com.dorsarex.xiaomai.internal.base.recycler.ListItem;
import com.dorsarex.xiaomai.internal.widget.ShopAddButton;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.ui.cart.adapter.CartAdapter;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class New_CartGoodsHolderFactory extends BaseHolderFactory {

    @Override
    public BaseViewHolder2 createViewHolder(ViewGroup parent, LayoutInflater inflater,
                             @LayoutRes int viewType) {
        View view = inflateItemView(parent, inflater, viewType);
        return new ViewHolder(view);
    }

    /**
     * Renders one CartGoodsBean. The CartAdapter supplies the context, edit mode, dining and
     * delivery type, the full item list and the event listeners.
     */
    public static class ViewHolder extends BaseViewHolder2<CartAdapter, CartGoodsBean> {

        @BindView(R.id.btn_shop)
        ShopAddButton btnShop;
        @BindView(R.id.tv_explain)
        TextView tvExplain;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_cover_mask)
        TextView tvCoverMask;
        @BindView(R.id.iv_panic_tag)
        ImageView ivPanicTag;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_unit)
        TextView tvPriceUnit;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_prompt_type)
        TextView tvPromptType;
        @BindView(R.id.tv_prompt_content)
        TextView tvPromptContent;
        @BindView(R.id.tv_prompt_desc)
        TextView tvPromptDesc;
        @BindView(R.id.ll_prompt)
        LinearLayout llPrompt;
        @BindView(R.id.tv_expired_tag)
        TextView tvExpiredTag;
        @BindView(R.id.tv_prompt_bottom_type)
        TextView tvPromptBottomType;
        @BindView(R.id.tv_prompt_bottom_content)
        TextView tvPromptBottomContent;
        @BindView(R.id.tv_prompt_option)
        TextView tvPromptOption;
        @BindView(R.id.ll_prompt_modify)
        LinearLayout llPromptModify;
        /**
         * Its visibility depends on the promotion banner logic in bind, not only on the banner's
         * own visibility.
         */
        @BindView(R.id.top_divider)
        View topDivider;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_similiar_goods)
        TextView tvSimiliarGoods;
        @BindView(R.id.tv_origin_price)
        TextView tvOriginPrice;
        @BindView(R.id.tv_goods_taxPrice)
        TextView tvGoodsTaxPrice;
        @BindView(R.id.tv_stock_less_tips)
        TextView tvStockLessTips;

        public ViewHolder(View view) {
            super(view);
            // Fills every @BindView field below, which bind relies on being non-null.
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(CartAdapter adapter, CartGoodsBean bean) {
            // Must come first. Many branches below only switch views on or recolor them, for
            // example ivTag is made visible in several cases but never hidden again in bind, so a
            // recycled row would otherwise keep the previous item's state.
            resetViews();
            // The gray_divider color serves as the placeholder while the cover loads.
            ImageLoader.loadPlaceholderImage(itemView.getContext(), (Object) bean.getGoodsCover(), R.color.gray_divider, ivCover);
            // 价格显示
            setPriceText(adapter, bean.getGoodsPrice());
            // Only ever turns the struck-through price on. resetViews leaves it INVISIBLE, so it
            // still takes up its space when absent.
            showOriginPrice(bean);
            tvPriceUnit.setText(GoodsPriceUtils.getPriceUnit(bean));
            //规格显示
            if (!TextUtils.isEmpty(bean.getSpecDesc())) {
                // A non-empty spec always shows the spec line.
                tvUnit.setVisibility(View.VISIBLE);
                tvUnit.setText("规格：" + bean.getSpecDesc());
            } else {
                // Without a spec, pricing method 391 still keeps the line visible but empty,
                // because setupUnitClick hangs a tip icon and a click handler on it. Other methods
                // hide it as INVISIBLE, which keeps the row height steady.
                if (bean.getPricingMethod() == 391) {
                    tvUnit.setVisibility(View.VISIBLE);
                    tvUnit.setText("");
                } else {
                    tvUnit.setVisibility(View.INVISIBLE);
                }
            }

            // Runs on every bind so a recycled row drops the icon and listener when the new bean
            // is not method 391.
            setupUnitClick(bean, tvUnit, adapter);

            tvName.setText(bean.getGoodsName());
            btnShop.setStock(bean.getGoodsStock());
            // Reset to 0 each time. Only canBuy 1 with method 391 sets a real weight, so other
            // rows never inherit a previous item's weight.
            btnShop.setWeightValue(0);
            // Normal goods are styled by canBuy in the switch. Add-price goods take the else
            // branch, whatever their canBuy value.
            if (!bean.isAddPriceGoods()) {

                switch (bean.getCanBuy()) {
                    // The selection box stays usable only in edit mode. The status text depends on
                    // stock, e.g. stock 4 gives the delisted text and stock 0 the sold-out text.
                    // The row is then grayed.
                    case 0:
                        ivSelect.setVisibility(View.VISIBLE);
                        ivSelect.setEnabled(adapter.isEditMode());
                        tvExplain.setVisibility(View.VISIBLE);
                        tvExplain.setText(getStatusText(adapter, bean));
                        applyUnavailableColors();
                        break;
                    // The only case with an editable quantity control, with a floor of one item.
                    case 1:
                        ivSelect.setVisibility(View.VISIBLE);
                        ivSelect.setEnabled(true);
                        btnShop.setVisibility(View.VISIBLE);
                        btnShop.setMinNum(1);
                        if (bean.getPricingMethod() == 391) {
                            btnShop.setWeightValue(bean.getWeightValue());
                        }
                        btnShop.setNum(bean.getBuyNum());
                        // The low-stock line shows only when the bean asks for it, using the
                        // current stock count.
                        if (bean.isShowStockLessTips()) {
                            tvStockLessTips.setVisibility(View.VISIBLE);
                            tvStockLessTips.setText(buildStockLessTips(bean));
                        }

                        // 闪电达标签显示
                        if (bean.isDeliveryLighting()) {
                            ivTag.setVisibility(View.VISIBLE);
                            ivTag.setImageResource(R.drawable.ic_flash_reach);
                        }
                        break;
                    // Shows the unsupported-delivery text but keeps normal colors, unlike cases 0
                    // and 3.
                    case 2:
                        ivSelect.setEnabled(adapter.isEditMode());
                        ivSelect.setVisibility(View.VISIBLE);
                        tvExplain.setVisibility(View.VISIBLE);
                        tvExplain.setText(getUnsupportedText(adapter, bean));
                        break;
                    // Grayed and selectable only in edit mode, with no explain text.
                    case 3:
                        ivSelect.setVisibility(View.VISIBLE);
                        ivSelect.setEnabled(adapter.isEditMode());
                        applyUnavailableColors();
                        break;

                    case 203:
                        ivSelect.setVisibility(View.INVISIBLE); //当状态为203赠品时，无论任何情况都不允许存在选中框
                        ivTag.setVisibility(View.VISIBLE);
                        ivTag.setImageResource(R.drawable.ic_cart_tag_gift);
                        // The count text is recolored gray_dark, replacing the blue default from
                        // resetViews.
                        tvExplain.setVisibility(View.VISIBLE);
                        tvExplain.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_dark));
                        tvExplain.setText("x" + bean.getBuyNum());

                        // Stock 0 masks the cover with the "all given out" text and hides the
                        // count. Otherwise the mask shows the remaining stock once the count
                        // reaches it, e.g. buyNum 3 and stock 2 shows "还剩2件".
                        if (bean.getGoodsStock() == 0) {
                            tvCoverMask.setVisibility(View.VISIBLE);
                            tvCoverMask.setText("已赠完");
                            tvExplain.setVisibility(View.GONE);
                        } else if (bean.getBuyNum() >= bean.getGoodsStock()) {
                            tvCoverMask.setVisibility(View.VISIBLE);
                            tvCoverMask.setText("还剩" + (bean.getGoodsStock()) + "件");
                        }

                        break;
                    // Shows the quantity fixed at 1 with the control disabled, so the user cannot
                    // change it.
                    case 206:
                        btnShop.setNum(1);
                        btnShop.setEnabled(false);
                        btnShop.setVisibility(View.VISIBLE);
                        if (bean.isShowStockLessTips()) {
                            tvStockLessTips.setVisibility(View.VISIBLE);
                            tvStockLessTips.setText(buildStockLessTips(bean));
                        }
                        ivSelect.setVisibility(View.VISIBLE);
                        ivSelect.setEnabled(adapter.isEditMode());
                        break;
                    // Any other value keeps the reset state: no quantity control, no explain text
                    // and a hidden selection box.
                    default:
                        break;
                }
            } else {//加价购商品的使用
                // Every add-price row gets this tag, though the member tag below can replace the
                // image.
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(R.drawable.ic_addprice_goods_tag);
                // A buyable add-price row shows the add price, with the regular goods price struck
                // through, and a fixed count instead of a quantity control.
                if (bean.getCanBuy() == 1) {
                    ivSelect.setVisibility(View.INVISIBLE);
                    setPriceText(adapter, bean.getAddPrice());
                    showAddPriceOrigin(bean);
                    tvExplain.setVisibility(View.VISIBLE);
                    tvExplain.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_dark));
                    tvExplain.setText("x" + bean.getBuyNum());
                } else {
                    // Grayed with the status text. The box is hidden, so the setEnabled call has
                    // no visible effect.
                    ivSelect.setVisibility(View.INVISIBLE);
                    ivSelect.setEnabled(adapter.isEditMode());
                    tvExplain.setVisibility(View.VISIBLE);
                    tvExplain.setText(getStatusText(adapter, bean));
                    applyUnavailableColors();
                }
            }

            // Applied after all branches, so for members it replaces any earlier tag image.
            if(bean.isMember()){
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(R.drawable.ic_vip_price);
            }
            boolean isValidProduct = bean.getCanBuy() == 1;


            // In edit mode, gifts (203) and add-price goods stay deselected and keep whatever
            // visibility they got above. Every other row's box is forced visible, even from the
            // default case, and shows the edit selection. Outside edit mode, only canBuy 1
            // reflects the real selection.
            if (adapter.isEditMode()) {
                if (bean.getCanBuy() == 203 || bean.isAddPriceGoods()) {
                    ivSelect.setSelected(false);
                } else {
                    ivSelect.setVisibility(View.VISIBLE);
                    ivSelect.setSelected(bean.isEditSelected());
                }
            } else {
                if (bean.getCanBuy() == 1)
                    ivSelect.setSelected(bean.isSelected());
                else {
                    ivSelect.setSelected(false);
                }

            }
            // The banner appears only on the first row of a promotion group within its store
            // section. See shouldShowTopPrompt.
            if (shouldShowTopPrompt(adapter, bean)) {
                llPrompt.setVisibility(View.VISIBLE);
                topDivider.setVisibility(View.VISIBLE);
                PromotionBean selectedPromotionBean = bean.getSelectedPromotionBean();
                tvPromptType.setText(selectedPromotionBean.getProInfo());
                // If any goods row in the cart carries the same non-zero proId, the action reads
                // "去选购". Otherwise it reads "去凑单" and is forced visible.
                if (hasMatchingProId(adapter, selectedPromotionBean.getProId())) {
                    tvPromptContent.setText(selectedPromotionBean.getProTips());
                    tvPromptDesc.setText("去选购");
                } else {
                    tvPromptContent.setText(selectedPromotionBean.getProTips());
                    tvPromptDesc.setVisibility(View.VISIBLE);
                    tvPromptDesc.setText("去凑单");
                }
            } else {
                // Both branches hide the banner. The divider is also hidden when a valid row has
                // promotions but no banner, so it joins the group above. Any other row keeps its
                // divider.
                if (isValidProduct && hasPromotion(bean)) {
                    llPrompt.setVisibility(View.GONE);
                    topDivider.setVisibility(View.GONE);
                } else {
                    llPrompt.setVisibility(View.GONE);
                    topDivider.setVisibility(View.VISIBLE);
                }
            }

            if (shouldShowPanicTag(bean)) {
                ivPanicTag.setVisibility(View.VISIBLE);
            }

            // The change-promotion strip appears only when there is more than one promotion to
            // choose from. A null selected promotion leaves its text empty.
            if (isValidProduct && bean.getPromotionList() != null && bean.getPromotionList().size() > 1) {
                llPromptModify.setVisibility(View.VISIBLE);
                PromotionBean selectedPromotionBean = bean.getSelectedPromotionBean();
                tvPromptBottomContent.setText(selectedPromotionBean != null ? selectedPromotionBean.getProDesc() : "");
            } else {
                llPromptModify.setVisibility(View.GONE);
            }

            //是否显示税费
            if (bean.getGoodsTax() == 0 && bean.getCanBuy() == 1 && !bean.isAddPriceGoods()) {
                // A tax of zero shows the seller-pays text only for buyable non-add-price rows. A
                // positive tax always shows the formatted amount, and every other case hides the
                // line, e.g. tax 0 with canBuy 0.
                tvGoodsTaxPrice.setVisibility(View.VISIBLE);
                tvGoodsTaxPrice.setText("税费商家承担");
            } else if (bean.getGoodsTax() > 0) {
                tvGoodsTaxPrice.setVisibility(View.VISIBLE);
                tvGoodsTaxPrice.setText("税费：\u00A5"
                        + PriceFormatter.format(bean.getGoodsTax()));
            } else {
                tvGoodsTaxPrice.setVisibility(View.GONE);
            }
            // Attached after all state is set. Each bind replaces the previous listeners, so each
            // one refers to the current bean.
            bindClickListeners(adapter, bean);
        }

        /**
         * For method 391 it adds a right-side tip icon and a click that reports the bean to the
         * adapter's unit listener. For any other method it removes both.
         */
        private void setupUnitClick(CartGoodsBean bean, TextView tvUnit, CartAdapter adapter) {
            if(bean.getPricingMethod() == 391){
                Drawable mRightDrawable = ContextCompat.getDrawable(tvUnit.getContext(), R.drawable.ic_tips_exclamation);
                // setCompoundDrawables draws nothing sized until bounds are set, so the icon is
                // given its minimum intrinsic size.
                mRightDrawable.setBounds(0, 0, mRightDrawable.getMinimumWidth(), mRightDrawable.getMinimumHeight());
                tvUnit.setCompoundDrawablePadding(DensityUtils.dp2px(5.0F));
                tvUnit.setCompoundDrawables(null, null, mRightDrawable, null);
                tvUnit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The listener is read at click time, so one set on the adapter after
                        // binding still receives the click.
                        if (adapter.getOnUnitClickListener() != null) {
                            adapter.getOnUnitClickListener().onClick(bean);
                        }
                        // Reports the click to the Sensors Data SDK after the app handler has run.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }else{
                tvUnit.setOnClickListener(null);
                tvUnit.setCompoundDrawables(null, null, null, null);
            }
        }

        /**
         * Shows the prime price only when it is non-zero and differs from the parsed current
         * price. For example, a prime price of 12.5 with a price of "9.9" shows a struck-through
         * ¥12.5. Because the strike flag is ORed into the paint, it stays set on that view.
         */
        private void showOriginPrice(CartGoodsBean bean) {
            if (bean.getGoodsPrimePrice() != PriceUtils.toFloat(bean.getGoodsPrice())
                    && bean.getGoodsPrimePrice() != 0) {
                tvOriginPrice.setVisibility(View.VISIBLE);
                tvOriginPrice.setText("\u00A5" + PriceFormatter.format(bean.getGoodsPrimePrice()));
                tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        /**
         * For add-price rows, it strikes through the regular goods price when that price is
         * non-zero and differs from the add price. For example, an add price of "1" with a goods
         * price of "5" shows a struck-through ¥5.
         */
        private void showAddPriceOrigin(CartGoodsBean bean) {
            if (PriceUtils.toFloat(bean.getAddPrice()) != PriceUtils.toFloat(bean.getGoodsPrice())
                    && PriceUtils.toFloat(bean.getGoodsPrice()) != 0) {
                tvOriginPrice.setVisibility(View.VISIBLE);
                tvOriginPrice.setText("\u00A5" + PriceFormatter.formatPrice(bean.getGoodsPrice()));
                tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        /**
         * 判断商品是否需要显示抢购角标
         */
        private boolean shouldShowPanicTag(CartGoodsBean bean) {
            // Depends only on the bean's isUsePro flag.
            return bean.isUsePro();
        }

        /**
         * Baseline for every bind. Hidden views use GONE, except the selection box and the
         * original price, which use INVISIBLE and keep their layout space. The default colors set
         * here are the ones applyUnavailableColors overrides.
         */
        private void resetViews() {
            llContent.setEnabled(true);
            btnShop.setEnabled(true);
            btnShop.setVisibility(View.GONE);
            tvStockLessTips.setVisibility(View.GONE);
            tvExplain.setVisibility(View.GONE);
            tvExplain.setTextColor(Color.parseColor("#419FED"));
            ivSelect.setVisibility(View.INVISIBLE);
            tvExpiredTag.setVisibility(View.GONE);
            tvSimiliarGoods.setVisibility(View.GONE);
            topDivider.setVisibility(View.VISIBLE);
            ivPanicTag.setVisibility(View.GONE);
            ivTag.setVisibility(View.GONE);
            tvTag.setVisibility(View.GONE);
            tvCoverMask.setVisibility(View.GONE);
            tvOriginPrice.setVisibility(View.INVISIBLE);
            tvName.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_dark));
            tvUnit.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_light));
            tvPriceUnit.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_light));
            tvPrice.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_theme));
            tvOriginPrice.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_light));

        }

        /**
         * Grays the name, unit, price and original price with gray_hint, and switches the explain
         * text to the theme color.
         */
        private void applyUnavailableColors() {
            int textColor = ContextCompat.getColor(itemView.getContext(), R.color.gray_hint);
            tvExplain.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_theme));
            tvName.setTextColor(textColor);
            tvUnit.setTextColor(textColor);
            tvPriceUnit.setTextColor(textColor);
            tvPrice.setTextColor(textColor);
            tvOriginPrice.setTextColor(textColor);

        }

        /**
         * Formats the price into the money_head2 template, then selects the money_head part and
         * sizes it with app_text_xlsmall. getDimension returns pixels, and the cast truncates
         * them.
         */
        private void setPriceText(CartAdapter adapter, String goodsPrice) {
            SpannableStringBuilder builder = SpanUtils2.createBuilder(adapter.getContext().getString(R.string.money_head2, PriceFormatter.formatPrice(goodsPrice)))
                    .select(adapter.getContext().getString(R.string.money_head))
                    .setTextSize((int) adapter.getContext().getResources().getDimension(R.dimen.app_text_xlsmall))
                    .build();
            tvPrice.setText(builder);
        }

        /**
         * Only canBuy 0 and 2 produce text. Every other value returns an empty string.
         */
        private String getStatusText(CartAdapter adapter, CartGoodsBean bean) {

            switch (bean.getCanBuy()) {
                case 0:
                    if (bean.getGoodsStock() > 0) {
                        return "商品已下架";
                    } else {
                        return "商品已售罄";
                    }
                case 2:
                    return getUnsupportedText(adapter, bean);
                default:
                    return "";
            }
        }

        /**
         * 根据门店类型和当前配送方式返回不支持的提示
         */
        private String getUnsupportedText(CartAdapter adapter, CartGoodsBean bean) {
            // Food stores are described by dining type: 0 gives the no-takeout text, 1 the
            // no-dine-in text and anything else the no-pickup text. Other stores go by delivery
            // type, e.g. delivery type 1 gives "不支持闪电达".
            if (bean.getStoreType() == StoreBean.TYPE_FOOD) {
                if (adapter.getDiningType() == 0) {
                    return "不支持外卖";
                } else if (adapter.getDiningType() == 1) {
                    return "不支持堂食";
                } else {
                    return "不支持自提";
                }
            }
            if (adapter.getDeliveryType() == 0) {
                return "不支持自提";
            } else if (adapter.getDeliveryType() == 1) {
                return "不支持闪电达";
            } else {
                return "不支持送货";
            }

        }


        /**
         * 判断是否有促销
         */
        private boolean hasPromotion(CartGoodsBean bean) {
            // A null list and an empty list both count as having no promotion.
            return bean.getPromotionList() != null && !bean.getPromotionList().isEmpty();
        }

        /**
         * 查看购物车提示的去凑单功能是不是在购物车范围内
         */
        private boolean hasMatchingProId(CartAdapter adapter, int proId) {
            // Only items of type 2 are checked, and their data is cast to CartGoodsBean. A proId
            // of 0 never matches, so such promotions always get the "去凑单" action.
            List<ListItem> items = adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getType() == 2) {
                    CartGoodsBean goodsBean = (CartGoodsBean) items.get(i).getData();
                    if (proId != 0 && proId == goodsBean.getProId()) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * 是否需要显示当前口子的推荐
         */
        private boolean shouldShowTopPrompt(CartAdapter adapter, CartGoodsBean bean) {
            // Each early return rules out the banner: no promotions, a canBuy other than 1, no
            // selected promotion, or promotion type 1178 or 289.
            if (!hasPromotion(bean)) {
                return false;
            }
            if (!(bean.getCanBuy() == 1)) {
                return false;
            }
            if (bean.getSelectedPromotionBean() == null) {
                return false;
            }
            if (bean.getSelectedPromotionBean().getProType() == 1178 || bean.getSelectedPromotionBean().getProType() == 289) {
                return false;
            }
            // It finds this row, then the nearest type-1 item above it, then checks the goods
            // between them. Example: type-1 item at index 0 and goods at indices 1 and 2 with the
            // same selected promotion. Row 1 finds no match above and returns true, while row 2
            // sees row 1 and returns false.
            List<ListItem> items = adapter.getItems();
            int curPos = -1;// 当前的goods的真正位置
            int dstPos = -1;// 对应的storeTag的位置
            for (int i = 0; i < items.size(); i++) {
                // Lookup depends on CartGoodsBean.equals. Only entries of the same kind (add-price
                // or normal) as this row are matched, so an equal entry of the other kind is not taken.
                if (bean.equals(items.get(i).getData()) && ((CartGoodsBean) items.get(i).getData()).isAddPriceGoods() == bean.isAddPriceGoods()) {// 需要重写equals方法
                    curPos = i;
                    break;
                }
            }
            // A row missing from the adapter's list makes bind throw, so the bean must be present
            // in the items when it is bound.
            if (curPos == -1) {
                throw new IllegalArgumentException("can not find CartGoodsBean,or you may need override equals method");
            }
            // If no type-1 item sits above, dstPos stays -1 and the next loop scans down to index
            // 0.
            for (int i = curPos - 1; i >= 0; i--) {
                if (items.get(i).getType() == 1) {
                    dstPos = i;
                    break;
                }
            }
            com.orhanobut.logger.Logger.d((Object) ("needShowTopPromptView curPos=" + curPos + "，storePos=" + dstPos));
            for (int i = curPos - 1; i > dstPos; i--) {
                // Non-goods items between the two positions are skipped.
                if (items.get(i).getData() instanceof CartGoodsBean) {
                    CartGoodsBean preGoodBean = (CartGoodsBean) items.get(i).getData();
                    // Relies on PromotionBean.equals. A preceding row with no selected promotion
                    // never matches, because the call is made on this bean's non-null promotion.
                    if (bean.getSelectedPromotionBean().equals(preGoodBean.getSelectedPromotionBean())) {
                        return false;
                    }
                }
            }
            return true;
        }


        private void bindClickListeners(final CartAdapter adapter, final CartGoodsBean bean) {
            ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (adapter.getOnSelectListener() != null) {
                        // Reports the opposite of the box's current state. The box itself is not
                        // toggled here.
                        adapter.getOnSelectListener().onSelect(bean, !ivSelect.isSelected());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Quantity checks run only when the adapter has a buy-count listener. Above stock, the
            // control is reset to the stock and nothing is forwarded, e.g. stock 5 and num 6 is
            // set back to 5. A count of 0 or less is set back to 1. Because the stock check comes
            // first, stock 0 with num 1 is set to 0.
            btnShop.setOnNumChangedListener(new ShopAddButton.OnNumChangedListener() {
                @Override
                public void onNumChanged(int num) {
                    if (adapter.getOnBuyNumChangeListener() != null) {
                        if (num > bean.getGoodsStock()) {
                            ToastUtils.show(R.string.toast_goods_out_of_stock);
                            int stock = bean.getGoodsStock();
                            btnShop.setNum(stock);
                            return;
                        }
                        if (num <= 0) {
                            ToastUtils.show(R.string.toast_goods_out_of_zero);
                            btnShop.setNum(1);
                            return;
                        }
                        adapter.getOnBuyNumChangeListener().onBuyNumChange(bean, num);
                    }
                }
            });

            llPrompt.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (adapter.getOnPromotionClickListener() != null) {
                        adapter.getOnPromotionClickListener().onPromptClick(bean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            llPromptModify.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (adapter.getOnPromotionClickListener() != null) {
                        adapter.getOnPromotionClickListener().onPromptModifyClick(bean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (adapter.getOnGoodsClickListener() != null) {
                        adapter.getOnGoodsClickListener().onGoodsClick(bean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Returning true consumes the long press, so a normal click does not follow it.
            llContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (adapter.getOnGoodsLongClickListener() != null) {
                        adapter.getOnGoodsLongClickListener().onGoodsLongClick(bean);
                    }
                    return true;
                }
            });

        }
    }

    /**
     * Counts the current stock, e.g. a stock of 3 gives "商品仅剩3件".
     */
    @NonNull
    private static String buildStockLessTips(CartGoodsBean cartGoodsBean) {
        return "商品仅剩" + cartGoodsBean.getGoodsStock() + "件";
    }

}
