/*
 * Round-trips text through DHSecurity: encrypting and decrypting with one key returns the same
 * JSON, ASCII and Korean text, as a string or as UTF-8 bytes. Another key or empty input gives an
 * empty string or array instead of an exception.
 */
package com.dh.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import com.taldadex.durian.ApplicationCommonData;

@RunWith(RobolectricTestRunner.class)
public class DHSecurityTest {
    /**
     * The key held in ApplicationCommonData, so the round trip is checked with the key the app
     * itself uses.
     */
    private static final String TOKEN_KEY = ApplicationCommonData.TOKEN_SECURITY_KEY;

    @Test
    public void savedSignInAndPushTokenDecryptWithTheKeyTheyWereSavedWith() {
        String signinJson = "{\"id\":\"durian01\",\"password\":\"pw1234!\",\"token\":\"\"}";
        String saved = DHSecurity.encrypt(signinJson, TOKEN_KEY);

        assertNotEquals(signinJson, saved);
        assertEquals(signinJson, DHSecurity.decryptToString(saved, TOKEN_KEY));
        assertEquals("DURIAN", DHSecurity.decryptToString(DHSecurity.encrypt("DURIAN", TOKEN_KEY), TOKEN_KEY));
        // Korean text checks multi-byte characters: decryptToByte yields the UTF-8 bytes of the
        // input.
        assertArrayEquals("이미지".getBytes(StandardCharsets.UTF_8),
                DHSecurity.decryptToByte(DHSecurity.encrypt("이미지", "AES_KEY_PLACEHOLDER"), "AES_KEY_PLACEHOLDER"));
    }

    @Test
    public void wrongKeyOrNothingSavedGivesEmptyResultInsteadOfThrowing() {
        String savedType = DHSecurity.encrypt("DURIAN", TOKEN_KEY);

        // BaseActivity reads the saved type with another key and compares it to "DURIAN".
        assertEquals("", DHSecurity.decryptToString(savedType, "SECURITY_KEY_PLACEHOLDER"));
        assertEquals("", DHSecurity.decryptToString("", TOKEN_KEY));
        // The byte form reports failure as a zero-length array, not null.
        assertEquals(0, DHSecurity.decryptToByte(savedType, "AES_KEY_PLACEHOLDER").length);
    }
}
