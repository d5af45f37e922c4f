/*
 * Builds a message code for data: it appends a fixed salt, hashes the UTF-8 bytes with MD5, and
 * writes the 16-byte digest as 32 lowercase hex characters.
 */
package com.sunmi.newland.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    // 与收银应用约定的盐值
    private static final String SALT = "com.Torrazo.sale";

    /**
     * 加盐 MD5（32 位小写十六进制），用作交易数据的 mac
     */
    public static String getMD5WithSalt(String data) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((data + SALT).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0–255, and %02x pads it, so byte 5 becomes
                // 05 and every result is exactly 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Returns an empty string, not null, when MD5 is unavailable.
            return "";
        }
    }
}
