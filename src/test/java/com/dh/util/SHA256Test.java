/*
 * Checks that SHA256.encrypt returns the digest of "123456" as 64 lowercase hex characters.
 */
package com.dh.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SHA256Test {
    @Test
    public void passcodeIsSentAsLowercaseHexOfItsSha256() throws Exception {
        assertEquals("8d969eef6ecad3c29a3a629280e686cf0c3f5d5a86aff3ca12020c923adc6c92", new SHA256().encrypt("123456"));
    }
}
