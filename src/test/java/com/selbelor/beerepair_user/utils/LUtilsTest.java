/*
 * Plain JUnit tests, with no Android runtime, of the static checks in LUtils and VersionUtils.
 * Each case is a boundary on one side of a rule.
 */
package com.selbelor.beerepair_user.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The input rules of LUtils and VersionUtils that sign-in, register and update rest on. */
public class LUtilsTest {

    @Test
    public void mobileNumberIsElevenDigitsFrom13To19() {
        assertTrue(LUtils.isMobileNumber("13800000000"));
        assertTrue(LUtils.isMobileNumber("19912345678"));
        // 12 fails, so the second digit must be 3 to 9.
        assertFalse(LUtils.isMobileNumber("12800000000"));
        // This number has 10 digits and the next has 12, so both fail on length.
        assertFalse(LUtils.isMobileNumber("1380000000"));
        assertFalse(LUtils.isMobileNumber("138000000001"));
        assertFalse(LUtils.isMobileNumber("1380000000a"));
        // null gives false rather than throwing.
        assertFalse(LUtils.isMobileNumber(null));
    }

    @Test
    public void passwordIsSixToSixteenLettersOrDigits() {
        assertTrue(LUtils.isPW("abc123"));
        assertTrue(LUtils.isPW("ABCDEFGH12345678"));
        assertFalse(LUtils.isPW("abc12"));
        assertFalse(LUtils.isPW("ABCDEFGH123456789"));
        assertFalse(LUtils.isPW("abc 123"));
        assertFalse(LUtils.isPW("abc_123"));
        // Chinese characters fail even though the length is within range.
        assertFalse(LUtils.isPW("密码abc123"));
    }

    @Test
    public void emailNeedsNameHostAndDomain() {
        assertTrue(LUtils.isEmail("li.ming+bill@mail.example.cn"));
        // A host with no dot in the domain fails.
        assertFalse(LUtils.isEmail("li.ming@example"));
        assertFalse(LUtils.isEmail("@example.com"));
        assertFalse(LUtils.isEmail("li ming@example.com"));
        assertFalse(LUtils.isEmail("li.ming.example.com"));
    }

    @Test
    public void versionsCompareNumberByNumber() {
        // The sign is the reverse of compareTo: 1 means the second version is newer. Parts compare
        // as numbers, so 10 beats 9.
        assertEquals(1, VersionUtils.compareVersions("1.0.9", "1.0.10"));
        assertEquals(-1, VersionUtils.compareVersions("2.1.0", "1.9.9"));
        assertEquals(0, VersionUtils.compareVersions("1.2.0", "1.2.0"));
        // A missing part counts as 0, so 1.2 equals 1.2.0 but is older than 1.2.1.
        assertEquals(0, VersionUtils.compareVersions("1.2", "1.2.0"));
        assertEquals(1, VersionUtils.compareVersions("1.2", "1.2.1"));
        assertEquals(-1, VersionUtils.compareVersions("1.2.1", "1.2"));
    }
}
