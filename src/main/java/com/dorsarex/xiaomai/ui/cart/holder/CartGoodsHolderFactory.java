/*
 * Builds and fills the cart list rows for goods items. createViewHolder inflates the row layout
 * and wraps it in ViewHolder, whose constructor binds its view fields. bindData first resets every
 * conditional view to a default, then sets image, price, spec and stock, branches on the bean's
 * canBuy code and on whether it is an add-price item, then sets the member tag, the selection
 * mark, the promotion header and footer, the tax line and finally the click listeners.
 * CartActionListener supplies the context, edit mode, order type, pickup mode, the whole cart item
 * list and the sub-listeners; the promotion header is decided by scanning that list for earlier
 * rows of the same store.
 */
package com.dorsarex.xiaomai.ui.cart.holder;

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
import com.dorsarex.xiaomai.internal.base.adapter.BaseHolderFactory;
import com.dorsarex.xiaomai.internal.base.adapter.BaseViewHolder2;
import com.dorsarex.xiaomai.internal.base.recycler.ListItem;
import com.dorsarex.xiaomai.internal.widget.ShopAddButton;
import com.dorsarex.xiaomai.model.data.entity.CartGoodsBean;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.cart.adapter.CartActionListener;
import com.dorsarex.xiaomai.model.data.entity.StoreBean;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Holder factory for cart goods rows; the layout resource arrives as the view type.
 */
public class CartGoodsHolderFactory extends BaseHolderFactory {
    @Override
    public BaseViewHolder2 createViewHolder(ViewGroup parent, LayoutInflater inflater, @LayoutRes int type) {
        // The type argument is a layout resource ID, so one factory can inflate any row layout
        // that has all the IDs the binding requires.
        final View view = inflateItemView(parent, inflater, type);
        return new ViewHolder(view);
    }

    /**
     * Shared by the purchasable case and case 206: it joins the current stock into a "only N left"
     * message, so a stock of 3 gives "商品仅剩3件".
     */
    @NonNull
    private static String getStockLessText(CartGoodsBean bean) {
        return "商品仅剩" + bean.getGoodsStock() + "件";
    }

    /**
     * Row holder typed by the listener it calls back and the bean it shows; one instance is reused
     * for many beans as the list scrolls.
     */
    public static class ViewHolder extends BaseViewHolder2<CartActionListener, CartGoodsBean> {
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

        /**
         * Binding runs once here; after that bindData can be called any number of times on the
         * same views.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final CartActionListener listener, final CartGoodsBean bean) {
            // Must come first because a reused holder keeps the previous bean's state and most
            // branches below only switch views on, never back off.
            resetViews();

            //图片
            ImageLoader.loadPlaceholderImage(itemView.getContext(), (Object) bean.getGoodsCover(), R.drawable.ic_default, ivCover);
            //价格
            showPrice(listener, bean.getGoodsPrice());
            //原价
            showOriginPrice(bean);

            // The unit text comes from GoodsPriceUtils for this bean and is set for every row,
            // whatever its status.
            tvPriceUnit.setText(GoodsPriceUtils.getPriceUnit(bean));
            //规格
            if (!TextUtils.isEmpty(bean.getSpecDesc())) {
                tvUnit.setVisibility(View.VISIBLE);
                tvUnit.setText("规格：" + bean.getSpecDesc());
            } else if (bean.getPricingMethod() == 391) {
                tvUnit.setVisibility(View.VISIBLE);
                tvUnit.setText("");
            } else {
                tvUnit.setVisibility(View.INVISIBLE);
            }
            // Has to run on every bind so a reused row drops or gains the icon and click handler
            // to match this bean.
            setupUnitIcon(bean, tvUnit, listener);

            //商品标题
            tvName.setText(bean.getGoodsName());

            //商品库存
            btnShop.setStock(bean.getGoodsStock());
            // Weight is cleared for every row; only a purchasable row with pricing method 391 sets
            // it again below.
            btnShop.setWeightValue(0);

            // Regular items branch on the canBuy code; any code not listed keeps the reset
            // defaults, with the selector invisible and the shop button gone.
            if (!bean.isAddPriceGoods()) {

                //商品状态描述
                switch (bean.getCanBuy()) {
                    // Purchasable: the selector is active and the shop button is shown with a
                    // minimum of 1, its stock already set above and the bean's buy count as its
                    // number.
                    case 1: //可购买
                        ivSelect.setVisibility(View.VISIBLE);
                        ivSelect.setEnabled(true);
                        btnShop.setVisibility(View.VISIBLE);
                        btnShop.setMinNum(1);
                        if (bean.getPricingMethod() == 391) {
                            btnShop.setWeightValue(bean.getWeightValue());
                        }
                        btnShop.setNum(bean.getBuyNum());
                        if (bean.isShowStockLessTips()) { //库存不足提示
                            tvStockLessTips.setVisibility(View.VISIBLE);
                            tvStockLessTips.setText(getStockLessText(bean));
                        }
                        // 光速达商品角标
                        if (bean.isDeliveryLighting()) {
                            ivTag.setVisibility(View.VISIBLE);
                            ivTag.setImageResource(R.drawable.ic_flash_reach);
                        }
                        break;
                    // Gift row: no selector, a gift tag and "x" plus the count in dark gray. With
                    // stock 0 the cover reads "已赠完" and the count is hidden; with buy 5 and stock
                    // 3 the cover reads "还剩3件" and the count stays.
                    case 203: //赠品
                        ivSelect.setVisibility(View.INVISIBLE);
                        ivTag.setVisibility(View.VISIBLE);
                        ivTag.setImageResource(R.drawable.ic_cart_tag_gift);

                        tvExplain.setVisibility(View.VISIBLE);
                        tvExplain.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_dark));
                        tvExplain.setText("x" + bean.getBuyNum());
                        if (bean.getGoodsStock() == 0) {
                            tvCoverMask.setVisibility(View.VISIBLE);
                            tvCoverMask.setText("已赠完");
                            tvExplain.setVisibility(View.GONE);
                        } else if (bean.getBuyNum() >= bean.getGoodsStock()) {
                            tvCoverMask.setVisibility(View.VISIBLE);
                            tvCoverMask.setText("还剩" + bean.getGoodsStock() + "件");
                        }
                        break;
                    // The shop button shows a fixed 1 and cannot be changed; the selector can only
                    // be used in edit mode.
                    case 206:
                        btnShop.setNum(1);
                        btnShop.setEnabled(false);
                        btnShop.setVisibility(View.VISIBLE);
                        if (bean.isShowStockLessTips()) { //库存不足提示
                            tvStockLessTips.setVisibility(View.VISIBLE);
                            tvStockLessTips.setText(getStockLessText(bean));
                        }
                        ivSelect.setVisibility(View.VISIBLE);
                        ivSelect.setEnabled(listener.isEditMode());
                        break;
                    // Shown greyed out with no explanation text; the selector works only in edit
                    // mode.
                    case 3:
                        ivSelect.setVisibility(View.VISIBLE);
                        ivSelect.setEnabled(listener.isEditMode());
                        applyUnavailableColors();
                        break;
                    // Explanation text keeps the default color from resetViews, unlike case 0,
                    // which switches to the unavailable colors.
                    case 2: //不支持当前下单方式
                        ivSelect.setEnabled(listener.isEditMode());
                        ivSelect.setVisibility(View.VISIBLE);
                        tvExplain.setVisibility(View.VISIBLE);
                        tvExplain.setText(getUnsupportedText(listener, bean));
                        break;
                    // The status text tells apart off-shelf (stock left) from sold out (no stock),
                    // and the whole row is greyed.
                    case 0: //已下架或已售罄
                        ivSelect.setVisibility(View.VISIBLE);
                        ivSelect.setEnabled(listener.isEditMode());

                        tvExplain.setVisibility(View.VISIBLE);
                        tvExplain.setText(getStatusText(listener, bean));
                        applyUnavailableColors();
                        break;
                }

            } else {
                // Add-price items always carry their own tag; a member tag set later replaces this
                // image because both use ivTag.
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(R.drawable.ic_addprice_goods_tag);
                //凑单商品
                if (bean.getCanBuy() == 1) {
                    // Purchasable add-price item: the add price replaces the goods price drawn
                    // earlier, and the goods price becomes the struck-through original when it
                    // differs.
                    ivSelect.setVisibility(View.INVISIBLE);
                    showPrice(listener, bean.getAddPrice());
                    showAddPriceOrigin(bean);
                    tvExplain.setVisibility(View.VISIBLE);
                    tvExplain.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_dark));
                    tvExplain.setText("x" + bean.getBuyNum());
                } else {
                    // Unavailable add-price item: same status text and grey colors as a regular
                    // unavailable item, with the selector kept invisible.
                    ivSelect.setVisibility(View.INVISIBLE);
                    ivSelect.setEnabled(listener.isEditMode());

                    tvExplain.setVisibility(View.VISIBLE);
                    tvExplain.setText(getStatusText(listener, bean));
                    applyUnavailableColors();
                }
            }

            //会员标记
            if (bean.isMember()) {
                // Set after the status branches so the member icon wins over a gift, lightning or
                // add-price icon on the same ImageView.
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(R.drawable.ic_vip_price);
            }

            //根据商品是否可购买设置相关标志
            boolean canBuy = bean.getCanBuy() == 1;
            // In edit mode gifts and add-price items are never marked, and every other row is
            // forced visible with its edit selection; outside edit mode only purchasable rows show
            // their isSelected flag.
            if (listener.isEditMode()) {
                if (bean.getCanBuy() == 203 || bean.isAddPriceGoods()) {
                    ivSelect.setSelected(false);
                } else {
                    ivSelect.setVisibility(View.VISIBLE);
                    ivSelect.setSelected(bean.isEditSelected());
                }
            } else {
                if (bean.getCanBuy() == 1) {
                    ivSelect.setSelected(bean.isSelected());
                } else {
                    ivSelect.setSelected(false);
                }
            }

            //促销分割线
            if (needShowTopPromptView(listener, bean)) {
                llPrompt.setVisibility(View.VISIBLE);
                topDivider.setVisibility(View.VISIBLE);
                tvPromptType.setText(bean.getSelectedPromotionBean().getProInfo());
                if (isPromotionSelected(listener, bean.getSelectedPromotionBean().getProId())) {
                    tvPromptContent.setText(bean.getSelectedPromotionBean().getProTips());
                    tvPromptDesc.setText("去选购");
                } else {
                    tvPromptContent.setText(bean.getSelectedPromotionBean().getProTips());
                    tvPromptDesc.setVisibility(View.VISIBLE);
                    tvPromptDesc.setText("去凑单");
                }

            } else {
                // The header is hidden either way; the divider is hidden too only for a
                // purchasable item with promotions, and shown in all other cases.
                if (canBuy && hasPromotions(bean)) { //顶部促销分割线不显示
                    llPrompt.setVisibility(View.GONE);
                    topDivider.setVisibility(View.GONE);
                } else {
                    llPrompt.setVisibility(View.GONE);
                    topDivider.setVisibility(View.VISIBLE);
                }
            }

            //抢购商品标记
            if (isUsingPro(bean)) {
                ivPanicTag.setVisibility(View.VISIBLE);
            }

            //底部促销选项分割线
            if (canBuy && bean.getPromotionList() != null && bean.getPromotionList().size() > 1) {
                llPromptModify.setVisibility(View.VISIBLE);

                PromotionBean selectedPromoBean = bean.getSelectedPromotionBean();
                tvPromptBottomContent.setText(selectedPromoBean.getProDesc());
            } else {
                llPromptModify.setVisibility(View.GONE);
            }
            // Zero tax on a regular purchasable item reads "税费商家承担" (tax paid by the merchant); a
            // positive tax shows "税费：¥" plus the formatted amount; zero tax on any other row hides
            // the line.
            if (bean.getGoodsTax() == 0 && bean.getCanBuy() == 1&&!bean.isAddPriceGoods()) {
                tvGoodsTaxPrice.setVisibility(View.VISIBLE);
                tvGoodsTaxPrice.setText("税费商家承担");
            } else if (bean.getGoodsTax() > 0) {
                tvGoodsTaxPrice.setVisibility(View.VISIBLE);
                tvGoodsTaxPrice.setText("税费：¥" + PriceFormatter.format(bean.getGoodsTax()));
            } else {
                tvGoodsTaxPrice.setVisibility(View.GONE);
            }


            // Listeners are rebound on every bind so their closures capture this bean and not the
            // one the reused row showed before.
            bindListeners(listener, bean);
        }

        /**
         * 设置图标单位
         */

        private void setupUnitIcon(final CartGoodsBean bean, TextView textView, final CartActionListener listener) {
            if (bean.getPricingMethod() == 391) {
                Drawable drawable = ContextCompat.getDrawable(textView.getContext(), R.drawable.ic_tips_exclamation);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawablePadding(DensityUtils.dp2px(5.0F));
                textView.setCompoundDrawables(null, null, drawable, null);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The unit icon callback is optional, so the click only reaches it when
                        // the listener provides one; the tracking call runs in both cases.
                        if (listener.getUnitIconListener() != null) {
                            listener.getUnitIconListener().onClick(bean);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                textView.setOnClickListener(null);
                textView.setCompoundDrawables(null, null, null, null);
            }
        }

        private void showOriginPrice(CartGoodsBean bean) {
            // Shows the prime price struck through when it is nonzero and differs from the parsed
            // current price, e.g. prime 12.5 with price "9.9" shows "¥" plus formatted 12.5;
            // otherwise the INVISIBLE state from resetViews remains.
            if (bean.getGoodsPrimePrice() != PriceUtils.parsePrice(bean.getGoodsPrice()) && bean.getGoodsPrimePrice() != 0f) {
                tvOriginPrice.setVisibility(View.VISIBLE);
                tvOriginPrice.setText("¥" + PriceFormatter.format(bean.getGoodsPrimePrice()));
                tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        private void showAddPriceOrigin(CartGoodsBean bean) {
            // Add-price variant: the goods price becomes the struck-through original when it is
            // nonzero and differs from the parsed add price.
            if (PriceUtils.parsePrice(bean.getAddPrice()) != PriceUtils.parsePrice(bean.getGoodsPrice()) && PriceUtils.parsePrice(bean.getGoodsPrice()) != 0f) {
                tvOriginPrice.setVisibility(View.VISIBLE);
                tvOriginPrice.setText("¥" + PriceFormatter.format(bean.getGoodsPrice()));
                tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        private boolean isUsingPro(CartGoodsBean bean) {
            return bean.isUsePro();
        }

        private void resetViews() {
            // Defaults every conditionally shown view and all text colors, so each case in
            // bindData starts from the same state regardless of the row's previous bean.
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

        private void applyUnavailableColors() {
            // Greys the name, unit and price texts with the hint color and switches the
            // explanation to the theme color; it has to run after resetViews, which would
            // otherwise restore the normal colors.
            int color = ContextCompat.getColor(itemView.getContext(), R.color.gray_hint);
            tvExplain.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_theme));
            tvName.setTextColor(color);
            tvUnit.setTextColor(color);
            tvPriceUnit.setTextColor(color);
            tvPrice.setTextColor(color);
            tvOriginPrice.setTextColor(color);
        }

        private void showPrice(CartActionListener listener, String price) {
            // The formatted price goes into the money_head2 string, then the money_head string is
            // appended at the smaller app_text_xlsmall size.
            SpannableStringBuilder span = SpanUtils2.createBuilder(listener.getContext().getString(R.string.money_head2, PriceFormatter.format(price)))
                    .appendText(listener.getContext().getString(R.string.money_head))
                    .setTextSize((int) listener.getContext().getResources().getDimension(R.dimen.app_text_xlsmall))
                    .build();
            tvPrice.setText(span);
        }

        private String getStatusText(CartActionListener listener, CartGoodsBean bean) {
            String status;
            // Code 2 reuses the unsupported-mode text; code 0 reads "商品已下架" (off shelf) when stock
            // remains and "商品已售罄" (sold out) at stock 0; any other code gives an empty string.
            switch (bean.getCanBuy()) {
                case 2:
                    status = getUnsupportedText(listener, bean);
                    break;
                case 0:
                    if (bean.getGoodsStock() > 0) {
                        status = "商品已下架";
                    } else {
                        status = "商品已售罄";
                    }
                    break;
                default:
                    status = "";
                    break;
            }
            return status;
        }

        private String getUnsupportedText(CartActionListener listener, CartGoodsBean bean) {
            // Food stores word the text by order type: 0 gives no delivery, 1 gives no dine-in,
            // any other value gives no pickup. Other stores give no pickup when pickup mode is 1
            // and no delivery otherwise.
            if (bean.getStoreType() == StoreBean.TYPE_FOOD) {
                if (listener.getOrderType() == 0) {
                    return "不支持外卖";
                } else if (listener.getOrderType() == 1) {
                    return "不支持堂食";
                } else {
                    return "不支持自提";
                }
            } else {
                if (listener.getPickupMode() == 1) {
                    return "不支持自提";
                }
                return "不支持送货";
            }

        }

        private boolean hasPromotions(CartGoodsBean bean) {
            // A null list and an empty list both count as having no promotions.
            return !(bean.getPromotionList() == null || bean.getPromotionList().isEmpty());
        }

        private boolean isPromotionSelected(CartActionListener listener, int proId) {
            // Scans the whole cart list on each call; only type-2 items are checked and their data
            // is cast to CartGoodsBean, and a proId of 0 never counts as a match.
            List<ListItem> items = listener.getItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getType() == 2) {

                    CartGoodsBean data = (CartGoodsBean) items.get(i).getData();
                    if (proId != 0 && proId == data.getProId()) {
                        return true;
                    }
                }
            }
            return false;
        }


        /**
         * 当前商品上面需要显示促销分隔线时，返回true
         */
        private boolean needShowTopPromptView(CartActionListener listener, CartGoodsBean bean) {
            CartGoodsBean cartGoodsBean;

            // 先判断是否有促销
            if (!hasPromotions(bean)) {
                return false;
            }

            // 是否可购买
            if (bean.getCanBuy() != 1) {
                return false;
            }

            // Guards the selected promotion dereferences below, including the proType check.
            if (bean.getSelectedPromotionBean() == null) {
                return false;
            }

            // 这两种促销类型不显示顶部促销分隔线
            if (bean.getSelectedPromotionBean().getProType() == 1178 || bean.getSelectedPromotionBean().getProType() == 289) {
                return false;
            }

            List<ListItem> items = listener.getItems();
            int firstIndex = -1;
            int storeIndex = -1;

            // 找当前商品在商品列表的第一个位置
            for (int i = 0; i < items.size(); i++) {

                // 判断是否为商品，且不是凑单商品
                if (bean.equals(items.get(i).getData())) {
                    if (!((CartGoodsBean) items.get(i).getData()).isAddPriceGoods()) {
                        firstIndex = i;
                        break;
                    }
                }
            }

            // Not finding the bean here means the list and the bound bean disagree, and the bind
            // fails loudly instead of showing a wrong header.
            if (firstIndex == -1) {
                throw new IllegalArgumentException("can not find CartGoodsBean,or you may need override equals method");
            }

            // 找前面的店铺标题的位置
            for (int i = firstIndex - 1; i >= 0; i--) {
                if (items.get(i).getType() == 1) {
                    storeIndex = i;
                    break;
                }
            }

            Logger.d((Object) ("needShowTopPromptView curPos=" + firstIndex + "，storePos=" + storeIndex));


            // 从前面的店铺标题的位置开始，找前面是否有相同的促销
            for (int i = firstIndex - 1; i > storeIndex; i--) {
                if (items.get(i).getData() instanceof CartGoodsBean) {
                    cartGoodsBean = (CartGoodsBean) items.get(i).getData();
                    if (bean.getSelectedPromotionBean().equals(cartGoodsBean.getSelectedPromotionBean())) {
                        // 前面已经有促销，无需显示
                        return false;
                    }
                }
            }

            return true;
        }

        private void bindListeners(final CartActionListener listener, final CartGoodsBean bean) {
            // The selector passes the opposite of its current mark and does not change ivSelect
            // itself; the mark changes only when bindData runs again.
            ivSelect.setOnClickListener(new View.OnClickListener() { //选中按钮
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    if (listener.getSelectListener() != null) {
                        listener.getSelectListener().onSelectChanged(bean, !ivSelect.isSelected());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            btnShop.setOnNumChangedListener(new ShopAddButton.OnNumChangedListener() { //加减按钮
                @Override
                public void onNumChanged(int num) {
                    // Nothing happens without a quantity listener. Above stock the button is
                    // clamped to the stock (stock 4, num 5 sets 4); at 0 or below it is reset to
                    // 1; only values in range are forwarded.
                    if (listener.getQuantityListener() != null) {
                        if (num > bean.getGoodsStock()) {
                            ToastUtils.showToast(R.string.toast_goods_out_of_stock);
                            int stock = bean.getGoodsStock();
                            btnShop.setNum(stock);
                        } else if (num <= 0) {
                            ToastUtils.showToast(R.string.toast_goods_out_of_zero);
                            btnShop.setNum(1);
                        } else {
                            listener.getQuantityListener().onQuantityChanged(bean, num);
                        }
                    }
                }
            });

            // The header and footer both call the promotion listener, for opening and for
            // switching the promotion respectively.
            llPrompt.setOnClickListener(new View.OnClickListener() { // 上面促销点击
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener.getPromptListener() != null) {
                        listener.getPromptListener().onPromptClick(bean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            llPromptModify.setOnClickListener(new View.OnClickListener() { // 下面促销切换点击
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener.getPromptListener() != null) {
                        listener.getPromptListener().onPromptModifyClick(bean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            llContent.setOnClickListener(new View.OnClickListener() { // 商品内容点击
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener.getContentListener() != null) {
                        listener.getContentListener().onContentClick(bean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Returning true consumes the long press, so a regular click is not delivered after
            // it, even when no long click listener is set.
            llContent.setOnLongClickListener(new View.OnLongClickListener() { //长按
                @Override
                public boolean onLongClick(View v) {
                    if (listener.getLongClickListener() != null) {
                        listener.getLongClickListener().onContentLongClick(bean);
                    }
                    return true;
                }
            });
        }
    }
}
