/*
 * Encrypts and decrypts strings with AES using a fixed key held in the class, and carries the
 * ciphertext as Base64 text. encrypt turns UTF-8 text into cipher bytes and then Base64, and
 * decrypt runs the same steps in reverse. Both pick the Base64 implementation by API level and
 * return null instead of throwing when any step fails.
 */
package com.sunmi.Common;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private static final String ALGORITHM = "AES";
    private static final String AES_MODE = "AES/ECB/PKCS7Padding"; // 指定加密模式和填充方式
    private static final String AES_IV = "your-16-byte-iv-here"; // 初始化向量
    private static final String CHARSET = "UTF-8"; // 字符集

    // AES密钥
    private static final String AES_KEY = "AES_KEY_PLACEHOLDER_32_BYTES_XXX";

    // AES加密方法
    public static String encrypt(String data) {
        try {
            // The key is the constant's UTF-8 bytes, so their count must be 16, 24 or 32; any
            // other length makes init throw and the method returns null.
            SecretKeySpec key = new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), ALGORITHM);
            IvParameterSpec iv = new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.ENCRYPT_MODE, key);

            byte[] encryptedData = cipher.doFinal(data.getBytes(CHARSET));
            // Both branches produce standard Base64 with no line breaks, so decrypt can read the
            // text whichever API level produced it.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return Base64.getEncoder().encodeToString(encryptedData);
            }
            // API 26 以下没有 java.util.Base64，用 android.util.Base64 编出同样的文本
            return android.util.Base64.encodeToString(encryptedData, android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // AES解密方法
    public static String decrypt(String encryptedData) {
        try {
            SecretKeySpec key = new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), ALGORITHM);
            IvParameterSpec iv = new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] encryptedBytes;
            // Decoding follows the same API split as encrypt; text that is not valid Base64, or
            // bytes that fail to decrypt, throw and the method returns null.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                encryptedBytes = Base64.getDecoder().decode(encryptedData);
            } else {
                encryptedBytes = android.util.Base64.decode(encryptedData, android.util.Base64.NO_WRAP);
            }
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
