/*
 * Binds flash-sale goods rows: cover and origin icons, a two-line title, a free-shipping/free-tax
 * label, a struck-through original price, tag, spec and a price in two font sizes. The mode string
 * given at construction decides the rest. "0" shows a stock progress bar and derives the sale
 * status and button text from purchased versus total stock. "1" hides the bar and turns the button
 * into a browse label. The adapter starts with no list, and convert hands every row to bindView.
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
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

public class PanicBuyGoodsAdapter extends BaseQuickAdapter<PanicBuyGoodsBean,BaseViewHolder> {


    private Context context;
    private String mode;

    public PanicBuyGoodsAdapter(Context context, String mode) {
        // No initial list is passed; rows come from data set on the base adapter later.
        super(R.layout.item_scramble_buy_goods,null);
        this.context=context;
        this.mode=mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, PanicBuyGoodsBean item) {
        bindView(helper,item);
    }

    protected void bindView(BaseViewHolder holder, PanicBuyGoodsBean bean) {

        //商品图片
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
        ImageLoader.loadPlaceholderImage(context,bean.getCoverImage(),R.drawable.ic_default, ivIcon);

        ImageView ivCountry = (ImageView) holder.getView(R.id.iv_country);
        ImageLoader.loadPlaceholderImage(context, bean.getProduceIcon(),R.drawable.shape_circle_cover, ivCountry);

        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        tvTitle.setMaxLines(2);
        tvTitle.setText(new SpanUtils()
                .append(bean.getGoodsName())
                .setLeadingMargin(DensityUtils.dp2px(20),0)
                .create());


        //是否包邮包税
        boolean isFreeFreight = bean.getIsFreeFreight();
        boolean isFreeTax = bean.getIsFreeTax();

        // Every branch sets visibility explicitly because a recycled row may still show the label
        // of a previous item.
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

        TextView oldPriceTv = (TextView) holder.getView(R.id.tv_old_price);
        oldPriceTv.setText(context.getString(R.string.money_head2, bean.getGoodsPrimePrice()));
        //添加中划线   ， 抗锯齿
        oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPriceTv.getPaint().setAntiAlias(true);

        //商品标签
        holder.setText(R.id.tv_tag, bean.getGoodsTag());



        //规格
        holder.setText(R.id.tv_spec, bean.getSpecName());

        //价格   货币符号字号16  金额字号21
        holder.setText(R.id.tv_price, new SpanUtils()
                .append(context.getString(R.string.money_head1) + " ")
                .setFontSize(DensityUtils.sp2px(16))
                .append(bean.getGoodsPrice())
                .setFontSize(DensityUtils.sp2px(21))
                .create());

        // Modes other than "0" or "1" leave the bar and button as the recycled row had them.
        if("0".equals(mode)){
            holder.setVisible(R.id.ll_seek_bar,true);
            //标记已经抢了多少百分比

            String buyStock = bean.getBuyStock();//已经拍了多少件
            String totalStock = bean.getTotalStock();
            // Holds 0.85 × total as the string returned by NumberUtils.multiply, and stays "0"
            // when total is empty. Example with total 200 (mark 170): 200 bought shows sold out
            // with the button disabled, 180 shows almost sold out, 0 shows hot selling, and 50
            // shows the count.
            String s_85 = "0";
            if (!TextUtils.isEmpty(totalStock)){
                s_85 = NumberUtils.multiply("0.85",totalStock);

            }
            //已购买是否大于等于总库存量
            if(NumberUtils.toDouble(buyStock)>= NumberUtils.toDouble(totalStock)){
                holder.setText(R.id.tv_sale_count,context.getString(R.string.sell_out));
                holder.setText(R.id.tv_buy,"已抢光");
                ((TextView)holder.getView(R.id.tv_buy)).setEnabled(false);
            }else {
                //已购买是否大于总库存的 85%
                if(NumberUtils.toDouble(buyStock)>NumberUtils.toDouble(s_85)){
                    // The test is strictly greater than the 85% mark, so exactly 170 of 200 still
                    // falls through to the count text.
                    holder.setText(R.id.tv_sale_count,"即将售罄");
                    holder.setText(R.id.tv_buy,"立即抢");
                    ((TextView)holder.getView(R.id.tv_buy)).setEnabled(true);
                }else {
                    // A zero count shows the hot-selling text instead of 已抢0件.
                    if (NumberUtils.toInt(buyStock) ==0 ){
                        holder.setText(R.id.tv_sale_count,"热卖中");
                    }else {
                        holder.setText(R.id.tv_sale_count,"已抢"+buyStock+"件");
                    }

                    // The button is re-enabled in each branch that is not sold out because a
                    // recycled row may have been disabled.
                    holder.setText(R.id.tv_buy,"立即抢");
                    ((TextView)holder.getView(R.id.tv_buy)).setEnabled(true);
                }
            }

            // When both counts are zero the bar is reset to empty.
            if(NumberUtils.toInt(totalStock)!=0||NumberUtils.toInt(buyStock)!=0){
                SeekBar skbProgress= (SeekBar) holder.getView(R.id.seekbar);
                // Max and progress are raw counts, so total 200 with 50 bought fills a quarter of
                // the bar.
                skbProgress.setMax(NumberUtils.toInt(totalStock));//设置最大值
                skbProgress.setProgress(NumberUtils.toInt(buyStock));

            }else {
                ((SeekBar)holder.getView(R.id.seekbar)).setProgress(0);
            }

        }else if("1".equals(mode)){
            // INVISIBLE keeps the bar's space in the layout, so the row shape matches stock mode.
            holder.getView(R.id.ll_seek_bar).setVisibility(View.INVISIBLE);
            holder.setText(R.id.tv_buy,"去看看");
        }

    }
}
