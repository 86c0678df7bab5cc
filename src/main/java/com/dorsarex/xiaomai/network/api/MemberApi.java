package com.dorsarex.xiaomai.network.api;

import com.dorsarex.xiaomai.model.data.entity.CardDetailBody;
import com.dorsarex.xiaomai.model.data.entity.CardInfoBean;
import com.dorsarex.xiaomai.model.data.entity.LoginMemberBean;
import com.dorsarex.xiaomai.model.data.entity.MemberBean;
import com.dorsarex.xiaomai.model.data.entity.MemberCenterLevelBean;
import com.dorsarex.xiaomai.model.data.entity.MemberMallWrapBean;
import com.dorsarex.xiaomai.model.data.entity.MemberTaskBean;
import com.dorsarex.xiaomai.model.data.entity.MembereQuityListBean;
import com.dorsarex.xiaomai.model.data.entity.PrintPhotoCountBean;
import com.dorsarex.xiaomai.model.data.entity.SignInBean;
import com.dorsarex.xiaomai.model.data.entity.UploadPrintPhotoBean;
import com.dorsarex.xiaomai.network.callback.ApiResponse;
import com.dorsarex.xiaomai.network.callback.BindableCall;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Member account: login, register, verify codes, password, member info, the VIP centre (levels,
 * equities, grow-up tasks, sign-in, member mall), share records, photo printing and the cards
 * bought with an order.
 */
public interface MemberApi {

    /**
     * password is the already encrypted password.
     */
    @FormUrlEncoded
    @POST("member/login")
    BindableCall<ApiResponse<LoginMemberBean>> login(@Field("mobile") String mobile,
                                                     @Field("password") String password,
                                                     @Field("deviceToken") String deviceToken);

    @FormUrlEncoded
    @POST("member/loginByCode")
    BindableCall<ApiResponse<LoginMemberBean>> loginWithCode(@Field("mobile") String mobile,
                                                             @Field("verifyCode") String verifyCode,
                                                             @Field("deviceToken") String deviceToken,
                                                             @Field("cityName") String cityName);

    @FormUrlEncoded
    @POST("member/oneKeyLogin")
    BindableCall<ApiResponse<LoginMemberBean>> oneKeyLogin(@Field("mobile") String mobile,
                                                           @Field("deviceToken") String deviceToken,
                                                           @Field("cityName") String cityName);

    @FormUrlEncoded
    @POST("member/register")
    BindableCall<ApiResponse<LoginMemberBean>> register(@Field("mobile") String mobile,
                                                        @Field("password") String password,
                                                        @Field("verifyCode") String verifyCode);

    /**
     * type tells what the code is for (1 login/register, 3 password reset).
     */
    @FormUrlEncoded
    @POST("member/sendVerifyCode")
    BindableCall<ApiResponse<Object>> sendVerifyCode(@Field("mobile") String mobile,
                                                     @Field("type") int type,
                                                     @Field("sendType") int sendType);

    @FormUrlEncoded
    @POST("member/resetPassword")
    BindableCall<ApiResponse<LoginMemberBean>> changePassword(@Field("verifyCode") String verifyCode,
                                                              @Field("deviceToken") String deviceToken,
                                                              @Field("openId") String openId,
                                                              @Field("unionId") String unionId,
                                                              @Field("loginType") String loginType,
                                                              @Field("memberId") String memberId,
                                                              @Field("mobile") String mobile,
                                                              @Field("password") String password);

    /**
     * The same endpoint the newFrame ApiService calls getMemberInfo.
     */
    @POST("member/getmemberallinfo")
    BindableCall<ApiResponse<MemberBean>> getMemberInfo();

    /**
     * The member's grow-up tasks of the VIP centre.
     */
    @FormUrlEncoded
    @POST("member/growUpTaskList")
    BindableCall<ApiResponse<List<MemberTaskBean>>> getGrowUpTasks(@Field("page") int page, @Field("rows") int rows);

    /** The member levels with their growth value ranges, lowest first. */
    @POST("member/levelList")
    BindableCall<ApiResponse<List<MemberCenterLevelBean>>> getLevelList();

    /** The equities of the member's current and next level. */
    @POST("member/levelEquityList")
    BindableCall<ApiResponse<MembereQuityListBean>> getLevelEquities();

    /** The member mall goods of a level and of the level after it. */
    @FormUrlEncoded
    @POST("member/memberGoodsList")
    BindableCall<ApiResponse<MemberMallWrapBean>> getMemberMall(@Field("levelId") int levelId, @Field("page") int page,
                                                                @Field("rows") int rows);

    /** Signs in for a sign-in task (taskType 207). */
    @FormUrlEncoded
    @POST("member/taskSignIn")
    BindableCall<ApiResponse<SignInBean>> signIn(@Field("taskId") int taskId, @Field("taskType") int taskType);

    @FormUrlEncoded
    @POST("member/saveShareRecord")
    BindableCall<ApiResponse<Object>> recordShare(@Field("shareKey") String shareKey,
                                                  @Field("shareId") int shareId,
                                                  @Field("shareSource") int shareSource);

    @Multipart
    @POST("member/uploadPrintPhoto")
    BindableCall<ApiResponse<UploadPrintPhotoBean>> uploadPrintPhoto(@Part MultipartBody.Part photo);

    @POST("member/getPrintPhotoCount")
    BindableCall<ApiResponse<PrintPhotoCountBean>> getPrintPhotoCount();

    @POST("member/getCardDetail")
    BindableCall<ApiResponse<List<CardInfoBean>>> getCardDetail(@Body CardDetailBody body);
}
