package com.pridezo.emp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The login and download payloads are AES/CFB with the app's key, Base64 on the wire. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AESUtilTest {

    @Test
    public void decryptReadsWhatEncryptWrote() {
        String plain = "{\"userName\":\"张三\",\"orders\":[1,2,3]}";
        String wire = AESUtil.encrypt(plain);
        assertNotEquals(plain, wire);
        assertEquals(plain, AESUtil.decrypt(wire));
    }

    @Test
    public void failuresGiveBackTheInput() {
        // a key of the wrong length can't make a cipher, and text that is no ciphertext can't be read
        assertEquals("abc", AESUtil.encrypt("abc", "short"));
        assertEquals("not base64 !", AESUtil.decrypt("not base64 !"));
    }

    @Test
    public void anotherKeyDoesNotReadIt() {
        String wire = AESUtil.encrypt("order 42");
        assertNotEquals("order 42", AESUtil.decrypt(wire, "ANOTHER_KEY_16BY"));
    }
}
