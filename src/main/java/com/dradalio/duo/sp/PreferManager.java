/*
 * Static store over one SecuritySharedPreference file named "jdd_data", with a single shared
 * editor held in static fields. init must run before any get or set; later init calls return at
 * once. Each setter writes one value and calls apply. The string, long and int setters and the
 * string and int getters catch exceptions, so a failed write drops the value and a failed read
 * returns the default. getLong and the boolean and float accessors have no such guard.
 */
package com.dradalio.duo.sp;

import android.content.Context;
import android.text.TextUtils;

import com.dradalio.duo.sp.securitysp.SecuritySharedPreference;

/**
 * 存取数据
 */

public class PreferManager {


    /**
     * A non-null sp is also the marker that init has already run.
     */
    private static SecuritySharedPreference sp;
    /**
     * One editor is reused for every write, and each write applies on its own rather than being
     * batched.
     */
    private static SecuritySharedPreference.SecurityEditor edit;

    //数据保存文件名
    public static final String SHARED_PREFERENCES_NAME = "jdd_data";
    //Host字段
    public static final String HOST_NAME = "host_name";
    //用户id
    public static final String USER_ID = "jzsdk_user_id";

    //用户名和身份证
    public static final String USER_REAL_NAME = "realName";
    public static final String USER_ID_CARD_NUM = "idCardNum";

    //是否登录字段
    public static final String IS_LOGIN = "isLogin";

    //imei
    public static final String IMEI = "imei";

    //过人脸成功
    public static final String FACE_AUTH_SUCCESS = "auth_success";

    //是否需要去重新获取城市信息
    public static final String NEED_REQUEST_CITY_INFO = "need_request_city_info";

    //用户信息
    public static final String USER_INFO = "user_info";

    //获取到的屏幕宽高
    public static final String SCREEN_WIDTH  = "screen_width";
    public static final String SCREEN_HEIGHT = "jdd_screen_height";

    //状态栏高度
    public static final String STATUS_BAR_HEIGHT = "status_bar_height";

    //活体检测的两个图片url
    public static final String ACTIONIMGURL1 = "action_img_url1";
    public static final String ACTIONIMGURL2 = "action_img_url2";

    //身份证相关
    public static final String USER_CARD_SEX = "card_sex";          //性别
    public static final String USER_CARD_NATION = "card_nation";    //民族
    public static final String USER_CARD_ADDRESS = "card_address";  //地址
    public static final String USER_CARD_BIRTHDAY = "card_birthday";//出生日期
    public static final String USER_CARD_ORGAN = "organization";        //签发机关
    public static final String USER_CARD_DATE = "card_date";        //有效期
    public static final String USER_CARD_FRONT = "card_front";      //正面
    public static final String USER_CARD_BACK = "card_back";        //反面

    //用户手机号
    public static final String USER_PHONE = "user_phone";

    //授信总流程
    public final static String AUTH_ALL_STEPS = "auth_all_steps";


    /**
     * 初始化
     *
     * @param context
     */
    public static void init(Context context) {
        // A second init keeps the instance built from the first context.
        if (sp != null) {
            return;
        }
        sp = new SecuritySharedPreference(context, SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        edit = sp.edit();
        edit.apply();
    }

    /**
     * 保存String类型数据
     *
     * @param key
     * @param value
     */
    public static void setString(String key, String value) {
        try{
            edit.putString(key, value);
            edit.apply();
        }catch(Exception e){
            //异常情况下直接抛弃该值
        }

    }

    /**
     * 获取String类型数据
     *
     * @param key
     * @param defValue
     * @return
     */
    public static String getString(String key, String defValue) {
        try {
            // Before init, sp is null; the NullPointerException is caught and defValue is
            // returned.
            return sp.getString(key, defValue);
        } catch (Exception e) {
            return defValue;
        }

    }

    /***
     * 获取String类型数据
     *
     * @param key
     * @return
     */
    public static String getString(String key) {
        try {
            // A missing key yields "" rather than null.
            return sp.getString(key, "");
        } catch (Exception e) {
            return "";
        }

    }


    /**
     * 保存long类型数据
     *
     * @param key
     * @param value
     */
    public static void setLong(String key, long value) {
        try{
            edit.putLong(key, value);
            edit.apply();
        }catch(Exception e){
            //异常情况下直接抛弃该值
        }

    }

    /**
     * 获取long类型数据
     *
     * @param key
     * @param defValue
     * @return
     */
    public static long getLong(String key, long defValue) {
        // Unguarded, so calling it before init throws instead of returning defValue.
        return sp.getLong(key, defValue);
    }

    /**
     * 保存bool类型数据
     *
     * @param key
     * @param value
     */
    public static void setBoolean(String key, boolean value) {
        // Unguarded, so before init this throws rather than dropping the value.
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * 获取bool类型数据
     *
     * @param key
     * @param defValue
     * @return
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * 保存int类型数据
     *
     * @param key
     * @param value
     */
    public static void setInt(String key, int value) {
        try{
            edit.putInt(key, value);
            edit.apply();
        }catch(Exception e){
            //异常情况下直接抛弃该值
        }
    }

    /**
     * 获取int类型数据
     *
     * @param key
     * @param defValue
     * @return
     */
    public static int getInt(String key, int defValue) {
        try {
            return sp.getInt(key, defValue);
        } catch (Exception e) {
            return defValue;
        }

    }

    /**
     * 保存float类型数据
     *
     * @param key
     * @param value
     */
    public static void setFloat(String key, float value) {
        edit.putFloat(key, value);
        edit.apply();
    }

    /**
     * 获取float类型数据
     *
     * @param key
     * @param defValue
     * @return
     */
    public static float getFloat(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }

    /**
     * 移除数据
     *
     * @param key
     */
    public static void remove(String key) {
        // TextUtils.isEmpty treats null as empty, so both null and "" keys are ignored.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Before init there is no editor, so removal silently does nothing.
        if (edit == null) {
            return;
        }
        edit.remove(key);
        edit.apply();
    }

    /**
     * 移除全部
     */
    public static void removeAll() {
        if (edit == null) {
            return;
        }
        // clear drops every key in the file, including login state and cached user and card data.
        edit.clear();
        edit.apply();
    }

}
