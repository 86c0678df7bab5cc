package com.dorsarex.xiaomai.ui.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorsarex.xiaomai.R;
import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.RegexUtils;
import com.dorsarex.xiaomai.global.utils.ToastUtils;
import com.dorsarex.xiaomai.internal.base.BaseActivity;
import com.dorsarex.xiaomai.internal.widget.TitleBar;
import com.dorsarex.xiaomai.internal.widget.popupwindow.CitySelectorPopupWindow;
import com.dorsarex.xiaomai.model.AddressModel;
import com.dorsarex.xiaomai.model.CityModel;
import com.dorsarex.xiaomai.model.ResultCallback;
import com.dorsarex.xiaomai.model.data.db.AddrSearchRecordDbBean;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.model.data.entity.AddressCityBean;

import java.util.List;

/**
 * Add or edit a delivery address. It reads what IntentNavigator hands it: "addrTypeTag"
 * (100 add/edit, 101 edit from order input), "addrFromTag", "world_status" (cross-border: the id
 * number is asked for too) and "bundle_data" (the address to edit; absent, or without an id, when
 * adding). Saving checks the form, saves the address for the member on the server
 * (AddressModel.saveAddress) and hands the saved address back to the caller as "bundle_data" with
 * RESULT_OK. Province and city are picked in CitySelectorPopupWindow from CityModel's bundled city list.
 */
public class AddressEditActivity extends BaseActivity {

    public static final String EXTRA_ADDRESS = "bundle_data";

    private EditText etName;
    private EditText etPhone;
    private EditText etProvince;
    private EditText etCity;
    private EditText etArea;
    private EditText etAddress;
    private EditText etIdCard;

    private AddressBean address;
    private boolean worldStatus;
    private final CityModel cityModel = new CityModel();
    private final AddressModel addressModel = new AddressModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        TitleBar titleBar = findViewById(R.id.titleBar);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etProvince = findViewById(R.id.et_province);
        etCity = findViewById(R.id.et_city);
        etArea = findViewById(R.id.et_area);
        etAddress = findViewById(R.id.et_address);
        etIdCard = findViewById(R.id.et_id_card);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            address = extras.getParcelable(EXTRA_ADDRESS);
            worldStatus = extras.getBoolean("world_status", false);
        }
        if (address == null) {
            address = new AddressBean();
        }
        // An address without a position takes the chosen place's, as the cart's form does, so
        // the shop that serves it can be found.
        AddrSearchRecordDbBean place = DqgApplication.getAddrSearchRecord(this);
        if (TextUtils.isEmpty(address.getLatitude()) && place != null) {
            address.setLatitude(place.getLatitude());
            address.setLongitude(place.getLongitude());
        }
        boolean adding = address.getAddrId() == 0;

        titleBar.setTitleText(adding ? "新增地址" : "编辑地址");
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setRightText("保存");
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                save();
            }
        });

        etName.setText(address.getAddrName());
        etPhone.setText(address.getAddrPhone());
        etProvince.setText(address.getProvinceName());
        etCity.setText(address.getCityName());
        etArea.setText(address.getAreaName());
        etAddress.setText(address.getAddress());
        etIdCard.setText(address.getIdCard());
        etIdCard.setVisibility(worldStatus ? View.VISIBLE : View.GONE);

        View.OnClickListener pickCity = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCitySelector();
            }
        };
        for (EditText field : new EditText[]{etProvince, etCity}) {
            field.setFocusable(false);
            field.setOnClickListener(pickCity);
        }
    }

    private void showCitySelector() {
        cityModel.loadCities(new ResultCallback<List<AddressCityBean>>() {
            @Override
            public void onSuccess(List<AddressCityBean> cities) {
                CitySelectorPopupWindow popup = new CitySelectorPopupWindow(AddressEditActivity.this);
                popup.setAddressList(cities);
                popup.setListener(new CitySelectorPopupWindow.OnCitySelectListener() {
                    @Override
                    public void onEnsure(CitySelectorPopupWindow popup, String province, String city) {
                        etProvince.setText(province);
                        etCity.setText(city);
                        popup.dismiss();
                    }

                    @Override
                    public void onCancel(CitySelectorPopupWindow popup) {
                        popup.dismiss();
                    }
                });
                popup.showAtLocation(etCity, android.view.Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        cityModel.dispose();
        addressModel.dispose();
        super.onDestroy();
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void save() {
        if (TextUtils.isEmpty(text(etName))) {
            ToastUtils.showToast("请输入收货人");
            return;
        }
        if (!RegexUtils.isMobile(text(etPhone))) {
            ToastUtils.showToast(R.string.please_input_your_phone);
            return;
        }
        if (TextUtils.isEmpty(text(etCity)) || TextUtils.isEmpty(text(etAddress))) {
            ToastUtils.showToast("请输入收货地址");
            return;
        }
        if (worldStatus && TextUtils.isEmpty(text(etIdCard))) {
            ToastUtils.showToast("请输入身份证号");
            return;
        }
        address.setAddrName(text(etName));
        address.setAddrPhone(text(etPhone));
        address.setProvinceName(text(etProvince));
        address.setCityName(text(etCity));
        address.setAreaName(text(etArea));
        address.setAddress(text(etAddress));
        if (worldStatus) {
            address.setIdCard(text(etIdCard));
        }
        addressModel.saveAddress(address, new ResultCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean saved) {
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable(EXTRA_ADDRESS, saved);
                data.putExtras(bundle);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                ToastUtils.showToast(message);
            }
        });
    }
}
