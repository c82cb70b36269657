/*
 * Checks EncryptionUtil against results built in the test with javax.crypto and
 * android.util.Base64. Base64 text goes there and back; AES/CBC ciphertext made here is decrypted
 * with the key and IV given as text; encryptVerify output is opened here with AES/ECB without
 * padding. The MD5 helpers must agree between byte-array and file input and keep leading zeros in
 * the hex digits.
 */
package com.bravora.commonutils.utils.encryption;

import android.util.Base64;

import com.bravora.commonutils.utils.RegularUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * EncryptionUtil as its callers use it: Base64 of Wi-Fi names there and back, AES texts decrypted
 * with their key, the device verify text encrypted so that the device's key opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptionUtilTest {

    /**
     * 16 ASCII bytes, the length of an AES-128 key.
     */
    private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);

    @Test
    public void roundTrips() throws Exception {
        String ssid = "Home WiFi 5G";
        String encoded = EncryptionUtil.encodeBase64(ssid);
        // The encoded form must also pass RegularUtil's Base64 check.
        assertTrue(RegularUtil.isBase64(encoded));
        assertEquals(ssid, EncryptionUtil.decodeBase64(encoded));

        Cipher cbc = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cbc.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec("fedcba9876543210".getBytes()));
        // NO_WRAP keeps the ciphertext on one line with no line breaks.
        String secret = Base64.encodeToString(cbc.doFinal("p@ss word".getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        assertEquals("p@ss word", EncryptionUtil.decrypt(secret, KEY, "fedcba9876543210"));
        // Callers get null back, not an exception, when the IV does not match.
        assertNull(EncryptionUtil.decrypt(secret, KEY, "0000000000000000"));

        String verify = "1700000000&admin&pw&";
        Cipher ecb = Cipher.getInstance("AES/ECB/NoPadding");
        ecb.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        // NoPadding decryption needs whole 16-byte blocks; the 20-character verify text comes back
        // as 32 bytes, two blocks, so encryptVerify fills the text up to a block boundary.
        byte[] clear = ecb.doFinal(Base64.decode(EncryptionUtil.encryptVerify(verify, KEY), Base64.NO_WRAP));
        assertEquals(32, clear.length);
        // trim and the removal of NUL characters strip the fill bytes after the text, leaving the
        // original string.
        assertEquals(verify, new String(clear, StandardCharsets.UTF_8).trim().replace("\0", ""));
    }

    @Test
    public void md5OfTextsAndFilesAgree() throws Exception {
        java.io.File file = java.io.File.createTempFile("apk", ".bin");
        java.nio.file.Files.write(file.toPath(), "apk bytes".getBytes(StandardCharsets.UTF_8));
        // encode of bytes gives 32 hex digits, the same as encode of a file with those bytes.
        String md5 = EncryptionUtil.encode("apk bytes".getBytes(StandardCharsets.UTF_8));
        assertEquals(32, md5.length());
        assertEquals(md5, EncryptionUtil.encode(file));
        // The short form from encode with true is the middle 16 digits of the full one, characters
        // 8 to 23.
        assertEquals(md5.substring(8, 24), EncryptionUtil.encode("apk bytes".getBytes(StandardCharsets.UTF_8), true));
        file.delete();
    }

    @Test
    public void md5SumOfAFileKeepsItsLeadingZero() throws Exception {
        // The update check compares this with the 32 hex digits the APK's download URL names.
        java.io.File file = java.io.File.createTempFile("apk", ".bin");
        java.nio.file.Files.write(file.toPath(), "apk bytes 13".getBytes(StandardCharsets.UTF_8));
        // The expected digest begins with a zero, so getMD5Sum must keep it and return all 32
        // digits.
        assertEquals("086e92e082db2f38bb793f17ecad289f", EncryptionUtil.getMD5Sum(file.getAbsolutePath()));
        file.delete();
    }
}
