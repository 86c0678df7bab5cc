/*
 * Fills each row of a group-buy goods list from a LimitGroupListBean.ProGoodsListBean. A row shows
 * a new-item badge, the state of the build-group button, up to three avatars from the latest
 * group, and prices and counts. Its title may carry a small icon fetched from the network. convert
 * hands every row to fillGoodsItem. That method starts a new thread, which downloads the icon
 * through createDrawableFromUrl and posts the title back to the UI thread. The title is written
 * only if the row still shows the same goods.
 */
package com.dorsarex.xiaomai.newFrame.ui.goodsDetails.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.internal.widget.VerticalImageSpan;
import com.dorsarex.xiaomai.model.data.entity.LimitGroupListBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class New_O2OJointGoodsAdapter extends BaseQuickAdapter<LimitGroupListBean.ProGoodsListBean, BaseViewHolder> {
    /**
     * Used for strings, inflation, image loading and posting title updates to the UI thread.
     */
    private Activity activity;

    public New_O2OJointGoodsAdapter(Activity mactivity) {
        super(R.layout.item_group_buy_goods);
        this.activity = mactivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LimitGroupListBean.ProGoodsListBean item) {
        fillGoodsItem(helper, item);
    }

    protected void fillGoodsItem(final BaseViewHolder holder, final LimitGroupListBean.ProGoodsListBean goods) {
        // Registering these ids makes BaseQuickAdapter pass their clicks to its item-child click
        // listener; they are not handled in this class.
        holder.addOnClickListener(R.id.tv_build_group);
        holder.addOnClickListener(R.id.tv_join_group);
        ImageView iv_is_new = holder.getView(R.id.iv_is_new);
        if (goods.getIsNew() == 1) {
            iv_is_new.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space reserved in the row.
            iv_is_new.setVisibility(View.INVISIBLE);
        }
        TextView tv_build_group = holder.getView(R.id.tv_build_group);
        View rl_last_group = holder.getView(R.id.rl_last_group);
        // Three cases set the button. If a group exists and the user is not in it, its members and
        // the build or sell_out state are shown. If the user belongs to the group, check_my_group
        // is shown. If there is no group, only the stock-based build or sell_out state is shown.
        if (goods.getLastGroup() != null) {
            if (goods.getIsMyGroup() == 0) {
                rl_last_group.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_diff_count, goods.getLastGroup().getOddJoinCount() + "");
                LinearLayout ll_group_head = holder.getView(R.id.ll_group_head);
                // Rows are recycled, so avatars left from the goods previously bound to this
                // holder are removed first.
                ll_group_head.removeAllViews();
                if (goods.getLastGroup().getMemberList() != null && goods.getLastGroup().getMemberList().size() > 0) {
                    // One slot is drawn per required member, capped at three, and slots past the
                    // member list get "noUser". For example, needJoinCount 5 with one member gives
                    // that member plus two "noUser" slots, and indices 3 and 4 add nothing. A null
                    // or empty member list draws no slots.
                    for (int j = 0; j < goods.getNeedJoinCount(); j++) {
                        if (j < 3) {
                            if (j < goods.getLastGroup().getMemberList().size()) {
                                addMemberAvatar(j, goods.getLastGroup().getMemberList().get(j), ll_group_head);
                            } else {
                                addMemberAvatar(j, "noUser", ll_group_head);
                            }
                        }
                    }
                }

                if (goods.getSurplusStock() > 0) {
                    tv_build_group.setText(activity.getString(R.string.go_build_group));
                    tv_build_group.setBackgroundResource(R.drawable.bg_radius_red);
                } else {
                    tv_build_group.setText(activity.getString(R.string.sell_out));
                    tv_build_group.setBackgroundResource(R.drawable.bg_radius_over);
                    // When stock is gone, the latest-group row is hidden even though a group
                    // exists.
                    rl_last_group.setVisibility(View.GONE);
                }
            } else {
                rl_last_group.setVisibility(View.GONE);
                tv_build_group.setText(activity.getString(R.string.check_my_group));
                tv_build_group.setBackgroundResource(R.drawable.bg_radius_red);
            }
        } else {
            if (goods.getSurplusStock() > 0) {
                tv_build_group.setText(activity.getString(R.string.go_build_group));
                tv_build_group.setBackgroundResource(R.drawable.bg_radius_red);
            } else {
                tv_build_group.setText(activity.getString(R.string.sell_out));
                tv_build_group.setBackgroundResource(R.drawable.bg_radius_over);
            }
            rl_last_group.setVisibility(View.GONE);
        }
        // The tag records which goods this title view currently belongs to. The callbacks below
        // compare it by reference before writing, so a recycled row that now shows other goods
        // keeps its own title.
        holder.getView(R.id.tv_title).setTag(R.id.tv_title, goods);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final TextView title=holder.getView(R.id.tv_title);
                String  titleStr=activity.getString(R.string.goods_country, goods.getSkuName());
                // Blocks on network I/O, which is why this work runs off the UI thread. A null
                // result falls back to the plain sku name.
                Drawable drawable =createDrawableFromUrl(goods.getProduceIcon());
                if(drawable!=null) {
                    // Bounds are 15dp square, converted to pixels for the screen density.
                    drawable.setBounds(0, 0, DensityUtils.dp2px(15), DensityUtils.dp2px(15));
                    final SpannableString span =new SpannableString(titleStr);
                    VerticalImageSpan verticalImageSpan = new VerticalImageSpan(activity, 0);
                    verticalImageSpan.setDrawable(drawable);
                    // The image span covers characters 0 to 2 of the formatted title, so those two
                    // characters are drawn as the icon.
                    span.setSpan(verticalImageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (title.getTag(R.id.tv_title) == goods) {
                                title.setText(span);
                            }

                        }
                    });
                }else{
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (title.getTag(R.id.tv_title) == goods) {
                                title.setText(goods.getSkuName());
                            }
                        }
                    });
                }
            }
        }).start();



        ImageLoader.loadPlaceholderImage(activity, goods.getCoverImage(), R.drawable.ic_default_details_big, (ImageView) holder.getView(R.id.iv_goods_icon));
        TextView tv_old_price = holder.getView(R.id.tv_old_price);
        // OR-ing adds the strike-through for the single-buy price while keeping the paint's
        // existing flags.
        tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_old_price.setText("单买价¥" + goods.getGoodsPrimePrice());
        holder.setText(R.id.tv_group_count, goods.getNeedJoinCount() + "人成团");
        holder.setText(R.id.tv_already_sale, "已销售" + goods.getSalesVolume() + "个");
        holder.setText(R.id.tv_price, "¥" + goods.getGoodsPrice());
    }

    /**
     * Inflates one avatar item and appends it to ll_layout. It then loads imageUrl into it, with
     * bg_normal as placeholder.
     */
    private void addMemberAvatar(int posit, String imageUrl, LinearLayout ll_layout) {
        final ViewGroup number_layout = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.item_group_list_number, ll_layout, false);
        ll_layout.addView(number_layout);
        RoundedImageView riv_number = (RoundedImageView) number_layout.findViewById(R.id.riv_number);
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.equals("noUser")) {
            ImageLoader.loadImage(activity, imageUrl, R.drawable.bg_normal, riv_number);
        } else {
            ImageLoader.loadImage(activity, imageUrl, R.drawable.bg_normal, riv_number);
        }

    }
    /**
     * Opens a connection to url and decodes the response into a Drawable. The stream is closed in
     * a finally block, even if decoding throws. On an IOException, including a malformed URL, the
     * trace is printed and d is returned; d is null unless decoding had already finished. The call
     * blocks on the network, so callers run it on a background thread.
     */
    public  static Drawable createDrawableFromUrl(String url)  {
        Drawable d = null;
        try {
            URL url1 = new URL(url);
            //打开链接
            URLConnection conn = url1.openConnection();
            conn.connect();
            //获取返回的数据流
            InputStream is=conn.getInputStream();
            //把流转换成Drawable对象
            try {
                d = Drawable.createFromStream(is, "area.jpg");
            } finally {
                is.close();
            }
            return d;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return d;
    }
}
