package com.dorsarex.xiaomai.model;

import com.dorsarex.xiaomai.model.base.DisposableModel;
import com.dorsarex.xiaomai.model.callback.RelayCallback;
import com.dorsarex.xiaomai.model.callback.ResultCallback;
import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.network.RetrofitClient;
import com.dorsarex.xiaomai.network.api.AddressApi;
import com.dorsarex.xiaomai.network.api.MemberCardApi;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import java.util.List;

/**
 * The member's delivery addresses as the order screens use them.
 */
public class AddressModel extends DisposableModel {

    /**
     * The member's addresses usable with the shop shopId.
     */
    public void getAddressList(int shopId, ResultCallback<List<AddressBean>> callback) {
        RetrofitClient.INSTANCE.create(AddressApi.class).getAddressList(shopId).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * Stores the ID card number on the address addrId.
     */
    public void updateIdCard(String addrId, String idCard, ResultCallback<Object> callback) {
        RetrofitClient.INSTANCE.create(AddressApi.class).updateIdCard(addrId, idCard).bind(this)
                .enqueue(new RelayCallback<>(callback));
    }

    /**
     * Saves the address for the member: a new one (no addrId yet) or a change to one of its own.
     */
    public void saveAddress(AddressBean address, ResultCallback<AddressBean> callback) {
        RetrofitClient.INSTANCE.create(AddressApi.class).saveAddress(address.getAddrId(), address.getAddrName(),
                address.getAddrPhone(), address.getProvinceName(), address.getCityName(), address.getAreaName(),
                address.getAddress(), address.getLatitude(), address.getLongitude(), address.getIdCard())
                .bind(this).enqueue(new RelayCallback<>(callback));
    }

    /**
     * Binds a stored-value card to the member (MemberCardApi.bindValueCard). The answer is untyped,
     * so the callback gets its data as Gson read it.
     */
    @SuppressWarnings("unchecked")
    public void bindStoredCard(String cardNo, String cardPwd, ResultCallback<Object> callback) {
        BindableCall<ApiResponse> call = RetrofitClient.INSTANCE.create(MemberCardApi.class).bindValueCard(cardPwd, cardNo);
        call.bind(this).enqueue((RelayCallback) new RelayCallback<>(callback));
    }
}
