// Stand-in for the Tongdun device-fingerprint SDK (cn.tongdun): a device service, not rebuilt.
package cn.tongdun.android.shell;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import cn.tongdun.android.shell.exception.FMException;

/**
 * Device fingerprint. The real SDK collects the device's traits and hands out an opaque
 * "black box" for risk checks; this stand-in gives a black box made of the environment and the
 * device's Android id, the same on every call, and "" before init.
 */
public class FMAgent {

    public static final String ENV_PRODUCTION = "production";
    public static final String ENV_SANDBOX = "sandbox";

    private static String env;

    public static void init(Context context, String environment) throws FMException {
        if (context == null) {
            throw new FMException("context is null");
        }
        if (!ENV_PRODUCTION.equals(environment) && !ENV_SANDBOX.equals(environment)) {
            throw new FMException("unknown environment " + environment);
        }
        env = environment;
    }

    public static String onEvent(Context context) {
        if (env == null || context == null) {
            return "";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String raw = env + ":" + context.getPackageName() + ":" + (androidId == null ? "" : androidId);
        return Base64.encodeToString(raw.getBytes(), Base64.NO_WRAP);
    }
}
