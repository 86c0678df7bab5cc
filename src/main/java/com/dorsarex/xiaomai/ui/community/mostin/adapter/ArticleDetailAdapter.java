/*
 * Renders an article as a list of modules, picking each row's layout from the module's item-type
 * code and binding text, images, a video cover or a goods grid. bindItem switches on the view
 * type. Picture rows scale to the screen width using a size read from the image URL, and tap
 * handlers open a web page or a video player. Goods rows build a nested RecyclerView whose column
 * count comes from the module's goods count. replaceItemTouchListener keeps one touch listener per
 * recycled goods list, and the cart listener set from outside is read when a tap happens.
 */
package com.dorsarex.xiaomai.ui.community.mostin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsStoreBean;
import com.dorsarex.xiaomai.model.data.entity.ModularListBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.ui.goods.listener.GoodsItemClickListener;
import com.dorsarex.xiaomai.ui.web.WebActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Each ModularListBean supplies an item type that should be one of the codes registered in the
 * constructor; the library inflates the matching layout before convert runs.
 */
public class ArticleDetailAdapter extends BaseMultiItemQuickAdapter<ModularListBean, BaseViewHolder> {

    /**
     * Serves as the Context for image loading and for the window-size lookup, and starts the web,
     * video and goods-detail screens.
     */
    private Activity activity;
    /**
     * Null until setCartListener is called, and cart-button taps are ignored while it is null. The
     * field is read when a tap happens, so setting it after rows are bound still takes effect.
     */
    private GoodsItemClickListener cartListener;

    public ArticleDetailAdapter(Activity activity, List<ModularListBean> data) {
        super(data);
        // Each code maps to one layout. 643 and 644 share the picture layout and differ only in
        // bindItem, where 644 also opens a web page on tap. 647, 648 and 649 each get their own
        // goods layout, but all three go through the same goods binding.
        addItemType(642, R.layout.item_find_text);
        addItemType(643, R.layout.item_find_pic);
        addItemType(644, R.layout.item_find_pic);
        addItemType(645, R.layout.item_find_video);
        addItemType(646, R.layout.item_find_empty);
        addItemType(647, R.layout.item_find_goods_one_list);
        addItemType(648, R.layout.item_find_goods_two_list);
        addItemType(649, R.layout.item_find_goods_three_list);
        addItemType(695, R.layout.item_find_step);

        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ModularListBean item) {
        // bindItem is protected, so a subclass can change the binding by overriding it alone.
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, final ModularListBean item) {
        // A code that is registered but not handled here, such as 646, leaves its row with the
        // inflated layout unbound.
        switch (helper.getItemViewType()) {
            case 642:
                helper.setText(R.id.tv_find_item_text, item.getText());
                break;
            case 643:
                RoundedImageView imageView = helper.getView(R.id.riv_find_item_pic);
                // Without a URL, or when no size can be read from it, the view keeps its layout's
                // own size and only the image load below runs.
                if (!TextUtils.isEmpty(item.getImgUrl())) {
                    // 按图片宽高比缩放到屏幕宽度
                    String size = DensityUtils.getImageSize(item.getImgUrl());
                    if (!TextUtils.isEmpty(size)) {
                        // sizeArr[0] is taken as the width and sizeArr[1] as the height. For
                        // example, "800x600" gives w=800 and h=600, and with 1000px left after the
                        // 32dp margin the height becomes 1000*600/800 = 750, so the picture fills
                        // the width at its own ratio. Multiplying before dividing keeps the
                        // integer result from dropping to 0 whenever h is less than w.
                        String[] sizeArr = size.split("x");
                        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth() - DensityUtils.dpToPx(32);
                        int h = Integer.valueOf(sizeArr[1]);
                        int w = Integer.valueOf(sizeArr[0]);
                        // The cast requires the picture view's parent in the item layout to be a
                        // RelativeLayout.
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                        lp.width = width;
                        lp.height = width * h / w;
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setLayoutParams(lp);
                    }
                }
                // The image is loaded whether or not the resize above ran.
                ImageLoader.loadRoundedImage(activity, item.getImgUrl(), R.color.gray_divider, imageView);
                break;
            case 644:
                RoundedImageView imageView2 = helper.getView(R.id.riv_find_item_pic);
                if (!TextUtils.isEmpty(item.getImgUrl())) {
                    // 按图片宽高比缩放到屏幕宽度
                    String size = DensityUtils.getImageSize(item.getImgUrl());
                    if (!TextUtils.isEmpty(size)) {
                        String[] sizeArr = size.split("x");
                        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth() - DensityUtils.dpToPx(32);
                        int h = Integer.valueOf(sizeArr[1]);
                        int w = Integer.valueOf(sizeArr[0]);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView2.getLayoutParams();
                        lp.width = width;
                        lp.height = width * h / w;
                        imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView2.setLayoutParams(lp);
                    }
                }
                ImageLoader.loadRoundedImage(activity, item.getImgUrl(), R.color.gray_divider, imageView2);
                // A new listener is set on every bind and replaces the one from the row's earlier
                // item, so a recycled view never opens the previous item's link.
                imageView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // Opens the in-app web page with the module's text and link address, then
                        // reports the tap to the analytics SDK.
                        WebActivity.start(activity, item.getText(), item.getLinkAddress());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                break;
            // Uses the same width scaling as the picture rows, but loads the image without
            // rounding and also shows the module text.
            case 695:
                RoundedImageView imageView3 = helper.getView(R.id.riv_content_cover);
                if (!TextUtils.isEmpty(item.getImgUrl())) {
                    // 按图片宽高比缩放到屏幕宽度
                    String size = DensityUtils.getImageSize(item.getImgUrl());
                    if (!TextUtils.isEmpty(size)) {
                        String[] sizeArr = size.split("x");
                        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth() - DensityUtils.dpToPx(32);
                        int h = Integer.valueOf(sizeArr[1]);
                        int w = Integer.valueOf(sizeArr[0]);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView3.getLayoutParams();
                        lp.width = width;
                        lp.height = width * h / w;
                        imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView3.setLayoutParams(lp);
                    }
                }
                ImageLoader.loadImage(activity, item.getImgUrl(), R.color.gray_divider, imageView3);
                helper.setText(R.id.tv_content_text, item.getText());
                break;
            case 645:
                RoundedImageView imageView4 = helper.getView(R.id.riv_content_cover);
                ImageLoader.loadRoundedImage(activity, item.getImgUrl(), R.color.gray_divider, imageView4);
                ImageView iv_play = helper.getView(R.id.iv_play);
                imageView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // An empty URL makes the tap do nothing except the analytics call;
                        // otherwise the URL is offered to whichever installed app handles the
                        // video/mp4 type.
                        if (!TextUtils.isEmpty(item.getUrl())) {
                            Uri uri = Uri.parse(item.getUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, "video/mp4");
                            activity.startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                break;
            case 647:
            case 648:
            case 649:
                // The column count comes from getModuleGoodsCount, not from which of the three
                // view types the row has; a count other than 1, 2 or 3 leaves the goods list
                // unbound.
                switch (item.getModuleGoodsCount()) {
                    case 1:
                        final List<GoodsStoreBean> data1 = item.getModuleGoodsList();
                        RecyclerView recyclerView1 = helper.getView(R.id.rv_find_goods);
                        // A new inner adapter is built on every bind, so the nested list shows
                        // this module's goods even when the row view is recycled.
                        final FindGoodsOneAdapter adapter1 = new FindGoodsOneAdapter(activity, data1);
                        recyclerView1.setLayoutManager(new GridLayoutManager(activity, 1));
                        recyclerView1.setAdapter(adapter1);
                        // Item clicks are caught by a touch listener on the nested RecyclerView.
                        // It goes through replaceItemTouchListener so a recycled row stops firing
                        // its earlier module's listener.
                        replaceItemTouchListener(recyclerView1, new com.chad.library.adapter.base.listener.OnItemClickListener() {
                            @Override
                            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Opens goods detail for the tapped item with its goods id, store
                                // id, store type and shop id as a string. Here the shop id comes
                                // from the goods bean, while the two- and three-column branches
                                // take it from the store.
                                IntentNavigator.openGoodsDetailsTracked(
                                        activity,
                                        adapter1.getData().get(position).getGoods().getGoodsId(),
                                        adapter1.getData().get(position).getStore().getStoreId(),
                                        adapter1.getData().get(position).getStore().getStoreType(),
                                        String.valueOf(adapter1.getData().get(position).getGoods().getShopId()),
                                        false
                                );
                            }

                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // Only the cart-add button is handled, and only while a cart
                                // listener is set. The store is attached to the goods bean in
                                // place before the bean is handed over, so the listener gets both
                                // together.
                                super.onItemChildClick(adapter, view, position);
                                if (view.getId() == R.id.iv_cart_add && cartListener != null) {
                                    ImageView cartView = (ImageView) view;
                                    GoodsBean goodsBean = adapter1.getItem(position).getGoods();
                                    goodsBean.setStore(adapter1.getItem(position).getStore());
                                    cartListener.onCartAddClick(cartView, goodsBean);
                                }
                            }
                        });
                        break;

                    case 2:
                        final List<GoodsStoreBean> data2 = item.getModuleGoodsList();
                        RecyclerView recyclerView2 = helper.getView(R.id.rv_find_goods);
                        final FindGoodsTwoAdapter adapter2 = new FindGoodsTwoAdapter(activity, data2);
                        // Two columns; the click handling matches the one-column branch except
                        // that the shop id comes from the store.
                        recyclerView2.setLayoutManager(new GridLayoutManager(activity, 2));
                        recyclerView2.setAdapter(adapter2);
                        replaceItemTouchListener(recyclerView2, new com.chad.library.adapter.base.listener.OnItemClickListener() {
                            @Override
                            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                IntentNavigator.openGoodsDetailsTracked(
                                        activity,
                                        adapter2.getData().get(position).getGoods().getGoodsId(),
                                        adapter2.getData().get(position).getStore().getStoreId(),
                                        adapter2.getData().get(position).getStore().getStoreType(),
                                        String.valueOf(adapter2.getData().get(position).getStore().getShopId()),
                                        false
                                );
                            }

                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                super.onItemChildClick(adapter, view, position);
                                if (view.getId() == R.id.iv_cart_add && cartListener != null) {
                                    ImageView cartView = (ImageView) view;
                                    GoodsBean goodsBean = adapter2.getItem(position).getGoods();
                                    goodsBean.setStore(adapter2.getItem(position).getStore());
                                    cartListener.onCartAddClick(cartView, goodsBean);
                                }
                            }
                        });

                        break;

                    case 3:
                        final List<GoodsStoreBean> data3 = item.getModuleGoodsList();
                        RecyclerView recyclerView3 = helper.getView(R.id.rv_find_goods);
                        final FindGoodsThreeAdapter adapter3 = new FindGoodsThreeAdapter(activity, data3);
                        // Three columns, with the same handling as the two-column branch.
                        recyclerView3.setLayoutManager(new GridLayoutManager(activity, 3));
                        recyclerView3.setAdapter(adapter3);
                        replaceItemTouchListener(recyclerView3, new com.chad.library.adapter.base.listener.OnItemClickListener() {
                            @Override
                            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                IntentNavigator.openGoodsDetailsTracked(
                                        activity,
                                        adapter3.getData().get(position).getGoods().getGoodsId(),
                                        adapter3.getData().get(position).getStore().getStoreId(),
                                        adapter3.getData().get(position).getStore().getStoreType(),
                                        String.valueOf(adapter3.getData().get(position).getStore().getShopId()),
                                        false
                                );
                            }

                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                super.onItemChildClick(adapter, view, position);
                                if (view.getId() == R.id.iv_cart_add && cartListener != null) {
                                    ImageView cartView = (ImageView) view;
                                    GoodsBean goodsBean = adapter3.getItem(position).getGoods();
                                    goodsBean.setStore(adapter3.getItem(position).getStore());
                                    cartListener.onCartAddClick(cartView, goodsBean);
                                }
                            }
                        });

                        break;
                }
                break;
        }
    }

    /** Puts the listener on a recycled goods list in place of the one an earlier bind added. */
    public static void replaceItemTouchListener(RecyclerView recyclerView, RecyclerView.OnItemTouchListener listener) {
        // The current listener is stored as a tag under the rv_find_goods id, so the next bind of
        // this view can find it and remove it before adding the new one. Without this, each rebind
        // would add another listener and one tap would fire several.
        Object old = recyclerView.getTag(R.id.rv_find_goods);
        if (old instanceof RecyclerView.OnItemTouchListener) {
            recyclerView.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) old);
        }
        recyclerView.setTag(R.id.rv_find_goods, listener);
        recyclerView.addOnItemTouchListener(listener);
    }

    public GoodsItemClickListener getCartListener() {
        return cartListener;
    }

    public void setCartListener(GoodsItemClickListener cartListener) {
        this.cartListener = cartListener;
    }

}
