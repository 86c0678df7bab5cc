/*
 * Binds sale goods rows with the same promotion label, tag, two-size price and mode switch as the
 * flash-sale list, plus a price unit from GoodsPriceUtils. The original price is struck through
 * only when it exceeds the selling price. In mode "0" the sold-out status and the progress bar
 * come from the bean's percentage ratio. The almost-sold-out and count texts still compare
 * purchased units with 85% of total stock. Mode "1" hides the bar and shows a browse button.
 */
package com.dorsarex.xiaomai.ui.goods.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.GoodsPriceUtils;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

public class ScrambleTradeGoodsAdapter extends BaseQuickAdapter<PanicBuyGoodsBean,BaseViewHolder> {


    private Context context;
    private String mode;

    public ScrambleTradeGoodsAdapter(Context context, String mode) {
        super(R.layout.item_scramble_trade_goods,null);
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, PanicBuyGoodsBean item) {
        bindView(helper,item);
    }

    protected void bindView(BaseViewHolder holder, PanicBuyGoodsBean bean) {
        //商品图片
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
        ImageLoader.loadPlaceholderImage(context,bean.getCoverImage(),R.drawable.ic_default, ivIcon);
        //商品标题
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        tvTitle.setText(bean.getShortTitle());

        //是否包邮包税
        boolean isFreeFreight = bean.getIsFreeFreight();
        boolean isFreeTax = bean.getIsFreeTax();

        // Each branch sets visibility so recycled rows never keep a stale label.
        if (isFreeFreight && isFreeTax) {
            holder.setVisible(R.id.tv_promotion, true);
            holder.setText(R.id.tv_promotion, "包邮包税");
        } else if (isFreeFreight) {
            holder.setVisible(R.id.tv_promotion, true);
            holder.setText(R.id.tv_promotion, "包邮");
        } else if (isFreeTax) {
            holder.setVisible(R.id.tv_promotion, true);
            holder.setText(R.id.tv_promotion, "包税");
        } else {
            holder.setVisible(R.id.tv_promotion,false);
        }
        //划线价格
        TextView specTv = (TextView) holder.getView(R.id.tv_spec);
        // Example: a price of 80 against an original of 100 shows the struck 100. A price of 100
        // or 120 against 100 hides it, and so does an empty original price.
        if (!TextUtils.isEmpty(bean.getOriginalPrice())){
            //售价不低于原价时不显示划线价
            if (NumberUtils.toDouble(bean.getGoodsPrice())>=NumberUtils.toDouble(bean.getOriginalPrice())){
                specTv.setVisibility(View.GONE);
            }else {
                specTv.setVisibility(View.VISIBLE);
                specTv.setText(context.getString(R.string.money_head2, bean.getOriginalPrice()));
                //添加中划线   ， 抗锯齿
                specTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                specTv.getPaint().setAntiAlias(true);
            }
        }else {
            specTv.setVisibility(View.GONE);
        }


        //商品标签
        holder.setText(R.id.tv_tag, bean.getGoodsTag());


        //价格   货币符号字号16  金额字号21
        holder.setText(R.id.tv_price, new SpanUtils()
                .append(context.getString(R.string.money_head1) + " ")
                .setFontSize(DensityUtils.sp2px(16))
                .append(bean.getGoodsPrice())
                .setFontSize(DensityUtils.sp2px(21))
                .create());
        //添加价格单位
        holder.setText(R.id.tv_unit, GoodsPriceUtils.getPriceUnit(bean));

        if("0".equals(mode)){
            holder.setVisible(R.id.ll_seek_bar,true);
            //标记已经抢了多少百分比

            String buyStock = bean.getBuyStock();//已经拍了多少件
            String totalStock = bean.getTotalStock();
            // Holds 0.85 × total stock as a string, or "0" when total is empty.
            String s_85 = "0";
            if (!TextUtils.isEmpty(totalStock)){
                s_85 = NumberUtils.multiply("0.85",totalStock);

            }
            //已抢比例是否达到100%
            if(bean.getRatio()>= 100){
                // Sold out is decided by ratio, not counts, so a ratio of 100 shows sold out and
                // disables the button whatever the stock strings say.
                holder.setText(R.id.tv_sale_count,context.getString(R.string.sell_out));
                holder.setText(R.id.tv_buy,"已抢光");
                ((TextView)holder.getView(R.id.tv_buy)).setEnabled(false);
            }else {
                //已购买是否大于总库存的 85%
                if(NumberUtils.toDouble(buyStock)>NumberUtils.toDouble(s_85)){
                    // Reached only when ratio is under 100; total 200 with 171 bought passes the
                    // 170 mark.
                    holder.setText(R.id.tv_sale_count,"即将售罄");
                    holder.setText(R.id.tv_buy,"立即抢");
                    ((TextView)holder.getView(R.id.tv_buy)).setEnabled(true);
                }else {
                    if (NumberUtils.toDouble(buyStock) ==0 ){
                        // Zero purchased shows the hot-selling text rather than a count of zero.
                        holder.setText(R.id.tv_sale_count,"热卖中");
                    }else {
                        holder.setText(R.id.tv_sale_count,"已抢"+buyStock+"件");
                    }

                    holder.setText(R.id.tv_buy,"立即抢");
                    ((TextView)holder.getView(R.id.tv_buy)).setEnabled(true);
                }
            }
            SeekBar skbProgress= (SeekBar) holder.getView(R.id.seekbar);
            // The bar is a fixed 0–100 scale fed by ratio, so ratio 42 fills 42%, unlike the
            // flash-sale list, which feeds raw counts.
            skbProgress.setMax(100);
            skbProgress.setProgress(bean.getRatio());

        }else if("1".equals(mode)){
            // INVISIBLE keeps the bar's space in the layout while the button becomes a browse
            // label.
            holder.getView(R.id.ll_seek_bar).setVisibility(View.INVISIBLE);
            holder.setText(R.id.tv_buy,"去看看");
        }

    }
}
