/*
 * Maps the error code strings returned by face verification to the messages shown to the user.
 * Each constant pairs a code string (value) with a Chinese prompt (text). getType resolves an
 * incoming code by prefix against the constants in declaration order. Both fields are mutable
 * through setters, and a change is visible to every later lookup.
 */
package com.dradalio.duo.auth;

/**
 * 人脸验证错误码
 */
public enum FaceAuthErrorCode {

    /**
     * 对比结果不同
     */
    PASS_LIVING_NOT_THE_SAME("PASS_LIVING_NOT_THE_SAME","对比失败，请重试"),

    /**
     * 本人公民身份信息缺失
     */
    NO_ID_CARD_NUMBER("NO_ID_CARD_NUMBER", "对比失败，请更新公安部身份证备案信息"),

    /**
     * 姓名不一致
     */
    ID_NUMBER_NAME_NOT_MATCH("ID_NUMBER_NAME_NOT_MATCH", "身份证号与姓名不一致，请联系客服修改"),

    /**
     * 身份证参考照片缺失
     */
    NO_FACE_FOUND("NO_FACE_FOUND", "对比失败，请更新公安部身份证备案信息"),

    /**
     * 公安身份证信息没有照片
     */
    NO_ID_PHOTO("NO_ID_PHOTO", "对比失败，请更新公安部身份证备案信息"),

    /**
     * 照片格式错误
     */
    PHOTO_FORMAT_ERROR("PHOTO_FORMAT_ERROR", "对比失败，请更新公安部身份证备案信息"),

    /**
     * 数据源错误
     */
    DATA_SOURCE_ERROR("DATA_SOURCE_ERROR", "对比失败，请更新公安部身份证备案信息"),

    /**
     * 人脸攻击
     */
    FAIL_LIVING_FACE_ATTACK("FAIL_LIVING_FACE_ATTACK", "请本人操作"),

    /**
     * 视频帧不足
     */
    VIDEO_LACK_FRAMES("VIDEO_LACK_FRAMES", "系统开小差了，请稍后再试"),

    /**
     * 动作眨眼检测未通过
     */
    FAIL_EYES_CLOSE_DETECTION("FAIL_EYES_CLOSE_DETECTION", "对比失败，请重试"),

    /**
     * biz_token被拒绝
     */
    BIZ_TOKEN_DENIED("BIZ_TOKEN_DENIED", "系统开小差了，请联系客服！"),

    /**
     * auth未通过
     */
    AUTHENTICATION_FAIL("AUTHENTICATION_FAIL", "系统开小差了，请稍后再试"),

    /**
     * 手机版本过低
     */
    MOBILE_PHONE_NOT_SUPPORT("MOBILE_PHONE_NOT_SUPPORT", "手机版本过低，请更换手机后再试"),

    /**
     * 老的SDK不再有效
     */
    SDK_TOO_OLD("SDK_TOO_OLD", "系统落伍了，请联系客服！"),

    /**
     * 需要打开必要权限
     */
    MOBILE_PHONE_NO_AUTHORITY("MOBILE_PHONE_NO_AUTHORITY",
            "请确认手机权限是否开启（运动传感器、存储、相机）"),

    /**
     * Must stay declared before USER_CANCEL: "USER_CANCELLATION" starts with "USER_CANCEL", so
     * getType would otherwise resolve it to USER_CANCEL with the text "用户取消".
     */
    USER_CANCELLATION("USER_CANCELLATION", "活体检测失败，请重试"),

    USER_TIMEOUT("USER_TIMEOUT", "活体检测失败，请重试"),

    /**
     * The constant's name differs from its code; getType matches on the value "LIVENESS_TIME_OUT",
     * not on the name.
     */
    USER_TIME_OUT("LIVENESS_TIME_OUT", "活体检测失败，请重试"),

    /**
     * 验证失败
     */
    VERIFICATION_FAILURE("VERIFICATION_FAILURE", "活体检测失败，请重试"),

    /**
     * 未检测到人脸
     */
    UNDETECTED_FACE("UNDETECTED_FACE", "活体检测失败，请重试"),

    /**
     * 不按指令提示
     */
    ACTION_ERROR("ACTION_ERROR", "活体检测失败，请重试"),

    /**
     * 用户放弃取消验证
     */
    USER_CANCEL("USER_CANCEL", "用户取消"),

    /**
     * 活体检测失败
     */
    LIVENESS_FAILURE("LIVENESS_FAILURE", "活体检测失败，请重试"),


    /**
     * 兜底
     */
    DEFAULT_CODE("", "活体检测失败，请重试");

    /**
     * The code prefix that getType matches against; it is not required to equal the constant's
     * name.
     */
    private String value;
    private String text;

    private FaceAuthErrorCode(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return this.text;
    }

    /**
     * Returns the first constant, in declaration order, whose value is a prefix of code, so
     * "PASS_LIVING_NOT_THE_SAME_X" resolves to PASS_LIVING_NOT_THE_SAME. Reordering constants can
     * change results. A null code throws NullPointerException.
     */
    public static FaceAuthErrorCode getType(String code) {
        for (FaceAuthErrorCode type : FaceAuthErrorCode.values()) {
            if (code.startsWith(type.getValue())) {
                return type;
            }
        }
        return DEFAULT_CODE;
    }

    /**
     * Mutates a shared enum constant, so the new value changes getType matching for all callers
     * from then on.
     */
    public void setValue(String value) {

        this.value = value;
    }

    /**
     * Like setValue, this changes the message for every user of this constant.
     */
    public void setText(String text) {

        this.text = text;
    }
}
