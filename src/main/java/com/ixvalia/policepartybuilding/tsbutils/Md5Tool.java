/*
 * Turns a string key into an MD5 hex digest that can serve as a file name.
 */
package com.ixvalia.policepartybuilding.tsbutils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具，用于缓存文件名
 */
public class Md5Tool {

    //返回 key 的 MD5 十六进制字符串
    public static String hashKey(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xFF stops sign extension, so a byte of -1 gives "ff" rather than
                // "ffffffff". Single digits get a leading zero, keeping the result at 32
                // characters.
                String hex = Integer.toHexString(0xFF & b);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // The fallback returns a decimal hash code, which may be negative, so its names differ
            // in form from the hex ones.
            return String.valueOf(key.hashCode());
        }
    }
}
