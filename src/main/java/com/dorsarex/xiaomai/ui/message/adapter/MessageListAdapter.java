/*
 * Binds a mixed list of message entries to a list view, choosing a layout for each entry by its
 * type. The constructor registers each type's layout, convert passes each row to bindItem, and
 * bindItem hands it to one of five binders that fill in time, title, text, images and an expired
 * badge. Promotion rows read their sub-entries from getNewsItemOutputList and show the first as a
 * header. The long variant also inflates one child view for each remaining entry. Clicks on
 * promotion content go to the one listener set by setItemClickListener and are also reported to
 * the analytics helper.
 */
package com.dorsarex.xiaomai.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.StringUtils2;
import com.dorsarex.xiaomai.model.data.entity.MessageListBean;
import com.dorsarex.xiaomai.newFrame.image.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.joda.time.DateTime;

public class MessageListAdapter extends BaseMultiItemQuickAdapter<MessageListBean, BaseViewHolder> {
    /**
     * Several view types share a layout and a binder: types 1, 5 and 6 use the member layout with
     * bindText, and types 9 and 10 use the order layout with bindGoods.
     */
    public static final int TYPE_MEMBER = 1;
    public static final int TYPE_PROMOTION_LONG = 2; //推广长
    public static final int TYPE_PROMOTION_SHORT = 3; //推广短
    public static final int TYPE_GOODS = 4; //商品
    public static final int TYPE_MEMBER_SECONDARY = 5;
    public static final int TYPE_MEMBER_TERTIARY = 6;
    public static final int TYPE_SERVICE_SHORT = 7; //服务短
    public static final int TYPE_SERVICE_LONG = 8; //服务长
    public static final int TYPE_ORDER = 9; //订单
    public static final int TYPE_ORDER_SECONDARY = 10;
    private Context context;
    /**
     * Used only to inflate the child rows of long promotions in bindPromotionLong.
     */
    private LayoutInflater inflater;

    /**
     * There is only one listener. It stays null until setItemClickListener is called, and every
     * click handler checks for null before calling it.
     */
    private OnItemClickListener2 listener;

    /**
     * Every type that bindItem handles needs a layout registered here. TYPE_SERVICE_SHORT has its
     * own layout but is filled by the plain-text binder.
     */
    public MessageListAdapter(Context context, List<MessageListBean> dataList) {
        super(dataList);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        addItemType(TYPE_MEMBER, R.layout.item_message_member);
        addItemType(TYPE_PROMOTION_LONG, R.layout.item_message_promotion_long);
        addItemType(TYPE_PROMOTION_SHORT, R.layout.item_message_promotion_short);
        addItemType(TYPE_GOODS, R.layout.item_message_goods);
        addItemType(TYPE_MEMBER_SECONDARY, R.layout.item_message_member);
        addItemType(TYPE_MEMBER_TERTIARY, R.layout.item_message_member);
        addItemType(TYPE_SERVICE_SHORT, R.layout.item_message_service_short);
        addItemType(TYPE_SERVICE_LONG, R.layout.item_message_service_long);
        addItemType(TYPE_ORDER, R.layout.item_message_order);
        addItemType(TYPE_ORDER_SECONDARY, R.layout.item_message_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, MessageListBean item) {
        // The library takes the view type from the entry, so the case chosen here matches the
        // layout inflated for this row. A type not listed leaves the row unbound.
        switch (holder.getItemViewType()) {
            case TYPE_MEMBER:
                bindText(holder, item);
                break;
            case TYPE_PROMOTION_LONG:
                bindPromotionLong(holder, item);
                break;
            case TYPE_PROMOTION_SHORT:
                bindPromotionShort(holder, item);
                break;
            case TYPE_GOODS:
                bindGoods(holder, item);
                break;
            case TYPE_MEMBER_SECONDARY:
                bindText(holder, item);
                break;
            case TYPE_MEMBER_TERTIARY:
                bindText(holder, item);
                break;
            case TYPE_SERVICE_SHORT:
                bindText(holder, item);
                break;
            case TYPE_SERVICE_LONG:
                bindServiceLong(holder, item);
                break;
            case TYPE_ORDER:
                bindGoods(holder, item);
                break;
            case TYPE_ORDER_SECONDARY:
                bindGoods(holder, item);
                break;
            default:
                break;
        }
    }

    /**
     * 是否过期
     */
    public boolean isExpired(MessageListBean item) {
        // endTime is parsed as epoch milliseconds. Entries with no extension data or an empty
        // endTime count as not expired, and a non-numeric string throws NumberFormatException. For
        // example, an endTime of "1000" is long past, so the result is true.
        if (item.getExtensionData() != null) {
            String endTime = item.getExtensionData().getEndTime();
            if (TextUtils.isEmpty(endTime)) return false;
            long endTimeMillis = Long.valueOf(endTime);
            if(endTimeMillis < System.currentTimeMillis()){
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Formats a millisecond timestamp string in the device's default time zone. A send time on the
     * same calendar day as now gives "HH:mm", the day before gives "昨天 HH:mm", and anything older
     * gives the month and day without zero padding followed by the time. Empty input gives an
     * empty string.
     */
    private String formatTime(String sendDate) {
        if (TextUtils.isEmpty(sendDate)) return "";
        long sendTime = Long.valueOf(sendDate);
        long nowTime = System.currentTimeMillis();
        DateTime dateTimeSend = new DateTime(sendTime);
        DateTime dateTimeNow = new DateTime(nowTime);
        // 24 * 3600 * 1000 = 86,400,000 ms, one day, which still fits in int before it is widened.
        // The day before is found by subtracting this from now.
        DateTime dateTimeYesterday = new DateTime(nowTime - 24 * 3600 * 1000);
        int sendDay = dateTimeSend.getDayOfMonth();
        int sendMonth = dateTimeSend.getMonthOfYear();
        int sendYear = dateTimeSend.getYear();
        // Year, month and day are all compared, so the same day number in another month or year
        // falls through to the full format.
        if (sendYear == dateTimeNow.getYear() && sendMonth == dateTimeNow.getMonthOfYear() && sendDay == dateTimeNow.getDayOfMonth()) {
            return dateTimeSend.toString("HH:mm");
        } else if (sendYear == dateTimeYesterday.getYear() && sendMonth == dateTimeYesterday.getMonthOfYear() && sendDay == dateTimeYesterday.getDayOfMonth()) {
            return "昨天 " + dateTimeSend.toString("HH:mm");
        } else {
            return sendMonth + "月" + sendDay + "日 " + dateTimeSend.toString("HH:mm");
        }
    }

    /**
     * 长推广
     */
    private void bindPromotionLong(BaseViewHolder holder, MessageListBean item) {
        // The first item fills the header; a null or empty list returns before any view is set.
        List<MessageListBean> promotionList = item.getNewsItemOutputList();
        if (promotionList == null || promotionList.size() <= 0) {
            return;
        }
        // Index 0 is the header, so a click on ll_content reports position 0 with this entry.
        MessageListBean first = promotionList.get(0);
        holder.setText(R.id.tv_time, formatTime(first.getSendDate()));
        //头图
        ImageView ivHead = holder.getView(R.id.iv_head);
        ImageLoader.loadRoundedImageWithRadius(context, first.getPicture(), R.drawable.ic_default, ivHead, 7);
        holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(0, first);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //标题加宣传图
        LinearLayout llBottom = holder.getView(R.id.ll_bottom);
        // A recycled holder still has the children of the row it showed before, so they are
        // cleared first. Without this, child rows would pile up with each bind.
        llBottom.removeAllViews();
        List<MessageListBean> list = item.getNewsItemOutputList();
        // The loop starts at 1 because index 0 is already shown as the header, so a list with one
        // entry adds no children. With three entries, children for indices 1 and 2 are added in
        // order.
        for (int i = 1; i < list.size(); i++) {
            MessageListBean netItem = list.get(i);
            View childView = inflater.inflate(R.layout.item_message_promotion_long_item, llBottom, false);
            // Fills the child's three fields through the PromotionLongHolder binding.
            PromotionLongHolder promotionLongHolder = new PromotionLongHolder(childView);
            // The listener receives this index in the sub-entry list, not the adapter position.
            final int position = i;
            promotionLongHolder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position, netItem);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            promotionLongHolder.tvDesc.setText(netItem.getContent());
            ImageLoader.loadImageWithoutMemoryCache(context, netItem.getPicture(), promotionLongHolder.ivIcon);
            llBottom.addView(childView);
        }
        // Expiry is judged from the header entry only. Both branches set every visibility they
        // touch, so a recycled row does not keep the previous row's state. An expired row hides
        // the image caption.
        if (isExpired(first)) {
            holder.setVisible(R.id.tv_status, true);
            holder.setVisible(R.id.tv_img_content, false);
        } else {
            holder.setVisible(R.id.tv_status, false);
            // The caption appears only when the header has non-empty content.
            if (!StringUtils2.isEmpty((CharSequence) first.getContent())) {
                holder.setVisible(R.id.tv_img_content, true);
                holder.setText(R.id.tv_img_content, first.getContent());
            } else {
                holder.setVisible(R.id.tv_img_content, false);
            }
        }
    }

    /**
     * Holds the three views of one child row of a long promotion. The fields are package-visible
     * so the binding class can assign them.
     */
    static class PromotionLongHolder {
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        public PromotionLongHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 短推广
     */
    private void bindPromotionShort(BaseViewHolder holder, MessageListBean item) {
        // Without sub-entries this returns before any view is touched.
        if (item.getNewsItemOutputList() == null || item.getNewsItemOutputList().size() <= 0) {
            return;
        }
        final MessageListBean first = item.getNewsItemOutputList().get(0);
        holder.setText(R.id.tv_time, formatTime(first.getSendDate()));
        holder.setText(R.id.tv_title, first.getTitle());
        ImageView iconView = holder.getView(R.id.iv_head);
        ImageLoader.loadRoundedImageWithRadius(context, first.getPicture(), R.drawable.ic_default, iconView, 7);
        holder.setText(R.id.tv_content, first.getContent());
        holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(0, first);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The status view is set in both branches so that a recycled row is reset.
        if (isExpired(first)) {
            holder.setVisible(R.id.tv_status, true);
        } else {
            holder.setVisible(R.id.tv_status, false);
        }
    }

    /**
     * 纯文本类型
     */
    private void bindText(BaseViewHolder holder, MessageListBean item) {
        // Serves the member types and the short service type. It reads the entry itself rather
        // than its sub-list and sets only time, title and content.
        holder.setText(R.id.tv_time, formatTime(item.getSendDate()));
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
    }

    /**
     * 商品/单个展示订单
     */
    private void bindGoods(BaseViewHolder holder, MessageListBean item) {
        // Serves goods and both order types. ic_default is passed as the placeholder for the icon.
        holder.setText(R.id.tv_time, formatTime(item.getSendDate()));
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
        ImageView iconView = holder.getView(R.id.iv_icon);
        ImageLoader.loadPlaceholderImage(context, (Object) item.getPicture(), R.drawable.ic_default, iconView);
    }

    /**
     * 长服务
     */
    private void bindServiceLong(BaseViewHolder holder, MessageListBean item) {
        // Works like bindGoods but loads the picture into iv_head with a corner radius of 7, the
        // same call the promotion headers use.
        holder.setText(R.id.tv_time, formatTime(item.getSendDate()));
        holder.setText(R.id.tv_title, item.getTitle());
        ImageView iconView = holder.getView(R.id.iv_head);
        ImageLoader.loadRoundedImageWithRadius(context, item.getPicture(), R.drawable.ic_default, iconView, 7);
        holder.setText(R.id.tv_content, item.getContent());
    }

    /**
     * position is the index within a promotion's sub-entry list, and 0 for the header.
     */
    public interface OnItemClickListener2 {
        void onItemClick(int position, MessageListBean item);
    }

    /**
     * Replaces any earlier listener. Passing null stops the callbacks, but analytics tracking
     * still runs on each click.
     */
    public void setItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }
}
