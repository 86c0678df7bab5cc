/*
 * Shows one image URL per row in iv_photo, with ic_default as the placeholder. A tap on the image
 * is registered as a child click, so the owning screen receives it with the row position through
 * the adapter's OnItemChildClickListener, as RefundScheduleFragment does.
 */
package com.dorsarex.xiaomai.ui.order_reverse.refund_full_details.refund_info.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import java.util.List;

public class RefundInfoPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public RefundInfoPhotoAdapter(Context context,@Nullable List<String> data) {
        super(R.layout.item_refund_photo,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindPhoto(helper,item);
    }


    protected void bindPhoto(BaseViewHolder helper, String item){
        ImageLoader.loadPlaceholderImage(context,item, R.drawable.ic_default, (ImageView) helper.getView(R.id.iv_photo));
        helper.addOnClickListener(R.id.iv_photo);
    }
}
