package com.dradalio.duo.thirdpart.pickerview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one entry from a list, or a linked pair or triple (province, city, county) where each
 * wheel shows the children of the entry chosen on its left. Entries show their toString().
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> items1 = new ArrayList<>();
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        wheel1 = newWheel();
        wheel2 = newWheel();
        wheel3 = newWheel();
        wheel1.setOnValueChangedListener((p, o, n) -> refresh(2));
        wheel2.setOnValueChangedListener((p, o, n) -> refresh(3));
    }

    private NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void setPicker(List<T> items) {
        setPicker(items, null, null, false);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3, boolean linkage) {
        this.items1 = options1 == null ? new ArrayList<T>() : options1;
        this.items2 = options2;
        this.items3 = options3;
        fill(wheel1, items1);
        refresh(2);
    }

    /** Refills the wheels from the given one rightwards after a choice to their left changed. */
    private void refresh(int from) {
        if (from <= 2) {
            fill(wheel2, items2 == null || items2.size() <= wheel1.getValue() ? null : items2.get(wheel1.getValue()));
        }
        List<T> third = null;
        if (items3 != null && items3.size() > wheel1.getValue()) {
            List<List<T>> byCity = items3.get(wheel1.getValue());
            if (byCity != null && byCity.size() > wheel2.getValue()) {
                third = byCity.get(wheel2.getValue());
            }
        }
        fill(wheel3, third);
    }

    private void fill(NumberPicker wheel, List<T> items) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(android.view.View.GONE);
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setVisibility(android.view.View.VISIBLE);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
    }

    public void setSelectOptions(int option1, int option2) {
        if (option1 <= wheel1.getMaxValue()) {
            wheel1.setValue(option1);
            refresh(2);
        }
        if (option2 <= wheel2.getMaxValue()) {
            wheel2.setValue(option2);
            refresh(3);
        }
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheel1.setWrapSelectorWheel(cyclic1);
        wheel2.setWrapSelectorWheel(cyclic2);
        wheel3.setWrapSelectorWheel(cyclic3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        if (listener != null && !items1.isEmpty()) {
            listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue());
        }
    }
}
