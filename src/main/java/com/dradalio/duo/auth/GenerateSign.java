package com.dradalio.duo.auth;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs requests to the face-verification cloud: the text "a=key&b=expire&c=now&d=random" is
 * signed with HMAC-SHA1 under the secret, and the signature followed by the text is Base64-encoded.
 */
public class GenerateSign {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String appSign(String apiKey, String secret, long currentTime, long expireTime) {
        try {
            int random = Math.abs(new SecureRandom().nextInt());
            String raw = "a=" + apiKey + "&b=" + expireTime + "&c=" + currentTime + "&d=" + random;
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(UTF8), "HmacSHA1"));
            byte[] signature = mac.doFinal(raw.getBytes(UTF8));
            byte[] rawBytes = raw.getBytes(UTF8);
            byte[] all = new byte[signature.length + rawBytes.length];
            System.arraycopy(signature, 0, all, 0, signature.length);
            System.arraycopy(rawBytes, 0, all, signature.length, rawBytes.length);
            return Base64.encodeToString(all, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
