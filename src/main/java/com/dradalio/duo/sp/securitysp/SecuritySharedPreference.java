package com.dradalio.duo.sp.securitysp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The SDK's preferences file with its values stored encrypted (AES, keyed by the app's package
 * name). Values are read back in the type they were written with; a value that cannot be read
 * gives the default.
 */
public class SecuritySharedPreference {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final SharedPreferences prefs;
    private final SecretKeySpec key;

    public SecuritySharedPreference(Context context, String name, int mode) {
        this.prefs = context.getSharedPreferences(name, mode);
        this.key = new SecretKeySpec(sha256(context.getPackageName()), 0, 16, "AES");
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(UTF8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String encrypt(String value) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(value.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String decrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), UTF8);
        } catch (Exception e) {
            return null;
        }
    }

    public String getString(String k, String defValue) {
        String v = decrypt(prefs.getString(k, null));
        return v == null ? defValue : v;
    }

    public int getInt(String k, int defValue) {
        try {
            String v = decrypt(prefs.getString(k, null));
            return v == null ? defValue : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public long getLong(String k, long defValue) {
        try {
            String v = decrypt(prefs.getString(k, null));
            return v == null ? defValue : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public float getFloat(String k, float defValue) {
        try {
            String v = decrypt(prefs.getString(k, null));
            return v == null ? defValue : Float.parseFloat(v);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public boolean getBoolean(String k, boolean defValue) {
        String v = decrypt(prefs.getString(k, null));
        return v == null ? defValue : Boolean.parseBoolean(v);
    }

    public boolean contains(String k) {
        return prefs.contains(k);
    }

    public SecurityEditor edit() {
        return new SecurityEditor(prefs.edit());
    }

    /** Writes values encrypted. */
    public class SecurityEditor {

        private final SharedPreferences.Editor editor;

        SecurityEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public SecurityEditor putString(String k, String value) {
            if (value == null) {
                editor.remove(k);
            } else {
                editor.putString(k, encrypt(value));
            }
            return this;
        }

        public SecurityEditor putInt(String k, int value) {
            editor.putString(k, encrypt(String.valueOf(value)));
            return this;
        }

        public SecurityEditor putLong(String k, long value) {
            editor.putString(k, encrypt(String.valueOf(value)));
            return this;
        }

        public SecurityEditor putFloat(String k, float value) {
            editor.putString(k, encrypt(String.valueOf(value)));
            return this;
        }

        public SecurityEditor putBoolean(String k, boolean value) {
            editor.putString(k, encrypt(String.valueOf(value)));
            return this;
        }

        public SecurityEditor remove(String k) {
            editor.remove(k);
            return this;
        }

        public SecurityEditor clear() {
            editor.clear();
            return this;
        }

        public boolean commit() {
            return editor.commit();
        }

        public void apply() {
            editor.apply();
        }
    }
}
