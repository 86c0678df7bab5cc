/*
 * Shows a bottom popup with two linked wheels, provinces on one and the chosen province's cities
 * on the other, and reports the picked pair through OnCitySelectListener. The constructor inflates
 * the layout and binds the wheel fields, so setAddressList works only after construction; it fills
 * both wheels and makes each province change reload the city wheel. Cancel and confirm taps reach
 * onClick, which forwards them to the listener without dismissing, and the listener gets the popup
 * so it can close it.
 */
package com.dorsarex.xiaomai.internal.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.internal.base.BasePopupWindow;
import com.dorsarex.xiaomai.internal.widget.WheelView;
import com.dorsarex.xiaomai.model.data.entity.AddressCityBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CitySelectorPopupWindow extends BasePopupWindow {

    @BindView(R.id.wv_province)
    WheelView wvProvince;
    @BindView(R.id.wv_city)
    WheelView wvCity;

    private View contentView;
    private OnCitySelectListener listener;

    /**
     * Kept so the province wheel listener can look up the city list of the province it reports.
     */
    private List<AddressCityBean> addressList;

    public CitySelectorPopupWindow(Context context) {
        super(context);
        initPopup(context);
    }

    /**
     * Requires a non-empty list: the city wheel starts from the sub list of entry 0, and get(0)
     * throws IndexOutOfBoundsException when the list is empty.
     */
    public void setAddressList(List<AddressCityBean> addressList) {
        this.addressList = addressList;
        wvProvince.setItems(toNameList(addressList));
        wvProvince.setOffset(1);
        wvProvince.setSeletion(0);
        wvCity.setItems(toNameList(this.addressList.get(0).getSub()));
        wvCity.setOffset(1);
        wvProvince.setOnWheelViewListener(new WheelView.OnWheelSelectListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d("msh--", "selectedIndex: " + selectedIndex + ", item: " + item);
                // One is subtracted from the reported index, so index 1 loads the cities of
                // addressList.get(0) and index 3 those of get(2).
                List<AddressCityBean> citys = CitySelectorPopupWindow.this.addressList.get(selectedIndex - 1).getSub();
                wvCity.setItems(toNameList(citys));
                wvCity.requestLayout();
            }
        });
    }

    /**
     * Copies each bean's name into a new list in the same order, so wheel position i names list
     * entry i; an empty list yields an empty list.
     */
    private List<String> toNameList(List<AddressCityBean> list) {
        List<String> nameList = new ArrayList<>();
        for (AddressCityBean bean : list) {
            nameList.add(bean.getName());
        }
        return nameList;
    }

    private void initPopup(Context context) {
        contentView = View.inflate(context, R.layout.layout_city_selector, null);
        ButterKnife.bind(this, contentView);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width panel as tall as its
        // content; the third argument is the gravity.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2, 80);
        contentView.setLayoutParams(params);

        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.progress_bg)));
        setOutsideTouchable(true);
        setFocusable(true);

        // The listener only reports the click to the analytics helper, so taps on the panel itself
        // trigger nothing else.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ensure})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel(this);
                }
                break;
            case R.id.tv_ensure:
                if (listener != null) {
                    // Province and city are read from the wheels at the moment of the tap, not
                    // stored as the wheels move.
                    listener.onEnsure(this, getSelectedProvince(), getSelectedCity());
                }
                break;
            default:
                break;
        }
        // Tracking runs after the listener callback, for both buttons and any other id.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private String getSelectedProvince() {
        return wvProvince.getSeletedItem();
    }

    private String getSelectedCity() {
        return wvCity.getSeletedItem();
    }

    public OnCitySelectListener getListener() {
        return listener;
    }

    public void setListener(OnCitySelectListener listener) {
        this.listener = listener;
    }

    public interface OnCitySelectListener {
        void onEnsure(CitySelectorPopupWindow popup, String province, String city);

        void onCancel(CitySelectorPopupWindow popup);
    }
}
