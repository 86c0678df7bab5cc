package com.dorsarex.xiaomai.newFrame.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.PriceFormatter;

/** A TextView with price forms: a red price with the yuan sign, or a struck-through old price. */
public class TextViewExpand extends AppCompatTextView {

    public TextViewExpand(Context context) {
        super(context);
    }

    public TextViewExpand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewExpand(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows "¥price" in the theme red. */
    public void setTextRMBRed(String price) {
        setPaintFlags(getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        setTextColor(getResources().getColor(R.color.color_theme));
        setText(getResources().getString(R.string.money_head) + PriceFormatter.format(price));
    }

    public void setTextRMBRed(double price) {
        setTextRMBRed(String.valueOf(price));
    }

    /** Shows "¥price" struck through in grey, for an original price. */
    public void setTextDetele(String price) {
        setTextColor(getResources().getColor(R.color.gray_hint));
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        setText(getResources().getString(R.string.money_head) + PriceFormatter.format(price));
    }
}
