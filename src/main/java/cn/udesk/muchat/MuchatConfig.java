package cn.udesk.muchat;

/**
 * RetrofitClient2 reads DEBUG_MODE, BASE_URL and TIMEOUT_SECONDS once, when it is first created.
 * Later changes to them have no effect. USERNAME, PASSWORD and TENANT_UUID are read on every
 * request.
 */
public class MuchatConfig {

    public static final int PLATFORM_TYPE = 1;

    public static boolean ENABLE_STATS = true;
    // 是否开启调试模式
    public static boolean DEBUG_MODE = true;
    public static String APP_KEY = "YOUR_APP_KEY";
    // 客户端版本
    public static String SDK_VERSION = "1.0.7";
    // 帐号
    public static String USERNAME = "";
    // 密钥
    public static String PASSWORD = "";
    // 租户标识
    public static String TENANT_UUID = "";
    // 超时的限制
    public static int TIMEOUT_SECONDS = 30000;
    // api的地址
    public static String BASE_URL = "https://mchat.udesk.cn/";

    public static class PrefKeys {
        public static String MULTI_SDK_KEY = "udesk_multsdk";
        public static String UUID_KEY = "udesk_uuid";
        public static String SIGN_KEY = "udesk_sign";
        public static String STAMP_KEY = "udesk_stamp";
        public static final String PUSH_REGISTER_ID = "udesk_push_registerid";
        public static String REGISTER_ID_NAME = "registeridname";
    }

}
