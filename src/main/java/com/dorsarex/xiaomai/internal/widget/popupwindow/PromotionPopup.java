package com.dorsarex.xiaomai.internal.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.BasePopupWindow;
import com.dorsarex.xiaomai.model.data.entity.PromotionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the promotions a cart goods can take part in, with the one it takes part
 * in now marked. In the choose mode (type 1) a tap on a row reports that promotion; in any other
 * mode the list is shown only.
 */
public class PromotionPopup extends BasePopupWindow {

    public static final int TYPE_CHOOSE = 1;

    public interface PromotionSelectListener {
        void onSelect(int position, PromotionBean promotion);
    }

    private final int type;
    private final LinearLayout llPromotions;
    private final List<PromotionBean> promotions = new ArrayList<>();
    private PromotionBean selectedPromotion;
    private PromotionSelectListener selectListener;

    public PromotionPopup(Context context, int type) {
        super(context);
        this.type = type;
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_promotion_popup, null);
        llPromotions = rootView.findViewById(R.id.ll_promotions);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(type == TYPE_CHOOSE ? "修改促销" : "促销活动");
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A tap on the dimmed space above the sheet closes it.
        rootView.findViewById(R.id.v_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnPromotionSelectListener(PromotionSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setPromotions(List<PromotionBean> list) {
        promotions.clear();
        if (list != null) {
            promotions.addAll(list);
        }
        bindRows();
    }

    public void setPromotionList(List<PromotionBean> list) {
        setPromotions(list);
    }

    public void setSelectedPromotion(PromotionBean promotion) {
        this.selectedPromotion = promotion;
        bindRows();
    }

    private boolean isSelected(PromotionBean promotion) {
        return selectedPromotion != null && promotion != null
                && (selectedPromotion.equals(promotion)
                || (selectedPromotion.getProId() == promotion.getProId()
                && selectedPromotion.getProType() == promotion.getProType()));
    }

    private void bindRows() {
        llPromotions.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(llPromotions.getContext());
        for (int i = 0; i < promotions.size(); i++) {
            final int position = i;
            final PromotionBean promotion = promotions.get(i);
            View row = inflater.inflate(R.layout.item_promotion_popup, llPromotions, false);
            ((TextView) row.findViewById(R.id.tv_pro_info)).setText(promotion.getProInfo());
            ((TextView) row.findViewById(R.id.tv_pro_desc)).setText(promotion.getProDesc());
            RadioButton rbSelect = row.findViewById(R.id.rb_select);
            rbSelect.setChecked(isSelected(promotion));
            rbSelect.setVisibility(type == TYPE_CHOOSE ? View.VISIBLE : View.GONE);
            if (type == TYPE_CHOOSE) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectListener != null) {
                            selectListener.onSelect(position, promotion);
                        } else {
                            dismiss();
                        }
                    }
                });
            }
            llPromotions.addView(row);
        }
    }
}
