package com.dorsarex.xiaomai.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.global.utils.DensityUtils;

/**
 * A minus / count / plus stepper for a buy quantity. Each tap changes the count by one and reports
 * the new count; bounds are left to the listener, which sets the count back (setNum) when it is
 * out of range. The minus and plus keys look dimmed at the minimum and at the stock. For goods
 * sold by weight the middle shows the chosen weight instead of the count.
 */
public class ShopAddButton extends LinearLayout {

    /** Reports the count after a tap on minus or plus. */
    public interface OnNumChangedListener {
        void onNumChanged(int num);
    }

    private ImageView ivMinus;
    private ImageView ivPlus;
    private TextView tvNum;

    private int num;
    private int minNum;
    private int stock;
    private int weightValue;
    private OnNumChangedListener listener;

    public ShopAddButton(Context context) {
        this(context, null);
    }

    public ShopAddButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_shop_add_button, this, true);
        ivMinus = findViewById(R.id.iv_shop_minus);
        ivPlus = findViewById(R.id.iv_shop_plus);
        tvNum = findViewById(R.id.tv_shop_num);
        ivMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBy(-1);
            }
        });
        ivPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeBy(1);
            }
        });
        update();
    }

    private void changeBy(int delta) {
        if (!isEnabled()) {
            return;
        }
        num += delta;
        update();
        if (listener != null) {
            listener.onNumChanged(num);
        }
    }

    public void setOnNumChangedListener(OnNumChangedListener listener) {
        this.listener = listener;
    }

    /** Sets the count shown, without telling the listener. */
    public void setNum(int num) {
        this.num = num;
        update();
    }

    public int getNum() {
        return num;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
        update();
    }

    /** Stock of the goods; 0 or less means no known limit. */
    public void setStock(int stock) {
        this.stock = stock;
        update();
    }

    /** Weight in grams chosen for goods sold by weight; 0 shows the count. */
    public void setWeightValue(int weightValue) {
        this.weightValue = weightValue;
        update();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        ivMinus.setEnabled(enabled);
        ivPlus.setEnabled(enabled);
        update();
    }

    private void update() {
        tvNum.setText(weightValue > 0 ? DensityUtils.formatWeight(weightValue) : String.valueOf(num));
        boolean canMinus = isEnabled() && num > minNum;
        boolean canPlus = isEnabled() && (stock <= 0 || num < stock);
        ivMinus.setAlpha(canMinus ? 1f : 0.4f);
        ivPlus.setAlpha(canPlus ? 1f : 0.4f);
    }
}
