/*
 * Binds PanicBuyGoodsBean items to item_kexuan_scramble_buy_goods rows; the string mode given at
 * construction sets how the buy area looks for every row. In mode "0", bindScrambleItem compares
 * bought stock with total stock to choose a sold-out, nearly sold-out or in-progress state, and
 * fills a seek bar. In mode "1" the progress area is hidden and the button reads 去看看. Any other
 * mode leaves the buy area as the layout or a recycled row had it. Stock values arrive as strings
 * and are converted through NumberUtils.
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

public class KXPanicBuyGoodsAdapter extends BaseQuickAdapter<PanicBuyGoodsBean, BaseViewHolder> {
    private Context context;

    private String mode;

    public KXPanicBuyGoodsAdapter(Context context, String mode) {
        // Starts with no data; items are supplied later through the base adapter.
        super(R.layout.item_kexuan_scramble_buy_goods, null);
        this.context = context;
        this.mode = mode;
    }

    /**
     * 0  即抢
     * 1 预览
     */
    @Override
    protected void convert(BaseViewHolder helper, final PanicBuyGoodsBean item) {
        bindScrambleItem(helper, item);
    }

    /**
     * 绑定抢购商品视图
     *
     * @param item 抢购商品实体对象
     */
    protected void bindScrambleItem(final BaseViewHolder holder, final PanicBuyGoodsBean item) {

        //设置图片
        ImageView imageView = holder.getView(R.id.iv_icon);
        ImageLoader.loadPlaceholderImage(context, (Object) item.getCoverImage(), R.drawable.ic_default, imageView);

        //设置标题
        TextView title = holder.getView(R.id.tv_title);
        title.setText(item.getGoodsName());

        //原价
        TextView primePrice = holder.getView(R.id.tv_old_price);
        primePrice.setText(context.getString(R.string.money_head2, item.getGoodsPrimePrice()));
        //设置中划线并加清晰
        primePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags above replaced every paint flag with strike-through alone, dropping
        // anti-aliasing, so it is turned back on here; swapping the two calls would lose it.
        primePrice.getPaint().setAntiAlias(true);

        holder.setText(R.id.tv_tag, item.getGoodsTag());


        //价格
        holder.setText(R.id.tv_price, new SpanUtils()
                .append(context.getString(R.string.money_head1) + " ").setFontSize(DensityUtils.toPx(16))
                .append(item.getGoodsPrice()).setFontSize(DensityUtils.toPx(21))
                .create());

        if ("0".equals(mode)) {//即抢逻辑
            holder.setVisible(R.id.ll_seek_bar, true);

            String proBuyStock = item.getBuyStock();
            String proTotalStock = item.getTotalStock();
            // Stays the threshold when total stock is empty.
            String proBuyThreshold = "0";
            if (!TextUtils.isEmpty(proTotalStock)) {
                // The nearly-sold-out threshold is 85% of total stock: a total of 200 gives 170.
                proBuyThreshold = NumberUtils.multiply("0.85", proTotalStock);
            }

            // Checked in order. Bought at or above total is sold out, e.g. 200 of 200. Bought
            // above the threshold is nearly sold out, e.g. 180 of 200. Anything else shows the
            // count, e.g. 已抢50件 for 50 of 200.
            if (NumberUtils.toDouble(proBuyStock) >= NumberUtils.toDouble(proTotalStock)) {//售完

                holder.setText(R.id.tv_sale_count, context.getString(R.string.sell_out));
                holder.setText(R.id.tv_buy, "已抢光");
                // Disables the button for sold-out rows; the other two branches enable it again
                // because rows are recycled.
                holder.getView(R.id.tv_buy).setEnabled(false);
                //隐藏虚图标
                holder.setVisible(R.id.iv_cover, false);
            } else if (NumberUtils.toDouble(proBuyStock) > NumberUtils.toDouble(proBuyThreshold)) {//即将售罄

                holder.setText(R.id.tv_sale_count, "即将售罄");
                holder.setText(R.id.tv_buy, "立即抢");
                holder.getView(R.id.tv_buy).setEnabled(true);

                //隐藏虚图标
                holder.setVisible(R.id.iv_cover, false);


            } else {//已抢多少件
                // A bought count of 0 shows "热卖中".
                if (NumberUtils.toInt(proBuyStock) == 0) {
                    holder.setText(R.id.tv_sale_count, "热卖中");
                } else {
                    holder.setText(R.id.tv_sale_count, "已抢" + proBuyStock + "件");
                }
                holder.setText(R.id.tv_buy, "立即抢");
                holder.getView(R.id.tv_buy).setEnabled(true);
                //隐藏虚图标
                holder.setVisible(R.id.iv_cover, false);

            }

            // When total and bought are both 0, the seek bar is reset to empty.
            if (NumberUtils.toInt(proTotalStock) == 0 && NumberUtils.toInt(proBuyStock) == 0) {
                SeekBar seekBar = holder.getView(R.id.seekbar);
                // Only progress is reset here; max keeps whatever value the row had before.
                seekBar.setProgress(0);
            } else {
                SeekBar seekBar = holder.getView(R.id.seekbar);
                // Max is set before progress because ProgressBar clamps progress to the current
                // max; 50 bought of 200 gives a quarter-full bar.
                seekBar.setMax(NumberUtils.toInt(proTotalStock));
                seekBar.setProgress(NumberUtils.toInt(proBuyStock));
            }

        } else if ("1".equals(mode)) {
            //隐藏进度条
            holder.getView(R.id.ll_seek_bar).setVisibility(View.INVISIBLE);
            // The progress area is made INVISIBLE rather than GONE, so it keeps its space in the
            // row.
            holder.setText(R.id.tv_buy, "去看看");
        }
    }


}
