package com.dorsarex.xiaomai.ui.mine.storagevaluecard.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.config2.OrderConfig;
import com.dorsarex.xiaomai.global.utils.SpanUtils2;
import com.dorsarex.xiaomai.model.data.entity.EventOrderInputViewBean;
import com.dorsarex.xiaomai.model.data.entity.InvoiceBean;

import java.util.List;

/**
 * Fills an order input form made of multi-type rows. The constructor maps six type ids to layouts,
 * and types 2 and 5 share item_event_info_view. For each row, bindItem picks a binder. Types 1, 2
 * and 4 get plain name and value text, type 3 gets the invoice entry, and type 5 sets or clears a
 * right arrow and then binds like a plain entry. Type 6 and any unknown type are not bound. The
 * stored context supplies the colors, strings and drawables.
 */
public class EventOrderInputAdapter extends BaseMultiItemQuickAdapter<EventOrderInputViewBean,BaseViewHolder> {

    private Context context;

    public EventOrderInputAdapter(Context context, List<EventOrderInputViewBean> data) {
        super(data);
        this.context = context;

        addItemType(1, R.layout.item_event_shop_name_view);
        addItemType(2, R.layout.item_event_info_view);
        addItemType(3, R.layout.item_event_invoice_view);
        addItemType(4, R.layout.item_event_order_info_view);
        addItemType(5, R.layout.item_event_info_view);
        addItemType(6, R.layout.item_event_line_view);
    }

    @Override
    protected void convert(BaseViewHolder holder, EventOrderInputViewBean item) {
        bindItem(holder,item);
    }

    protected void bindItem(BaseViewHolder holder, EventOrderInputViewBean item) {
        switch (item.getItemType()){
            case 1:
            case 2:
            case 4:
                bindEntry(holder,item);
                break;
            case 3:
                bindInvoice(holder,item);
                break;
            case 5:
                bindEnableEntry(holder,item);
                break;
        }
    }

    /**
     * 发票入口
     */
    private void bindInvoice(BaseViewHolder holder, EventOrderInputViewBean item) {
        // The color is reset to gray_light on every bind, because a recycled row may still carry
        // the highlight color from a selected invoice.
        TextView tvIsNeedTip = holder.getView(R.id.tv_is_need_tip);
        tvIsNeedTip.setTextColor(ContextCompat.getColor(context, R.color.gray_light));
        // A support type of 0 means no invoice: only the text is shown, and the arrow is removed.
        if(item.getInvoiceSupportType() == 0){
            // 店铺不支持发票
            tvIsNeedTip.setText(context.getString(R.string.store_not_support_invoice));
            tvIsNeedTip.setCompoundDrawables(null, null, null, null);
        }else {
            // 店铺支持发票
            Drawable drawableRight = context.getResources().getDrawable(R.drawable.ic_arrow_right_gray);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic
            // size is set here first.
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            // The arrow is cleared first and added back only in the branches that show it.
            tvIsNeedTip.setCompoundDrawables(null, null, null, null);

            InvoiceBean bean = item.getInvoiceBean();
            // A bean whose type is not 446 counts as a selected invoice. Its text from
            // OrderConfig.getInvoiceType is shown in the highlight color with the arrow. With no
            // bean or type 446, the code falls to the branch below.
            if(bean != null  && bean.getInvoiceType() != 446){
                tvIsNeedTip.setCompoundDrawables(null, null, drawableRight, null);
                // 已选中的发票类型
                tvIsNeedTip.setTextColor(ContextCompat.getColor(context, R.color.text_color_ind_normal));
                tvIsNeedTip.setText(OrderConfig.getInvoiceType(context,bean));
            }else {
                // Here -1 passed the earlier check against 0, but it still shows "暂不支持开具发票" with
                // no arrow. Every other value shows "不开发票" with the arrow.
                if(item.getInvoiceSupportType() == -1){
                    tvIsNeedTip.setText("暂不支持开具发票");
                }else {
                    tvIsNeedTip.setCompoundDrawables(null, null, drawableRight, null);
                    // 不开发票
                    tvIsNeedTip.setText("不开发票");
                }
            }
        }
    }

    private void bindEntry(BaseViewHolder holder, EventOrderInputViewBean item) {
        holder.setText(R.id.tv_entry_name, item.getEntryName());
        TextView text = holder.getView(R.id.tv_entry_value);
        // A nonzero valueColor is treated as a color resource id and resolved through
        // ContextCompat for the SpanUtils2 text. Zero means the value is shown as plain text.
        if(item.getValueColor() != 0){
            text.setText(SpanUtils2.createBuilder(item.getEntryValue())
                    .append(item.getEntryValue())
                    .setColor(ContextCompat.getColor(context, item.getValueColor()))
                    .create());

        }else {
            text.setText(item.getEntryValue());
        }
    }

    private void bindEnableEntry(BaseViewHolder holder, EventOrderInputViewBean item) {
        TextView text = holder.getView(R.id.tv_entry_value);
        // An enabled entry shows the right arrow. A disabled one clears it, so a recycled row does
        // not keep an arrow it should not have.
        if(item.isEnable()){
            Drawable drawableRight = ContextCompat.getDrawable(context, R.drawable.ic_arrow_right_gray);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            text.setCompoundDrawables(null, null, drawableRight, null);
        }else {
            text.setCompoundDrawables(null, null, null, null);
        }
        // Name and value are filled in after the drawable is set, the same way as for plain
        // entries.
        bindEntry(holder,item);
    }
}
