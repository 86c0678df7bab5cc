package com.dorsarex.xiaomai.live.ui.livelist.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.live.model.data.ReqVideoItemBean;

/**
 * Rows of the live and video lists: cover, title (the anchor's nickname when there is no title),
 * anchor and viewer count.
 */
public class LiveListAdapter extends BaseQuickAdapter<ReqVideoItemBean, BaseViewHolder> {

    public LiveListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReqVideoItemBean item) {
        String cover = TextUtils.isEmpty(item.getCoverUrl()) ? item.getAnchorLogo() : item.getCoverUrl();
        ImageView coverView = helper.getView(R.id.iv_video_cover);
        Glide.with(mContext).load(cover).into(coverView);
        helper.setText(R.id.tv_video_title, TextUtils.isEmpty(item.getTitle()) ? item.getNickName() : item.getTitle());
        helper.setText(R.id.tv_video_anchor, item.getNickName());
        helper.setText(R.id.tv_video_watch_num, TextUtils.isEmpty(item.getWatchNum()) ? "" : item.getWatchNum() + "人");
    }
}
