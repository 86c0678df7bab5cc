/*
 * Binds group-buy goods rows: each row shows the new-item badge, the build-group button state, up
 * to three member avatars of the latest group, prices and sales, and a title prefixed with an
 * origin icon. convert forwards every bind to bindView. bindView runs on the UI thread but starts
 * a background thread per row that downloads the icon through loadDrawable and posts the finished
 * title back through the Activity. The title view carries the bound bean as a tag, so a late
 * download only writes into a row still showing the same item. The Activity field supplies
 * strings, avatar inflation and the hop back to the UI thread.
 */
package com.dorsarex.xiaomai.ui.goods.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.dorsarex.xiaomai.model.data.entity.LimitGroupGoodsBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.List;

public class LimitGroupGoodsAdapter extends BaseQuickAdapter<LimitGroupGoodsBean, BaseViewHolder> {

    /**
     * Used for string lookup, for inflating avatar items and for posting download results back
     * with runOnUiThread.
     */
    private Activity activity;

    public LimitGroupGoodsAdapter(Activity activity, List<LimitGroupGoodsBean> data) {
        super(R.layout.item_group_buy_goods, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LimitGroupGoodsBean item) {
        bindView(helper, item);
    }

    protected void bindView(final BaseViewHolder holder, final LimitGroupGoodsBean bean) {
        // Registers both buttons as child-click targets, so taps on them are reported through the
        // adapter's child click listener.
        holder.addOnClickListener(R.id.tv_build_group);
        holder.addOnClickListener(R.id.tv_join_group);

        //是否显示新品图标
        ImageView ivIsNew = (ImageView) holder.getView(R.id.iv_is_new);
        // INVISIBLE rather than GONE keeps the badge's space, so rows with and without it keep the
        // same layout.
        if (bean.getIsNew() == 1) {
            ivIsNew.setVisibility(View.VISIBLE);
        } else {
            ivIsNew.setVisibility(View.INVISIBLE);
        }

        TextView tv_build_group = (TextView) holder.getView(R.id.tv_build_group);

        // Three outcomes: another user's latest group is shown with its missing count and avatars;
        // the user's own group hides that block and the button offers to view it; with no latest
        // group the button depends only on stock.
        if (bean.getLastGroup() != null) {
            //1:自己的最新团 不显示
            if (bean.getIsMyGroup() == 0) {
                holder.setVisible(R.id.rl_last_group, true);
                //拼成团还差X位
                holder.setText(R.id.tv_diff_count, String.valueOf(bean.getLastGroup().getOddJoinCount()));
                LinearLayout ll_group_head = (LinearLayout) holder.getView(R.id.ll_group_head);
                // Rows are recycled, so avatars added for an earlier item are cleared before new
                // ones are added.
                ll_group_head.removeAllViews();
                //团员头像显示
                if (bean.getLastGroup().getMemberList() != null && bean.getLastGroup().getMemberList().size() > 0) {
                    // At most three slots are drawn, one per required member up to that cap, and
                    // slots past the member list get the "noUser" marker. Example: needJoinCount 5
                    // with one member gives the member plus two markers; needJoinCount 2 with
                    // three members gives only two avatars.
                    for (int i = 0; i < bean.getNeedJoinCount(); i++) {
                        if (i < 3) {
                            if (i < bean.getLastGroup().getMemberList().size()) {
                                addMemberAvatar(i, bean.getLastGroup().getMemberList().get(i), ll_group_head);
                            } else {
                                addMemberAvatar(i, "noUser", ll_group_head);
                            }
                        }
                    }
                }
                    // Selling out overrides the setVisible just above, hiding the latest-group
                    // block again and greying the button.
                    if (bean.getSurplusStock() > 0) {
                        tv_build_group.setText(activity.getString(R.string.go_build_group));
                        tv_build_group.setBackgroundResource(R.drawable.bg_radius_red);
                    } else {
                        tv_build_group.setText(activity.getString(R.string.sell_out));
                        tv_build_group.setBackgroundResource(R.drawable.bg_radius_over);
                        holder.setVisible(R.id.rl_last_group, false);
                    }
            } else {
                holder.setVisible(R.id.rl_last_group, false);
                tv_build_group.setText(activity.getString(R.string.check_my_group));
                tv_build_group.setBackgroundResource(R.drawable.bg_radius_red);
            }

        } else {
            if (bean.getSurplusStock() > 0) {
                tv_build_group.setText(activity.getString(R.string.go_build_group));
                tv_build_group.setBackgroundResource(R.drawable.bg_radius_red);
            } else {
                tv_build_group.setText(activity.getString(R.string.sell_out));
                tv_build_group.setBackgroundResource(R.drawable.bg_radius_over);
            }
            // Hidden explicitly because a recycled row may still show the block from a previous
            // item.
            holder.setVisible(R.id.rl_last_group, false);
        }

        //子线程下载产地图标，拼到标题前面
        holder.getView(R.id.tv_title).setTag(R.id.tv_title, bean);
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                String text = activity.getString(R.string.goods_country, bean.getSkuName());
                // This is a blocking network read, which Android does not allow on the main
                // thread; that is why it runs inside this worker.
                Drawable drawable = loadDrawable(bean.getProduceIcon());
                if (drawable != null) {
                    drawable.setBounds(0, 0, DensityUtils.dp2px(15), DensityUtils.dp2px(15));//这里设置图片的大小
                    final SpannableString spannableString = new SpannableString(text);
                    VerticalImageSpan imageSpan = new VerticalImageSpan(activity, 0);
                    imageSpan.setDrawable(drawable);
                    // The image span covers characters 0 to 2 of the formatted text, so that text
                    // must be at least two characters long or setSpan throws.
                    spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tv_title.getTag(R.id.tv_title) == bean) {
                                tv_title.setText(spannableString);
                            }

                        }
                    });
                } else {
                    // Without an icon the plain SKU name is shown, not the goods_country formatted
                    // text.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tv_title.getTag(R.id.tv_title) == bean) {
                                tv_title.setText(bean.getSkuName());
                            }

                        }
                    });
                }

            }
        });
        mThread.start();

        ImageLoader.loadPlaceholderImage(activity, bean.getCoverImage(), R.drawable.ic_default, (ImageView) holder.getView(R.id.iv_goods_icon));

        //商品原价
        TextView old_price = (TextView) holder.getView(R.id.tv_old_price);
        // ORing keeps the paint's existing flags and adds strike-through on top.
        old_price.getPaint().setFlags(old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        old_price.setText("单买价¥" + bean.getGoodsPrimePrice());

        holder.setText(R.id.tv_group_count, bean.getNeedJoinCount() + "人成团");
        holder.setText(R.id.tv_already_sale, "已销售" + bean.getSalesVolume() + "个");
        holder.setText(R.id.tv_price, "¥" + bean.getGoodsPrice());
    }

    /**
     * 头像
     *
     * @param position
     * @param url
     * @param root
     */
    private void addMemberAvatar(int position, String url, LinearLayout root) {
        // Inflating against root gives the item LinearLayout parameters. Attaching through addView
        // puts the slots in call order.
        ViewGroup reView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.item_group_list_number, root, false);
        root.addView(reView);
        RoundedImageView avatar = (RoundedImageView) reView.findViewById(R.id.riv_number);
        // The "noUser" marker selects bg_normal as the placeholder, while real member URLs use
        // ic_default; the marker string itself is still handed to the loader as the URL.
        if (!TextUtils.isEmpty(url) && url.equals("noUser")) {
            ImageLoader.loadImage(activity, url, R.drawable.bg_normal, avatar);
        } else {
            ImageLoader.loadImage(activity, url, R.drawable.ic_default, avatar);
        }

    }

    /**
     * 加载图片
     */
    public static Drawable loadDrawable(String urlpath) {
        // Blocks the caller while it opens the URL and decodes the response with
        // Drawable.createFromStream. It returns null when an IOException occurs, a malformed URL
        // included, or when decoding yields nothing. Once the stream has been opened, it is closed
        // in every case.
        Drawable drawable = null;
        InputStream inputStream = null;
        try {
            java.net.URL url;
            url = new java.net.URL(urlpath);
            URLConnection connection = url.openConnection();
            connection.connect();
            inputStream = connection.getInputStream();
            drawable = Drawable.createFromStream(inputStream, "area.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return drawable;
    }

}
