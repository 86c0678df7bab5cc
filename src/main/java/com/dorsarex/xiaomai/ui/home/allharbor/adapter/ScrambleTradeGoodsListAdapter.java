/*
 * Lists flash-sale goods as cards in a recycler, using one layout for every position and the base
 * adapter's items list as data. bindData on each ScrambleTradeItemHolder fills images, an indented
 * title, a promotion tag, and the struck-out and current prices. It also fills a stock section
 * whose text and button state depend on how much of the total stock has been taken. Stock counts
 * arrive as strings and are compared through NumberUtils.
 */
package com.dorsarex.xiaomai.ui.home.allharbor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.NumberUtils;
import com.dorsarex.xiaomai.global.utils.SpanUtils;
import com.dorsarex.xiaomai.internal.base.BaseRecyclerAdapter;
import com.dorsarex.xiaomai.internal.base.RecyclerItemViewHolder;
import com.dorsarex.xiaomai.model.data.entity.PanicBuyGoodsBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.home.allharbor.holder.AllHarborHolder;

public class ScrambleTradeGoodsListAdapter extends BaseRecyclerAdapter<PanicBuyGoodsBean, RecyclerItemViewHolder> {
    private LayoutInflater mInflater;

    private Context mContext;
    private   AllHarborAdapter mAllHarborAdapter;
    public ScrambleTradeGoodsListAdapter(AllHarborAdapter allHarborAdapter, Context context) {
        super(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mAllHarborAdapter = allHarborAdapter;
    }


    /**
     * viewType is ignored; every row uses the same card layout and holder.
     */
    public RecyclerItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_scramble_buy_goods, parent, false);
        return new ScrambleTradeItemHolder(view, mContext);
    }

    @Override
    public void bindItem(RecyclerItemViewHolder viewHolder, int i) {
        super.bindItem(viewHolder, i);
        // Data is bound only when the holder is a ScrambleTradeItemHolder, which is what
        // createItemHolder returns.
        if (viewHolder instanceof ScrambleTradeItemHolder) {
            ((ScrambleTradeItemHolder) viewHolder)
                    .bindData(items.get(i));
        }

    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    static class ScrambleTradeItemHolder extends AllHarborHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.iv_country)
        ImageView ivCountry;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_promotion)
        TextView tvPromotion;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_sale_count)
        TextView tvSaleCount;
        @BindView(R.id.seekbar)
        SeekBar seekbar;
        @BindView(R.id.tv_buy)
        TextView tvBuy;
        @BindView(R.id.ll_bottmo)
        LinearLayout llBottmo;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.iv_cover)
        ImageView ivCover;

        private Context mContext;

        public ScrambleTradeItemHolder(View itemView, Context context) {
            super(itemView);
            // mContext and the view bindings are both set before bindData runs, since bindData
            // needs both for image loading and string resources.
            this.mContext = context;
            ButterKnife.bind(this, itemView);
        }

        public void bindData(PanicBuyGoodsBean bean) {
            ImageLoader.loadPlaceholderImage(mContext, bean.getCoverImage(), R.drawable.ic_default, ivIcon);
            ImageLoader.loadPlaceholderImage(mContext, bean.getProduceIcon(), R.drawable.ic_default, ivCountry);
            // The title span passes 20dp and 0 to setLeadingMargin, indenting the goods name.
            tvTitle.setText(new SpanUtils()
                    .append(bean.getGoodsName())
                    .setLeadingMargin(DensityUtils.dp2px(20.0F),0)
                    .create()
            );
            boolean isFreeFreight = bean.getIsFreeFreight();
            boolean isFreeTax = bean.getIsFreeTax();
            // Every branch sets visibility, so a recycled card never keeps an earlier tag. Both
            // flags give the combined tag, one flag gives its own tag, and neither flag hides the
            // view.
            if (isFreeFreight&&isFreeTax) {
                tvPromotion.setVisibility(View.VISIBLE);
                tvPromotion.setText("包邮包税");
            } else  if (isFreeFreight) {
                tvPromotion.setVisibility(View.VISIBLE);
                tvPromotion.setText("包邮");
            } else if (isFreeTax) {
                tvPromotion.setVisibility(View.VISIBLE);
                tvPromotion.setText("包税");
            } else {
                tvPromotion.setVisibility(View.GONE);
            }
            // money_head2 is formatted with the prime price as its argument.
            tvOldPrice.setText(mContext.getString(R.string.money_head2,bean.getGoodsPrimePrice()));
            // setFlags replaces the paint flags, so anti-aliasing is set again right after.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOldPrice.getPaint().setAntiAlias(true);


             // The currency prefix plus a space, then the price, are sized by the 16sp and 21sp
             // calls that follow their appends.
             SpannableStringBuilder span = new SpanUtils()
                     .append(mContext.getString(R.string.money_head1) + " ")
                    .setFontSize(DensityUtils.sp2px(16.0F))
                    .append(bean.getGoodsPrice())
                    .setFontSize(DensityUtils.sp2px(21.0F))
                    .create();
             tvPrice.setText(span);
            llBottmo.setVisibility(View.VISIBLE);

                String buyStock = bean.getBuyStock();//已抢数量
                String totalStock = bean.getTotalStock();//总数量

                // endn is the nearly-sold-out threshold, 0.85 times the total; a total of 200
                // gives a threshold of 170. It stays "0" when totalStock is empty.
                String endn="0";
                if (!TextUtils.isEmpty(totalStock)){
                    endn=    NumberUtils.multiply("0.85",totalStock);//即将抢光的节点
                }

                // Three cases are checked in order. Bought at or above the total means sold out,
                // and the button is disabled. Bought above the threshold shows the nearly-sold-out
                // text. Otherwise the bought count is shown. With a total of 200: 200 bought is
                // sold out, 180 is nearly sold out, and 100 shows the count. ivCover is hidden in
                // all three cases.
                if (NumberUtils.toNumber(buyStock)>=NumberUtils.toNumber(totalStock)){
                    tvSaleCount.setText(mContext.getString(R.string.sell_out));
                    tvBuy.setText("已抢光");
                    tvBuy.setEnabled(false);

                    ivCover.setVisibility(View.GONE);
                }else {
                    if (NumberUtils.toNumber(buyStock)>NumberUtils.toNumber(endn)){
                        tvSaleCount.setText("即将售罄");
                        tvBuy.setText("马上抢");
                        tvBuy.setEnabled(true);

                        ivCover.setVisibility(View.GONE);
                    }else {
                        tvSaleCount.setText("已抢"+buyStock+"件");
                        tvBuy.setText("马上抢");
                        tvBuy.setEnabled(true);
                        ivCover.setVisibility(View.GONE);

                    }
                }

            // Max is set before progress because the seek bar clamps progress to its current max.
            // The reverse order could cut the value short on a recycled card whose old max was
            // smaller.
            seekbar.setMax(NumberUtils.toInt(totalStock));
            seekbar.setProgress(NumberUtils.toInt(buyStock));

        }
        
    }
}
