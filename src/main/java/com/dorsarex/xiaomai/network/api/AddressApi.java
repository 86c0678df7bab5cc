package com.dorsarex.xiaomai.network.api;

import com.dorsarex.xiaomai.model.data.entity.AddressBean;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The member's delivery addresses.
 */
public interface AddressApi {

    /**
     * The addresses usable with a shop; the same endpoint the newFrame ApiService calls
     * loadShopAddresses.
     */
    @FormUrlEncoded
    @POST("address/listbylocation")
    BindableCall<ApiResponse<List<AddressBean>>> getAddressList(@Field("shopId") int shopId);

    /**
     * Stores the ID card number on an address (needed for cross-border orders).
     */
    @FormUrlEncoded
    @POST("address/updateIdCard")
    BindableCall<ApiResponse<Object>> updateIdCard(@Field("addrId") String addrId, @Field("idCard") String idCard);

    /**
     * Saves an address of the member from the add/edit form: a new one (addrId 0) or a change to
     * one of its own. The answer is the address as saved.
     */
    @FormUrlEncoded
    @POST("address/saveAddress")
    BindableCall<ApiResponse<AddressBean>> saveAddress(@Field("addrId") int addrId, @Field("addrName") String addrName,
                                                       @Field("addrPhone") String addrPhone,
                                                       @Field("provinceName") String provinceName,
                                                       @Field("cityName") String cityName, @Field("areaName") String areaName,
                                                       @Field("address") String address, @Field("latitude") String latitude,
                                                       @Field("longitude") String longitude, @Field("idCard") String idCard);
}
