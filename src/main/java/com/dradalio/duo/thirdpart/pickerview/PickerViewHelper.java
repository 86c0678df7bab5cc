/*
 * Wires tap-to-open selection wheels onto an anchor view and passes the user's choice back through
 * one of two listener fields. Each init method builds an OptionsPickerView or TimePickerView and
 * makes the anchor's click show it. While the picker is open, the optional arrow view is turned
 * up; on dismiss it is turned back down. Each click also hides the soft keyboard and is recorded
 * with the Sensors Data click tracker. String and date pickers report through
 * OnPickerSelectListener, and key/value and address pickers report through
 * OnPickerIdSelectListener. The viewId given at init comes back as the flag, so one listener can
 * tell several anchors apart.
 */
package com.dradalio.duo.thirdpart.pickerview;

import android.text.TextUtils;
import android.view.View;

import com.dradalio.duo.auth.bean.City;
import com.dradalio.duo.auth.bean.KeyValueObj;
import com.dradalio.duo.thirdpart.pickerview.listener.OnDismissListener;
import com.dradalio.duo.utils.AnimUtils;
import com.dradalio.duo.utils.AppUtils;
import com.dradalio.duo.utils.TimeUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PickerViewHelper {

    /**
     * Receives results from initPickerView and initDateChooseView; while it is null, those
     * selections are dropped.
     */
    private OnPickerSelectListener mPickerSelectListener;

    /**
     * Receives id and label pairs from initPickerViewId and both address pickers; while it is
     * null, those selections are dropped.
     */
    private OnPickerIdSelectListener mPickerIdSelectListener;

    /**
     * 监听器(选项)
     *
     */
    public interface OnPickerSelectListener {

        /**
         * flag is the viewId given at init; result is the chosen string, or for the date picker
         * the date formatted by TimeUtils.getDate2String.
         */
        void onPickerSelect(int flag, String result);

    }

    /**
     * 监听器(带ID)
     *
     */
    public interface OnPickerIdSelectListener {

        /**
         * idResult is the chosen key, or for address pickers the level ids joined with "-"; result
         * is the matching display text, joined the same way.
         */
        void onPickerSelect(int flag, String idResult, String result);

    }

    /**
     * Callbacks read this field only when a selection happens, so pickers built before this call
     * also report to the new listener.
     */
    public void setOnPickerSelectListener(OnPickerSelectListener pickerSelectListner) {
        mPickerSelectListener = pickerSelectListner;
    }

    public void setOnPickerIdSelectListener(OnPickerIdSelectListener pickerIdSelectListener) {
        this.mPickerIdSelectListener = pickerIdSelectListener;
    }

    /**
     * 选择器初始化
     *
     * @param anchorView  点击view
     * @param arrowView   动画view
     * @param viewId      flag
     * @param data        候选项数据
     * @param title       选择器标题
     */
    public void initPickerView(View anchorView, final View arrowView, final int viewId,
                               final ArrayList<String> data, String title) {
        // With null or empty data the method returns before building anything, and the anchor's
        // click listener stays as it was.
        if(data == null || data.size() == 0){ return;}

        // A new picker is built on every call, and calling again on the same anchor replaces its
        // click listener, so only the newest picker opens.
        final OptionsPickerView pickerView = new OptionsPickerView(anchorView.getContext());
        pickerView.setPicker(data);
        pickerView.setTitle(title);
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                if (mPickerSelectListener != null) {
                    // The wheel shows data in list order, so options1 indexes data directly;
                    // picking the third entry passes data.get(2).
                    mPickerSelectListener.onPickerSelect(viewId, data.get(options1));
                }
            }
        });
        // Runs when the picker closes and turns the arrow back down, mirroring the up animation
        // played on show.
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (arrowView != null) {
                    AnimUtils.arrowDownAnim(arrowView);
                }
            }
        });
        // Shows the picker, turns the arrow up, hides the keyboard for the anchor, then records
        // the click with the tracker.
        anchorView.setOnClickListener(v -> {
            pickerView.show();
            if (arrowView != null) {
                AnimUtils.arrowUpAnim(arrowView);
            }
            AppUtils.hideSoftKeyboard(anchorView);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 选择器初始化(ID类型)
     *
     * @param anchorView  点击view
     * @param arrowView   动画view
     * @param viewId      flag
     * @param data        候选项数据
     * @param title       选择器标题
     */
    public void initPickerViewId(View anchorView, View arrowView, int viewId,
                                 ArrayList<KeyValueObj> data, String title) {
        // Delegates with autoShowout false, so this picker opens only when the anchor is tapped.
        initPickerViewId(anchorView, arrowView, viewId, data, title, false);
    }

    /**
     * 选择器初始化(ID类型)(可直接显示出来)
     *
     * @param anchorView  点击view
     * @param arrowView   动画view
     * @param viewId      flag
     * @param data        候选项数据
     * @param title       选择器标题
     * @param autoShowout 是否初始化就显示在页面上
     */
    public void initPickerViewId(View anchorView, final View arrowView, final int viewId,
                                 final ArrayList<KeyValueObj> data, final String title,
                                 final boolean autoShowout) {
        if(data == null || data.size() == 0){ return;}

        final OptionsPickerView pickerView = new OptionsPickerView(anchorView.getContext());
        List<String> onePickerData = new ArrayList<>();
        // Builds the display list from each entry's value in order, so wheel index i maps back to
        // data.get(i) for both key and value.
        for (int index = 0; index < data.size(); index++) {
            onePickerData.add(data.get(index).value);
        }

        //选择器数据设置
        pickerView.setPicker(onePickerData);
        pickerView.setTitle(title);
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        // Reports key and value of the same entry; choosing index 1 of [{k1,A},{k2,B}] sends
        // (viewId, "k2", "B").
        pickerView.setOnoptionsSelectListener((options1, option2, options3) -> {
            if (mPickerIdSelectListener != null) {
                mPickerIdSelectListener.onPickerSelect(viewId, data.get(options1).key,
                        data.get(options1).value);
            }
        });
        pickerView.setOnDismissListener((Object o) -> {
            if (arrowView != null) {
                AnimUtils.arrowDownAnim(arrowView);
            }
        });
        anchorView.setOnClickListener(v -> {
            // Goes through the same helper as the auto-show path, so both open the picker the same
            // way.
            showPickerView(anchorView, arrowView, pickerView);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // When true, the picker also opens right away during init; the tap listener is still set.
        if (autoShowout) {
            showPickerView(anchorView, arrowView, pickerView);
        }
    }

    /**
     * 显示选择器
     */
    private void showPickerView(View anchorView, View arrowView, OptionsPickerView pickerView) {
        // A null picker is skipped, but the arrow animation and keyboard hiding still run.
        if (pickerView != null) {
            pickerView.show();
        }
        if (arrowView != null) {
            AnimUtils.arrowUpAnim(arrowView);
        }
        AppUtils.hideSoftKeyboard(anchorView);
    }

    /**
     * 地址类型选择器
     */
    public void initAddressChooseViewId(View anchorView, final View arrowView, int viewId,
                                        List<City> onePickerData,
                                        List<List<City>> twoPickerData,
                                        List<List<List<City>>> threePickerData) {
        // A null anchor returns before anything is built, since the picker is created from the
        // anchor's context.
        if (anchorView == null) return;

        final OptionsPickerView pickerView = new OptionsPickerView(anchorView.getContext());
        // The callback reads the lists as linked levels: twoPickerData.get(i) holds the cities
        // under province i, and threePickerData.get(i).get(j) holds the counties under city j of
        // province i.
        pickerView.setPicker(onePickerData, twoPickerData, threePickerData, true);
        // Starts on the first province and its first city.
        pickerView.setSelectOptions(0, 0);   //设置初始值
        pickerView.setTitle("选择城市");
        // No wheel wraps around; each stops at its first and last entries.
        pickerView.setCyclic(false, false, false);
        pickerView.setCancelable(true);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                if (mPickerIdSelectListener != null) {
                    // Each level's id falls back to "" when its list, or the sublist under the
                    // chosen parent, is empty, so a region with fewer levels reports fewer parts.
                    String city_province_id = onePickerData.size() > 0 ?
                            onePickerData.get(options1).getCityId()  //省级市id
                            : "";
                    String city_city_id = twoPickerData.size() > 0  // 为平级市id
                            && twoPickerData.get(options1).size() > 0 ?
                            twoPickerData.get(options1).get(option2).getCityId()
                            : "";
                    String city_county_id = threePickerData.size() > 0 //为县级市id
                            && threePickerData.get(options1).size() > 0
                            && threePickerData.get(options1).get(option2).size() > 0 ?
                            threePickerData.get(options1).get(option2).get(options3).getCityId()
                            : "";

                    String city_province_name = onePickerData.size() > 0 ?
                            onePickerData.get(options1).getCityName()  //省级市name
                            : "";
                    String city_city_name = twoPickerData.size() > 0 //为平级市name
                            && twoPickerData.get(options1).size() > 0 ?
                            twoPickerData.get(options1).get(option2).getCityName()
                            : "";
                    String city_county_name = threePickerData.size() > 0 //为县级市name
                            && threePickerData.get(options1).size() > 0
                            && threePickerData.get(options1).get(option2).size()>0 ?
                            threePickerData.get(options1).get(option2).get(options3).getCityName()
                            : "";

                    // Joins the non-empty parts with "-": ids "P", "C", "" give "P-C", and an
                    // empty city with county "X" gives "P-X". Names are joined the same way.
                    mPickerIdSelectListener.onPickerSelect(viewId,
                            city_province_id + (TextUtils.isEmpty(city_city_id) ?
                                    "" : "-"+city_city_id) + (TextUtils.isEmpty(city_county_id) ?
                                    "" : "-"+city_county_id),
                            city_province_name + (TextUtils.isEmpty(city_city_name) ?
                                    "" : "-"+city_city_name) + (TextUtils.isEmpty(city_county_name) ?
                                    "" : "-"+city_county_name));
                }
            }
        });
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (arrowView != null) {
                    AnimUtils.arrowDownAnim(arrowView);
                }
            }
        });
        // Same open sequence as the other pickers: show, turn the arrow up, hide the keyboard,
        // track the click.
        anchorView.setOnClickListener(v -> {
            pickerView.show();
            if (arrowView != null) {
                AnimUtils.arrowUpAnim(arrowView);
            }
            AppUtils.hideSoftKeyboard(anchorView);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 地址类型选择器(无县级城市)
     */
    public void initAddressChooseViewId_NoCountyLevelCities(View anchorView, final View arrowView, int viewId,
                                        List<City> onePickerData,
                                        List<List<City>> twoPickerData,
                                        List<List<List<City>>> threePickerData) {
        // A null anchor returns before anything is built, since the picker is created from the
        // anchor's context.
        if (anchorView == null) {
            return;
        }

        final OptionsPickerView pickerView = new OptionsPickerView(anchorView.getContext());
        // Passing null as the third level builds only province and city wheels, so no county is
        // chosen or reported.
        pickerView.setPicker(onePickerData, twoPickerData, null, true);
        // Starts on the first province and its first city.
        pickerView.setSelectOptions(0, 0);   //设置初始值
        pickerView.setTitle("选择城市");
        pickerView.setCyclic(false, false, false);
        pickerView.setCancelable(true);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                if (mPickerIdSelectListener != null) {
                    String city_province_id = onePickerData.size() > 0 ?
                            onePickerData.get(options1).getCityId()  //省级市id
                            : "";
                    String city_city_id = twoPickerData.size() > 0
                            && twoPickerData.get(options1).size() > 0
                            ? twoPickerData.get(options1).get(option2).getCityId()  // 为平级市id
                            : "";
                    // The county parts are fixed to "", so the joined id and name have at most two
                    // parts, such as "P-C".
                    String city_county_id = ""; //为县级市id

                    String city_province_name = onePickerData.size() > 0 ?
                            onePickerData.get(options1).getCityName()  //省级市name
                            : "";
                    String city_city_name = twoPickerData.size() > 0
                            && twoPickerData.get(options1).size() > 0
                            ? twoPickerData.get(options1).get(option2).getCityName() //为平级市name
                            : "";
                    String city_county_name = ""; //为县级市name

                    // Uses the same joining as the three-level picker; the county terms are always
                    // empty here and add nothing.
                    mPickerIdSelectListener.onPickerSelect(viewId,
                            city_province_id + (TextUtils.isEmpty(city_city_id) ?
                                    "" : "-"+city_city_id) + (TextUtils.isEmpty(city_county_id) ?
                                    "" : "-"+city_county_id),
                            city_province_name + (TextUtils.isEmpty(city_city_name) ?
                                    "" : "-"+city_city_name) + (TextUtils.isEmpty(city_county_name) ?
                                    "" : "-"+city_county_name));
                }
            }
        });
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (arrowView != null) {
                    AnimUtils.arrowDownAnim(arrowView);
                }
            }
        });
        anchorView.setOnClickListener(v -> {
            pickerView.show();
            if (arrowView != null) {
                AnimUtils.arrowUpAnim(arrowView);
            }
            AppUtils.hideSoftKeyboard(anchorView);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 时间选择器
     *
     * @param viewId      flag
     * @param title       选择器标题
     */
    public TimePickerView initDateChooseView(View anchorView, final View arrowView, int viewId, String title) {
        // Builds a year, month and day wheel; the selection goes to the plain listener, not the id
        // listener.
        final TimePickerView pickerView = new TimePickerView(anchorView.getContext(), TimePickerView.Type.YEAR_MONTH_DAY);
        pickerView.setTitle(title);
        // Preselects the date taken when this method runs, not when the picker is later shown.
        pickerView.setTime(new Date());
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        pickerView.setOnTimeSelectListener(date -> { //选中事件回调
            if (mPickerSelectListener != null) {
                // Formats the chosen date with TimeUtils.getDate2String and sends it with viewId
                // as the flag.
                mPickerSelectListener.onPickerSelect(viewId, TimeUtils.getDate2String(date));
            }
        });
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                if (arrowView != null) {
                    AnimUtils.arrowDownAnim(arrowView);
                }
            }
        });
        // Same open sequence as the option pickers: show, turn the arrow up, hide the keyboard,
        // track the click.
        anchorView.setOnClickListener(v -> {
            pickerView.show();
            if (arrowView != null) {
                AnimUtils.arrowUpAnim(arrowView);
            }
            AppUtils.hideSoftKeyboard(anchorView);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Returns the same instance that the anchor's click opens, so the caller keeps a handle on
        // it.
        return pickerView;
    }

}
