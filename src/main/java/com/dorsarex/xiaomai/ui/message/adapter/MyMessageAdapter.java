/*
 * Binds message-category rows to the single item_message layout, one row per MessageBean, showing
 * an icon, the category name, a title, an unread count and the send time.
 */
package com.dorsarex.xiaomai.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DateUtils;
import com.dorsarex.xiaomai.model.data.entity.MessageBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;

import org.joda.time.DateTime;

/**
 * 消息中心列表
 */

public class MyMessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

  private Context context;

  public MyMessageAdapter(Context context) {
    super(R.layout.item_message);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, MessageBean item) {
    bindMessage(helper, item);
  }

  protected void bindMessage(BaseViewHolder holder, MessageBean item) {
    // ic_default_details_big is passed as the placeholder for the icon.
    ImageLoader.loadPlaceholderImage(context, (Object) item.getIcon(), R.drawable.ic_default_details_big, (ImageView) holder.getView(R.id.iv_icon));
    holder.setText(R.id.tv_title, item.getNewstypeName());
    // The count badge appears only for a non-empty, non-zero count. "0" hides it, and a
    // non-numeric count throws NumberFormatException.
    if (!TextUtils.isEmpty(item.getNewsNumber()) && Integer.valueOf(item.getNewsNumber()) != 0) {
      holder.setVisible(R.id.tv_count, true);
      holder.setText(R.id.tv_count, item.getNewsNumber());
    } else {
      holder.setVisible(R.id.tv_count, false);
    }
    // sendDate is parsed as epoch milliseconds. Messages from today show "HH:mm", and older ones
    // show the month and day zero-padded, unlike the unpadded form in MessageListAdapter.
    if (DateUtils.isToday(Long.valueOf(item.getSendDate()))) {
      holder.setText(R.id.tv_time, new DateTime(Long.valueOf(item.getSendDate())).toString("HH:mm"));
    } else {
      holder.setText(R.id.tv_time, new DateTime(Long.valueOf(item.getSendDate())).toString("MM月dd日"));
    }
    holder.setText(R.id.tv_desc, item.getTitle());
  }
}
