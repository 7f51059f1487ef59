/*
 * Compares dotted version strings segment by segment as numbers, so "1.10" is newer than "1.9".
 * Missing segments count as 0, which makes "1.0" equal to "1".
 */
package com.selbelor.beerepair_user.utils;

/**
 * 版本号比较
 */
public class VersionUtils {

    /**
     * 按点分的数字逐段比较。
     * @return 1 服务端版本更新，-1 服务端版本更旧，0 相同
     */
    public static int compareVersions(String local, String server) {
        String[] l = (local == null ? "" : local.trim()).split("\\.");
        String[] s = (server == null ? "" : server.trim()).split("\\.");
        int n = Math.max(l.length, s.length);
        for (int i = 0; i < n; i++) {
            long a = i < l.length ? part(l[i]) : 0;
            long b = i < s.length ? part(s[i]) : 0;
            if (b > a) return 1;
            if (b < a) return -1;
        }
        return 0;
    }

    private static long part(String p) {
        // Non-digits are dropped, so "2beta" reads as 2; an empty segment, or one too long for a
        // long, reads as 0.
        String digits = p.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) return 0;
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
