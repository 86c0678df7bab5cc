/*
 * A multi-type grid adapter for the stored-value card page. The constructor starts with no data
 * and maps each ItemType id to its layout. For each item, convert goes through bindByType, which
 * picks a binder by getItemType. A PIC_TITLE row shows a sized banner from the first recommend
 * bean, and tapping it sends the whole item to the CardClickListener set through setListener.
 */
package com.dorsarex.xiaomai.ui.mine.storagevaluecard.adapter2;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;
import com.dorsarex.xiaomai.global.utils.ScreenUtils;
import com.dorsarex.xiaomai.model.data.entity.GoodsBean;
import com.dorsarex.xiaomai.model.data.entity.HomeRecommendBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.ui.mine.storageCard.bean.StorageCardItem;

import java.util.List;

/**
 * 购物卡适配器
 *
 */
public class BuyValueCardAdapter extends BaseMultiItemQuickAdapter<StorageCardItem,BaseViewHolder> {
    private CardClickListener listener;

    /**
     * Column count that the span sizes are given against. PIC_TITLE takes all 12 and CARD_LIST
     * takes 6, so two card cells fit in one row.
     */
    public static final int SPAN_SIZE = 12;

    private Activity activity;
    private GridLayoutManager layoutManager;

    /**
     * Pairs each view-type id given to addItemType with its span width in a SPAN_SIZE grid.
     */
    public enum ItemType{
        PIC_TITLE(1, SPAN_SIZE),
        CARD_LIST(2, SPAN_SIZE / 2);

        private int type;
        private int size;

        public int getType() {
            return type;
        }

        public int getSize() {
            return size;
        }

        ItemType(int type, int size) {
            this.type = type;
            this.size = size;
        }
    }

    public BuyValueCardAdapter(Activity activity) {
        // Starts with a null list, so rows appear only after data is handed to the base adapter
        // later.
        super(null);
        this.activity = activity;

        // Types 1 and 2 get their own layouts. bindByType binds only these two ids, so an item
        // with any other type is not bound.
        addItemType(ItemType.PIC_TITLE.type, R.layout.item_card_pic_title);
        addItemType(ItemType.CARD_LIST.type, R.layout.item_card_good_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, StorageCardItem item) {
        bindByType(holder,item);
    }

    /**
     * Compares against the enum's type field, so the values returned by
     * StorageCardItem.getItemType must match these ids.
     */
    protected void bindByType(BaseViewHolder holder, StorageCardItem item) {
        int type = item.getItemType();
        if(type == ItemType.PIC_TITLE.type){
            bindPicTitle(holder,item);
        }else if(type == ItemType.CARD_LIST.type){
            bindCardList(holder,item);
        }
    }

    private void bindPicTitle(BaseViewHolder holder, final StorageCardItem item) {
        //大图,全屏宽度 230高度
        ImageView ivTitle = holder.getView(R.id.iv_card_title);
        ViewGroup.LayoutParams layoutParams = ivTitle.getLayoutParams();
        // Height is screen width × 230 / 1080 plus 8dp, in integer math. For example, 720px gives
        // 165600 / 1080 = 153px, plus 8dp.
        layoutParams.height = (ScreenUtils.getScreenWidth() * 230 / 1080) + DensityUtils.dp2px(8.0F);
        ivTitle.setLayoutParams(layoutParams);

        List<HomeRecommendBean> list = item.getList();
        // Only the first bean's image is used. If the list is null or empty, or its first entry is
        // null, no image is loaded into this holder.
        if(list != null && list.size() > 0 && list.get(0) != null){
            HomeRecommendBean bean = list.get(0);
            ImageLoader.loadPlaceholderImage((Context) activity, (Object) bean.getImgUrl(),
                    R.color.gray_divider, ivTitle);
        }

        // Tapping sends the whole StorageCardItem. When no listener is set, the tap is ignored.
        holder.getView(R.id.iv_card_title).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onCardClick(item);
                        }
                    }
                });
    }

    private void bindCardList(BaseViewHolder holder, final StorageCardItem item) {

    }

    public void setListener(CardClickListener listener) {
        this.listener = listener;
    }

    public CardClickListener getListener() {
        return listener;
    }

    /**
     * onCardClick is fired from the banner tap in bindPicTitle.
     */
    public interface CardClickListener{
        void onCardClick(StorageCardItem item);
        void onGoodsClick(GoodsBean bean);
    }
}
