/*
 * Turns text into RSA results and back: strings become UTF-8 bytes, keys arrive as Base64 text
 * (X.509 for public keys, PKCS#8 for private keys), and binary output leaves as URL-safe Base64.
 * Each encrypt and decrypt path parses its key, sets up an RSA/ECB/PKCS1Padding cipher and hands
 * the bytes to rsaSplitCodec, which cuts them into blocks that one RSA operation can take. The
 * one-argument overloads plug in the stored keys. Private-key encryption pairs with public-key
 * decryption, and public-key encryption pairs with private-key decryption; signatures use SHA-256
 * with RSA.
 */
package com.dradalio.duo.utils;

import com.dradalio.duo.component.rascode.binary.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RASUtil {

    private final static String ALGORITHM_RSA = "RSA";

    private final static int ALGORITHM_RSA_PRIVATE_KEY_LENGTH = 2048;

    private final static String ALGORITHM_RSA_SIGN = "SHA256WithRSA";
    /**
     * Cipher transformation shared by every encrypt and decrypt path; its PKCS#1 v1.5 padding
     * takes 11 bytes of each block, which is why rsaSplitCodec feeds at most 245 plaintext bytes
     * per block.
     */
    private final static String PADDING = "RSA/ECB/PKCS1Padding";
    public static final String CHARSET = "UTF-8";

    /**
     * Default keys read by the one-argument overloads: the private key is parsed as Base64 PKCS#8
     * and the public key as Base64 X.509.
     */
    private static String PRIVATEKEY = "";
    private static String PUBLICKEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgRM8dBDPjJQIn7hd_k2FI4PQuhaCrvtN6V1Y39J5eYdRdJoXT5kSTQLUx9mqPyWnu6XV80Dto_-NvqFC95FIOpRMBkyYlBgE2XEy5xblznJjHtt8pCsOa_MgvcgwOWROZ7bw_rvFvb_Uj7z5eZiGtNUjjmNcTOvsl1k65ErtYrfnXVW3DtiegYGA7_LuRwwUjiulF-iSxWbI5Dpx10eLd7eugcaC5ODnDQ-M2meGbmxJiKXSk7shg3LkMfUX2tRL9oJf5T_34cguMUjHYTu3AMgJtTPjH-oKrke39dQ7d0yLfrW_B5vJioXwwYnwH2fxQ1W726mXfAuN8cEY75Cg9wIDAQAB";

    private RASUtil() {

    }

    /**
     * Demonstration entry point: it encrypts and signs a sample JSON string with the stored
     * private key, decrypts a fixed URL-safe Base64 ciphertext with the stored public key, and
     * prints each result.
     */
    public static void main(String[] args) {
        String source = "{\"testkey1\":\"testvalue1\",\"testkey2\":\"testvalue2\"}";

        String encryptText = buildRSAEncryptByPrivateKey(source, PRIVATEKEY);
        System.out.println("加密后的字符串：" + encryptText);

        String s = "RnjZxwvGixTcylZW1Wcxokd_xInzJZoDFtp-GOM4hoQasJJ8HLO-CuftuEfwAtoskw4m6K4s9c7oi9qx-pagU7b-VMpQxdMswgBW3bZq-DPYQ2-NkdkZH8cm3jlID5eqB-ZRRfcZ0zqYAwao-0BmxTIOuEFNyoEykohD0HqFFGm5JpHCWBKEslGgqWiA5JoJJy5CVSNuqwcqi1nQBifRQBLxZ-EIe5HgeV-mcig5KzUFgE-VVwValuMFTWhTB4ZxbuJUfIVTnuoC0Wyd-1mFZstHd8R20KXEOij3f92ZJevuPSaRJKsemER6eawPTj3XdPEVwLyaukVOvJon2CHwOw";

        String encryptText2 = buildRSADecryptByPublicKey(s, PUBLICKEY);
        System.out.println("解密后的字符串：" + encryptText2);


        String signString = buildRSASignByPrivateKey(source, PRIVATEKEY);
        System.out.println("sign后的字符串：" + signString);
    }


    // ****************** 私钥加、解密签名 ******************

    /**
     * 加密字符串
     *
     * @param context 要加密的字符串
     * @return {@link String}
     */
    public static String buildRSAEncryptByPrivateKey(String context) {
        return buildRSAEncryptByPrivateKey(context, PRIVATEKEY);
    }

    /**
     * 加密字符串
     *
     * @param enContext 要加密的字符串
     * @return {@link String}
     */
    public static String buildRSAEncryptByBublicKey(String enContext) {
        return buildRSAEncryptByPublicKey(enContext, PUBLICKEY);
    }

    /**
     * 解密字符串
     *
     * @param enContext 要解密的字符串
     * @return {@link String}
     */
    public static String buildRSADecryptByPublicKey(String enContext) {
        return buildRSADecryptByPublicKey(enContext, PUBLICKEY);
    }

    /**
     * 签名字符串
     *
     * @param context 要签名的字符串
     * @return {@link String}
     */
    public static String buildRSASignByPrivateKey(String context) {
        return buildRSASignByPrivateKey(context, PRIVATEKEY);
    }

    /**
     * 字符串公钥加密
     *
     * @param content   要加密的字符串
     * @param publicKey 加密公钥
     */
    public static String buildRSAEncryptByPublicKey(String content, String publicKey) {
        try {
            // The key text is Base64-decoded into the bytes X509EncodedKeySpec expects; malformed
            // text or a non-RSA key fails here and is rethrown below.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decodeBase64(publicKey));
            PublicKey rsaPublicKey = KeyFactory.getInstance(ALGORITHM_RSA).generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance(PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            byte[] sourceBytes = content.getBytes(CHARSET);
            byte[] encodeData = rsaSplitCodec(cipher, Cipher.ENCRYPT_MODE, sourceBytes);
            return Base64.encodeBase64URLSafeString(encodeData);
        } catch (Exception e) {
            // Failures surface as a RuntimeException carrying the plaintext in its message, unlike
            // the private-key encrypt and public-key decrypt paths, which return an empty string.
            throw new RuntimeException("加密字符串[" + content + "]时遇到异常", e);
        }
    }

    /**
     * 字符串公钥解密
     *
     * @param context   要解密的字符串
     * @param publicKey 解密公钥
     */
    private static String buildRSADecryptByPublicKey(String context, String publicKey) {
        if (StringUtils.isEmpty(context)) {
            return "";
        }
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decodeBase64(publicKey));
            PublicKey rsaPublicKey = KeyFactory.getInstance(ALGORITHM_RSA).generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance(PADDING);
            cipher.init(Cipher.DECRYPT_MODE, rsaPublicKey);
            // The input must be the Base64 of whole 256-byte cipher blocks, as produced by the
            // private-key encrypt path; the decoded bytes are split into those blocks and the
            // pieces are joined before UTF-8 decoding.
            byte[] context_2_byte = Base64.decodeBase64(context);
            return new String(rsaSplitCodec(cipher, Cipher.DECRYPT_MODE, context_2_byte), CHARSET);
        } catch (Exception e) {
            // Any failure, including a bad key, wrong padding or a truncated block, returns an
            // empty string, so callers cannot tell a failure from empty plaintext.
            return "";
        }
    }


    /**
     * 字符串私钥加密
     *
     * @param context    要加密的字符串
     * @param privateKey 加密私钥
     */
    public static String buildRSAEncryptByPrivateKey(String context, String privateKey) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decodeBase64(privateKey));
            PrivateKey rsaPrivateKey = KeyFactory.getInstance(ALGORITHM_RSA).generatePrivate(keySpec);
            Cipher cipher = Cipher.getInstance(PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, rsaPrivateKey);
            byte[] sourceBytes = context.getBytes(CHARSET);
            byte[] encodeData = rsaSplitCodec(cipher, Cipher.ENCRYPT_MODE, sourceBytes);
            return new String(Base64.encodeBase64URLSafeString(encodeData));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 字符串私钥解密
     *
     * @param context    要解密的字符串
     * @param privateKey 解密私钥
     */
    public static String buildRSADecryptByPrivateKey(String context, String privateKey) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decodeBase64(privateKey));
            PrivateKey rsaPrivateKey = KeyFactory.getInstance(ALGORITHM_RSA).generatePrivate(keySpec);
            Cipher cipher = Cipher.getInstance(PADDING);
            cipher.init(Cipher.DECRYPT_MODE, rsaPrivateKey);
            byte[] context_2_byte = Base64.decodeBase64(context);
            byte[] decodeData = rsaSplitCodec(cipher, Cipher.DECRYPT_MODE, context_2_byte);
            // Decrypted blocks are joined first and decoded as UTF-8 only once, so a multi-byte
            // character split across two 245-byte chunks comes back whole.
            return new String(decodeData, CHARSET);
        } catch (Exception e) {
            throw new RuntimeException("解密字符串[" + context + "]时遇到异常", e);
        }
    }

    /**
     * 字符串私钥签名
     *
     * @param context    要加签的字符串
     * @param privateKey 签名私钥
     */
    public static String buildRSASignByPrivateKey(String context, String privateKey) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decodeBase64(privateKey));
            PrivateKey rsaPrivateKey = KeyFactory.getInstance(ALGORITHM_RSA).generatePrivate(keySpec);
            Signature signature = Signature.getInstance(ALGORITHM_RSA_SIGN);
            signature.initSign(rsaPrivateKey);
            // The signature covers the UTF-8 bytes of the text, so the verifier must use exactly
            // the same string; the raw signature bytes are returned as URL-safe Base64.
            signature.update(context.getBytes(CHARSET));
            return Base64.encodeBase64URLSafeString(signature.sign());
        } catch (Exception e) {
            throw new RuntimeException("签名字符串[" + context + "]时遇到异常", e);
        }
    }

    /**
     * 字符串公钥验签
     *
     * @param context   要验签的字符串
     * @param publicKey 验签公钥
     * @param sign      加过签名
     */
    public static boolean buildRSAverifyByPublicKey(String context, String publicKey, String sign) {
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decodeBase64(publicKey));
            PublicKey rsaPublicKey = KeyFactory.getInstance(ALGORITHM_RSA).generatePublic(keySpec);
            Signature signature = Signature.getInstance(ALGORITHM_RSA_SIGN);
            signature.initVerify(rsaPublicKey);
            signature.update(context.getBytes(CHARSET));
            // Returns false when the signature does not match the text; a key or Base64 error, or
            // a signature the provider rejects as malformed, is thrown wrapped in a
            // RuntimeException instead.
            return signature.verify(Base64.decodeBase64(sign));
        } catch (Exception e) {
            throw new RuntimeException("验签字符串[" + context + "]时遇到异常", e);
        }
    }

    /**
     * 分段加解密
     *
     * @param cipher     Cipher实例已经设置好加解密模式
     * @param opmode     加解密模式
     * @param datas      待处理数据
     */
    private static byte[] rsaSplitCodec(Cipher cipher, int opmode, byte[] datas) {
        int maxBlock;
        // Decrypt mode consumes whole 256-byte blocks, the modulus size of a 2048-bit key; encrypt
        // mode feeds at most 245 bytes, which is that size minus the 11 bytes of PKCS#1 v1.5
        // padding.
        if (opmode == Cipher.DECRYPT_MODE) {
            maxBlock = 256;
        } else {
            maxBlock = 245;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] buff;
        int i = 0;
        try {
            // Each chunk goes through its own doFinal call, so every chunk becomes an independent
            // RSA block; empty input skips the loop and yields an empty array.
            while (datas.length > offSet) {
                if (datas.length - offSet > maxBlock) {
                    buff = cipher.doFinal(datas, offSet, maxBlock);
                } else {
                    buff = cipher.doFinal(datas, offSet, datas.length - offSet);
                }
                out.write(buff, 0, buff.length);
                i++;
                // The offset is recomputed from the chunk count: for 600 bytes in encrypt mode the
                // offsets run 0, 245 and 490, and the next value, 735, ends the loop after a final
                // 110-byte chunk.
                offSet = i * maxBlock;
            }
        } catch (Exception e) {
            throw new RuntimeException("加解密阀值为[" + maxBlock + "]的数据时发生异常", e);
        }
        // The bytes are copied out before the stream is closed; closing a ByteArrayOutputStream
        // has no effect, so the IOException branch only logs.
        byte[] resultDatas = out.toByteArray();
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resultDatas;
    }

}
