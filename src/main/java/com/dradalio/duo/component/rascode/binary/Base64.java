package com.dradalio.duo.component.rascode.binary;

/**
 * Base64 for the SDK's RSA code: decoding takes the standard and the URL-safe alphabets, with or
 * without padding and line breaks; encoding gives the URL-safe form without padding.
 */
public class Base64 {

    public static byte[] decodeBase64(String text) {
        if (text == null) {
            return new byte[0];
        }
        String s = text.replaceAll("\\s", "").replace('-', '+').replace('_', '/');
        return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
    }

    public static byte[] decodeBase64(byte[] data) {
        return decodeBase64(new String(data, java.nio.charset.Charset.forName("US-ASCII")));
    }

    public static String encodeBase64URLSafeString(byte[] data) {
        return android.util.Base64.encodeToString(data,
                android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP);
    }
}
