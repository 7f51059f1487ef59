/*
 * Hashes text to the MD5 digest of its UTF-8 bytes, written as 32 lowercase hex characters, and
 * can repeat the hash on its own hex output.
 */
package com.selbelor.beerepair_user.utils.jiami;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * MD5（32 位小写十六进制）
 */
public class MD5Utils {

    public static String md5Password(String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(password.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff gives the unsigned value 0 to 255, and %02x pads it to two digits, so
                // 0x0a prints as "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 连续做 times 次 MD5（1 次与 md5Password(String) 相同） */
    public static String md5Password(String password, int times) {
        String result = md5Password(password);
        // With times 0 or less the loop does not run, and one hash is still done.
        for (int i = 1; i < times; i++) {
            result = md5Password(result);
        }
        return result;
    }
}
