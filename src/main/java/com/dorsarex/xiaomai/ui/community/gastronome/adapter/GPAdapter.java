/*
 * Binds GastronomePBean entries to a single item_gastronome_p row, showing each expert's photo,
 * nickname and introduction. convert passes every row straight to bindMember, so all rows are
 * bound the same way.
 */
package com.dorsarex.xiaomai.ui.community.gastronome.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.model.data.entity.GastronomePBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.dorsarex.xiaomai.newFrame.widget.glide.GlideImageLoader;

import java.util.List;

public class GPAdapter extends BaseQuickAdapter<GastronomePBean, BaseViewHolder> {
    private GlideImageLoader imageLoader;
    private Context context;

    public GPAdapter(Context context, List<GastronomePBean> data) {
        super(R.layout.item_gastronome_p, data);
        this.context = context;
        this.imageLoader = new GlideImageLoader(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, GastronomePBean item) {
        bindMember(helper, item);
    }

    //设置专家
    protected void bindMember(BaseViewHolder helper, GastronomePBean item) {
        RoundedImageView headPortrait = helper.getView(R.id.iv_head_portrait);
        // The view is reset to the default drawable before the load. A recycled holder then never
        // shows the previous expert's photo while the new one loads with the same placeholder.
        headPortrait.setImageResource(R.drawable.ic_default);
        if (!TextUtils.isEmpty(DqgApplication.getMemberId(DqgApplication.getAppContext()))) {
            DqgApplication.getMemberId(DqgApplication.getAppContext()).equals(String.valueOf(item.getMemberId()));
        }
        ImageLoader.loadImage(context, item.getPhoto(), R.drawable.ic_default, headPortrait);
        helper.setText(R.id.tv_introduce, item.getIntroduce());
        helper.setText(R.id.tv_title, item.getNickName());
    }
}
