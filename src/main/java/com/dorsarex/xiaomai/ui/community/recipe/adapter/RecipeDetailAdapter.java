/*
 * Renders a recipe's detail body as a multi-type list of ModularListBean modules. The constructor
 * maps each view type number to a layout, and bindModule fills that layout. Text, picture and step
 * modules share one step header, shown only on the first of them to be bound. Goods modules
 * likewise share one goods header, and two index fields hold these choices for the adapter's life.
 * Goods modules embed a nested RecyclerView whose adapter and columns follow the goods count, and
 * pass cart-add taps to the listener set through setGoodsCartListener.
 */
package com.dorsarex.xiaomai.ui.community.recipe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.IntentNavigator;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.global.utils.ViewCornerUtils;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.GoodsStoreBean;
import com.dorsarex.xiaomai.model.data.entity.ModularListBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.statistics.tracking.BiReporter;
import com.dorsarex.xiaomai.ui.community.mostin.adapter.ArticleDetailAdapter;
import com.dorsarex.xiaomai.ui.community.mostin.adapter.FindGoodsOneAdapter;
import com.dorsarex.xiaomai.ui.community.mostin.adapter.FindGoodsThreeAdapter;
import com.dorsarex.xiaomai.ui.community.mostin.adapter.FindGoodsTwoAdapter;
import com.dorsarex.xiaomai.ui.goods.listener.GoodsItemClickListener;
import com.dorsarex.xiaomai.ui.web.WebActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class RecipeDetailAdapter extends BaseMultiItemQuickAdapter {

    private Activity activity;
    /**
     * Optional; while it is null, cart-add taps in nested goods lists do nothing.
     */
    private GoodsItemClickListener goodsCartListener;
    // The data index of the first goods module bound, the one whose list shows the goods header.
    private int goodsHeadPosition=-1;

    public RecipeDetailAdapter(Activity activity, List<ModularListBean> data) {
        // Each view type number maps to one layout. 643 and 644 share the picture layout and
        // differ only in how bindModule handles them.
        super(data);
        // 绑定layout
        addItemType(642, R.layout.item_find_text);
        addItemType(643, R.layout.item_find_pic);
        addItemType(644, R.layout.item_find_pic);
        addItemType(645, R.layout.item_find_video);
        addItemType(646, R.layout.item_find_empty);
        addItemType(647, R.layout.item_find_goods_one_list);
        addItemType(648, R.layout.item_find_goods_two_list);
        addItemType(649, R.layout.item_find_goods_three_list);
        addItemType(695, R.layout.item_find_step);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast throws ClassCastException if the data holds anything other than a
        // ModularListBean.
        bindModule(helper, (ModularListBean) item);
    }

    // The data index of the first step item bound, the one that shows the step header.
    private int stepHeadPosition=-1;

    /**
     * Branches on the holder's view type. 646 is registered but has no case, so its layout is left
     * as inflated.
     */
    protected void bindModule(BaseViewHolder holder, final ModularListBean data) {
        switch (holder.getItemViewType()) {
            case 642:
                LinearLayout ll_step_head=holder.getView(R.id.ll_step_head);
                // The first item of type 642, 643, 644 or 695 to be bound claims the step header.
                // indexOf uses equals, so if equal beans repeat, the first index is taken. Nothing
                // shown resets the field, so it keeps that index after the data changes.
                if(stepHeadPosition==-1){
                    stepHeadPosition=getData().indexOf(data);
                }
                // Visibility is set both ways on every bind because rows are recycled: a view that
                // once showed the header must hide it when rebound to another item.
                if(getData().indexOf(data)!=stepHeadPosition){
                    ll_step_head.setVisibility(View.GONE);
                }else {
                    ll_step_head.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tv_find_item_text,data.getText());
                break;
            case 643:
                LinearLayout ll_step_head_2=holder.getView(R.id.ll_step_head);
                if(stepHeadPosition==-1){
                    stepHeadPosition=getData().indexOf(data);
                }
                if(getData().indexOf(data)!=stepHeadPosition){
                    ll_step_head_2.setVisibility(View.GONE);
                }else {
                    ll_step_head_2.setVisibility(View.VISIBLE);
                }
                final RoundedImageView MyImageView = holder.getView(R.id.riv_find_item_pic);
                if(!TextUtils.isEmpty(data.getImgUrl())){
                    // The size string is split on x. Its first part is used as width and its
                    // second as height, so 800x600 gives width 800 and height 600. When it is
                    // empty, the layout params stay as inflated.
                    String imgrate=DensityUtils.getImageSize(data.getImgUrl());
                    if (!TextUtils.isEmpty(imgrate)){
                        String[] rated=imgrate.split("x");

                        // 获取屏幕分辨率
                        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                        // Available width is the screen width minus 32dp. If dp2px(32) is 96 on a
                        // 1080px wide screen, maxWidth is 984.
                        int maxWidth = wm.getDefaultDisplay().getWidth()-DensityUtils.dp2px(32);

                        int heigth2 = Integer.valueOf(rated[1]);
                        int width2 = Integer.valueOf(rated[0]);

                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)MyImageView.getLayoutParams();
                        param.width = maxWidth;
                        // Height keeps the image's aspect ratio in integer math, multiplying
                        // first: 984*600/800 = 738. The cast above needs the picture's parent in
                        // the layout to be a RelativeLayout.
                        param.height = maxWidth*heigth2/width2;

                        MyImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        MyImageView.setLayoutParams(param);
                    }
                }
                // The load starts after resizing, so the image fills the new bounds; without a
                // size string the view keeps its layout size.
                ImageLoader.loadImage(activity,data.getImgUrl(), R.drawable.ic_default,MyImageView);
                break;
            case 644:
                LinearLayout ll_step_head_3=holder.getView(R.id.ll_step_head);
                if(stepHeadPosition==-1){
                    stepHeadPosition=getData().indexOf(data);
                }
                if(getData().indexOf(data)!=stepHeadPosition){
                    ll_step_head_3.setVisibility(View.GONE);
                }else {
                    ll_step_head_3.setVisibility(View.VISIBLE);
                }
                // Sizing matches the 643 branch, but here the image loads rounded and a tap opens
                // a web page.
                final RoundedImageView MyImageView2 = holder.getView(R.id.riv_find_item_pic);
                if(!TextUtils.isEmpty(data.getImgUrl())){
                    String imgrate=DensityUtils.getImageSize(data.getImgUrl());
                    if (!TextUtils.isEmpty(imgrate)){
                        String[] rated=imgrate.split("x");

                        // 获取屏幕分辨率
                        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                        int maxWidth = wm.getDefaultDisplay().getWidth()-DensityUtils.dp2px(32);

                        int heigth2 = Integer.valueOf(rated[1]);
                        int width2 = Integer.valueOf(rated[0]);

                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)MyImageView2.getLayoutParams();
                        param.width = maxWidth;
                        param.height = maxWidth*heigth2/width2;

                        MyImageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        MyImageView2.setLayoutParams(param);
                    }
                }
                ImageLoader.loadRoundedImage(activity,data.getImgUrl(), R.drawable.ic_default,MyImageView2);

                // The listener is set again on every bind so it captures this row's data, not the
                // data of the item the recycled view last showed.
                MyImageView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Passes the module's text and link address to WebActivity. The click is
                        // then reported to Sensors Data auto tracking.
                        WebActivity.start(activity, data.getText(), data.getLinkAddress());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 645:
                // Video modules take no part in the step header logic.
                final RoundedImageView riv_content_cover = holder.getView(R.id.riv_content_cover);
                ImageLoader.loadRoundedImage(activity,data.getImgUrl(), R.drawable.ic_default,riv_content_cover);
                ImageView iv_play = holder.getView(R.id.iv_play);
                riv_content_cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // A non-empty URL opens through an ACTION_VIEW intent typed video/mp4,
                        // left to whichever app handles it. Any exception while parsing or
                        // starting, such as no matching activity, is caught and a toast is shown.
                        // An empty URL only shows a toast.
                        if (!TextUtils.isEmpty(data.getUrl())){
                            try {
                                Uri videoUri = Uri.parse(data.getUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(videoUri, "video/mp4");
                                activity.startActivity(intent);
                            }catch (Exception e){
                                ToastUtils.show("");
                            }
                        }else {
                            ToastUtils.show("");
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 647:
            case 648:
            case 649:
                // The view type picks the outer layout, but the goods count alone picks the nested
                // adapter: 1 gives a vertical list, 2 a two-column grid and 3 a three-column grid.
                // Any other count leaves the nested RecyclerView as it was.
                switch (data.getModuleGoodsCount()){
                    case 1:
                        final List<GoodsStoreBean> foodSeckillBeans=data.getModuleGoodsList();
                        RecyclerView rv_find_goods=holder.getView(R.id.rv_find_goods);
                        // A new nested adapter is built on every bind over this module's own goods
                        // list.
                        final FindGoodsOneAdapter adapter1 = new FindGoodsOneAdapter(activity,foodSeckillBeans);
                        rv_find_goods.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                        // Like the step header, the first goods module to be bound claims the
                        // goods header. Only the module at that index gets a header view, added
                        // before setAdapter.
                        if(goodsHeadPosition==-1){
                            goodsHeadPosition=getData().indexOf(data);
                        }
                        if(getData().indexOf(data)==goodsHeadPosition) {
                            adapter1.addHeaderView(createGoodsHeader());
                        }
                        rv_find_goods.setAdapter(adapter1);
                        // Click handling for this RecyclerView is handed to
                        // ArticleDetailAdapter.replaceItemTouchListener. The listener reads goods
                        // through adapter1, which is captured as final.
                        ArticleDetailAdapter.replaceItemTouchListener(rv_find_goods, new com.chad.library.adapter.base.listener.OnItemClickListener() {
                            @Override
                            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // A row tap opens goods details with the goods id, the store's id
                                // and type, and the shop id as a string. It then reports a click
                                // event stamped with the current time in milliseconds.
                                IntentNavigator.openGoodsDetailsTracked(activity, adapter1.getData().get(position).getGoods().getGoodsId(),
                                        adapter1.getData().get(position).getStore().getStoreId(),adapter1.getData().get(position).getStore().getStoreType(),
                                        String.valueOf(adapter1.getData().get(position).getGoods().getShopId()),false);
                                BiReporter.reportClickEvent("",String.valueOf(adapter1.getData().get(position).getGoods().getGoodsId()),System.currentTimeMillis());
                            }

                            @Override
                            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                super.onItemChildClick(baseQuickAdapter, view, i);
                                // Only the cart-add child reacts. With a listener set, the store
                                // is copied onto the goods bean before it is passed on with the
                                // tapped ImageView. This changes the bean held in the nested list.
                                if (view.getId()==R.id.iv_cart_add){
                                    if(getGoodsCartListener()!=null){
                                        final ImageView imageView=((ImageView) view);
                                        GoodsBean goods=adapter1.getItem(i).getGoods();
                                        goods.setStore(adapter1.getItem(i).getStore());
                                        getGoodsCartListener().onCartAddClick(imageView, goods);
                                    }
                                }
                            }
                        });
                        break;
                    case 2:
                        // Same flow as case 1, but with FindGoodsTwoAdapter on a two-column grid.
                        final List<GoodsStoreBean> foodSeckillBeans2=data.getModuleGoodsList();
                        RecyclerView rv_find_goods2=holder.getView(R.id.rv_find_goods);
                        final FindGoodsTwoAdapter adapter2 = new FindGoodsTwoAdapter(activity,foodSeckillBeans2);
                        rv_find_goods2.setLayoutManager(new GridLayoutManager(activity, 2));
                        if(goodsHeadPosition==-1){
                            goodsHeadPosition=getData().indexOf(data);
                        }
                        if(getData().indexOf(data)==goodsHeadPosition) {
                            adapter2.addHeaderView(createGoodsHeader());
                        }
                        rv_find_goods2.setAdapter(adapter2);
                        ArticleDetailAdapter.replaceItemTouchListener(rv_find_goods2, new com.chad.library.adapter.base.listener.OnItemClickListener() {
                            @Override
                            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                IntentNavigator.openGoodsDetailsTracked(activity, adapter2.getData().get(position).getGoods().getGoodsId(),
                                        adapter2.getData().get(position).getStore().getStoreId(),adapter2.getData().get(position).getStore().getStoreType(),
                                        String.valueOf(adapter2.getData().get(position).getGoods().getShopId()),false);
                                BiReporter.reportClickEvent("",String.valueOf(adapter2.getData().get(position).getGoods().getGoodsId()),System.currentTimeMillis());
                            }

                            @Override
                            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                super.onItemChildClick(baseQuickAdapter, view, i);
                                if (view.getId()==R.id.iv_cart_add){
                                    if(getGoodsCartListener()!=null){
                                        final ImageView imageView=((ImageView) view);
                                        GoodsBean goods=adapter2.getItem(i).getGoods();
                                        goods.setStore(adapter2.getItem(i).getStore());
                                        getGoodsCartListener().onCartAddClick(imageView, goods);
                                    }
                                }
                            }
                        });
                        break;
                    case 3:
                        // Same flow as case 1, but with FindGoodsThreeAdapter on a three-column
                        // grid.
                        final List<GoodsStoreBean> foodSeckillBeans3=data.getModuleGoodsList();
                        RecyclerView rv_find_goods3=holder.getView(R.id.rv_find_goods);
                        final FindGoodsThreeAdapter adapter3 = new FindGoodsThreeAdapter(activity,foodSeckillBeans3);
                        rv_find_goods3.setLayoutManager(new GridLayoutManager(activity, 3));
                        if(goodsHeadPosition==-1){
                            goodsHeadPosition=getData().indexOf(data);
                        }
                        if(getData().indexOf(data)==goodsHeadPosition) {
                            adapter3.addHeaderView(createGoodsHeader());
                        }
                        rv_find_goods3.setAdapter(adapter3);
                        ArticleDetailAdapter.replaceItemTouchListener(rv_find_goods3, new com.chad.library.adapter.base.listener.OnItemClickListener() {
                            @Override
                            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                IntentNavigator.openGoodsDetailsTracked(activity, adapter3.getData().get(position).getGoods().getGoodsId(),
                                        adapter3.getData().get(position).getStore().getStoreId(),adapter3.getData().get(position).getStore().getStoreType(),
                                        String.valueOf(adapter3.getData().get(position).getGoods().getShopId()),false);
                                BiReporter.reportClickEvent("",String.valueOf(adapter3.getData().get(position).getGoods().getGoodsId()),System.currentTimeMillis());
                            }

                            @Override
                            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                super.onItemChildClick(baseQuickAdapter, view, i);
                                if (view.getId()==R.id.iv_cart_add){
                                    if(getGoodsCartListener()!=null){
                                        final ImageView imageView=((ImageView) view);
                                        GoodsBean goods=adapter3.getItem(i).getGoods();
                                        goods.setStore(adapter3.getItem(i).getStore());
                                        getGoodsCartListener().onCartAddClick(imageView, goods);
                                    }
                                }
                            }
                        });
                        break;
                }
                break;
            case 695:
                // Registers the cover as a child-click target, so the outer adapter's
                // item-child-click listener receives cover taps on step items.
                holder.addOnClickListener(R.id.riv_content_cover);
                LinearLayout ll_step_head_1=holder.getView(R.id.ll_step_head);
                // Step items share stepHeadPosition with types 642 to 644, so the header shows at
                // one data index at most across all four types.
                if(stepHeadPosition==-1){
                    stepHeadPosition=getData().indexOf(data);
                }
                if(getData().indexOf(data)!=stepHeadPosition){
                    ll_step_head_1.setVisibility(View.GONE);
                }else {
                    ll_step_head_1.setVisibility(View.VISIBLE);
                }
                final RoundedImageView riv_content_cover1 = holder.getView(R.id.riv_content_cover);
                // Passes 32 as it stands, without dp2px. The image then loads through the call
                // that skips the memory cache.
                ViewCornerUtils.setAspectRatio(riv_content_cover1,1.8f,32);
                ImageLoader.loadImageWithoutMemoryCache(activity,data.getImgUrl(),riv_content_cover1);
                // Title and description are joined with a space. Under Java string concatenation,
                // a null part appears as the text null.
                holder.setText(R.id.tv_content_text,data.getText()+" "+data.getDescribe());
                break;
        }
    }

    /**
     * Inflated fresh with no parent for each goods module that needs a header, since one view
     * cannot sit in two lists.
     */
    private View createGoodsHeader() {
        return activity.getLayoutInflater().inflate(R.layout.item_recipe_goods_head, null);
    }

    public GoodsItemClickListener getGoodsCartListener() {
        return goodsCartListener;
    }

    /**
     * Can be set after binding, because the nested click handlers read the listener through the
     * getter at tap time, not when they are created.
     */
    public void setGoodsCartListener(GoodsItemClickListener goodsCartListener) {
        this.goodsCartListener = goodsCartListener;
    }
}
