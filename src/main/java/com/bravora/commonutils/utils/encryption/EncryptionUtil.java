/*
 * Provides static helpers that sign parameter lists, make MD5 hex digests of bytes and files,
 * Base64-encode and decode text, AES-decrypt Base64 strings and AES-encrypt verify strings. Keys,
 * IVs and the signing and password routines live in native methods bound by the static
 * initializer. The Java wrappers, such as encodeWithKey, translatePwdOfExtraData(String),
 * decrypt(String) and encryptVerify(String), prepare inputs like a total length or fetch a native
 * key, then hand off to the native or explicit-key overload. Most failures are caught and turned
 * into null or an empty string, so callers must check the result. The class keeps no state besides
 * the loaded library.
 */
package com.bravora.commonutils.utils.encryption;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionUtil {

    private static final String TAG = "EncryptionUtil";

    static {
        // Where the native library is missing (a host without it), the Java methods still work;
        // calling a native one then throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("encrypt");
        } catch (UnsatisfiedLinkError e) {
            Log.w(TAG, "native library encrypt not available");
        }
    }

    //region -- Java Native Interface --

    /**
     * 对参数列表进行签名，返回签名结果
     *
     * @param params     参数列表
     * @param range      签名区间
     * @param encryptKey 密钥集合ID
     * @return 签名结果
     */
    public native static String signViaIndex(String[] params, int range, int encryptKey);

    /**
     * 加密密码
     *
     * @param origin 加密源
     * @return 加密内容
     */
    public native static String encryptPassword(String origin);

    /**
     * 解密密码
     *
     * @param origin 加密内容
     * @return 解密内容
     */
    public native static String decryptPassword(String origin);

    /**
     * {@link #decrypt(String)} 使用的AES密钥
     *
     * @return AES密钥
     */
    public native static String requestDecryptKey();

    /**
     * {@link #decrypt(String)} 使用的AES初始化向量
     *
     * @return AES初始化向量
     */
    public native static String requestDecryptIV();

    /**
     * 解密透传数据中的密码
     *
     * @return 解密后的数据
     */
    public native static String translatePwdOfExtraData(String password, int maxPwdLength);

    /**
     * {@link #encryptVerify(String)} 使用的AES密钥
     *
     * @return AES密钥
     */
    public native static byte[] requestVerifyKeys();

    //endregion

    /**
     * 使用指定密钥集合对参数签名
     *
     * @param keyCollectionId 密钥存储集合ID
     * @param params          参与签名的所有key=value键值对
     * @return 签名结果
     */
    public static String encodeWithKey(int keyCollectionId, String... params) {
        // The range is the summed character length of the non-empty entries, with null and empty
        // ones counting zero: for "a=1", "" and "bb=2" it is 3 + 0 + 4 = 7.
        int range = 0;
        for (String param : params) {
            if (!TextUtils.isEmpty(param)) {
                range += param.length();
            }
        }
        // The whole array is passed on unchanged, empty or null entries included, so only the
        // range leaves them out.
        return signViaIndex(params, range, keyCollectionId);
    }

    //region -- Other Encryption Methods
    public static String translatePwdOfExtraData(String encodedExtra) {
        // Null or empty input returns "" without calling native code, and so does a string that
        // decodeBase64 rejects.
        if (!TextUtils.isEmpty(encodedExtra)) {
            String extra = decodeBase64(encodedExtra);
            if (extra != null) {
                // The limit passed on is the decoded string's length in chars, not bytes, so the
                // whole decoded text is allowed.
                int realLength = extra.length();
                return translatePwdOfExtraData(extra, realLength);
            }
        }
        return "";
    }

    /**
     * 字节数组md5
     *
     * @param input md5源
     * @return md5结果
     */
    public static String encode(byte[] input) {
        return encode(input, false);
    }

    /**
     * Returns the 16-byte MD5 as 32 lowercase hex chars; when truncated, only chars 8 to 23 are
     * kept, giving the middle 16. It returns null only if MD5 is unavailable.
     */
    public static String encode(byte[] input, boolean truncated) {
        try {
            char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(input);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;

            for (byte byte0 : md) {
                // The byte is sign-extended to int before the shift, and the 0xf mask keeps just
                // the high nibble: byte 0xA3 gives 'a' then '3'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            String result = new String(str);
            return truncated ? result.substring(8, 24) : result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * base64 编码
     */
    public static String encodeBase64(String string) {
        // The string is turned into bytes with the platform default charset, and NO_WRAP keeps the
        // output on one line.
        return Base64.encodeToString(string.getBytes(), Base64.NO_WRAP);
    }

    public static String decodeBase64(String string) {
        try {
            // Malformed Base64 raises IllegalArgumentException and yields null; a null argument is
            // not caught here.
            byte[] bytes = Base64.decode(string.getBytes(), Base64.NO_WRAP);
            return new String(bytes);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 计算文件的md5值
     */
    public static String encode(File inputFile) {
        InputStream inputStream = null;
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            inputStream = new FileInputStream(inputFile);
            final byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) mdInst.update(buffer, 0, read);
            // byteArrayToHex produces uppercase, so lowercasing makes the result match the format
            // of encode(byte[]). The file is read in 8 KB chunks, so large files are not loaded
            // whole.
            return byteArrayToHex(mdInst.digest()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes two uppercase hex chars per byte, high nibble first, so the output is twice the input
     * length.
     */
    private static String byteArrayToHex(byte[] byteArray) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] resultCharArray = new char[byteArray.length * 2];
        int index = 0;
        for (byte b : byteArray) {
            resultCharArray[index++] = hexDigits[b >>> 4 & 0xf];
            resultCharArray[index++] = hexDigits[b & 0xf];
        }
        return new String(resultCharArray);
    }

    /**
     * 获取文件的md5值
     */
    public static String getMD5Sum(String fileName) {
        // Unlike encode(File), any failure, including a missing file, returns "" instead of null.
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream is = new FileInputStream(fileName);
            byte[] buffer = new byte[4096];
            int read = 0;

            while ((read = is.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            is.close();
            byte[] md5sum = digest.digest();
            BigInteger bigInt = new BigInteger(1, md5sum);
            // BigInteger drops leading zero bytes, so %032x pads back to 32 hex chars: a digest
            // starting 0x00 would otherwise print only 30.
            return String.format("%032x", bigInt);

        } catch (Exception e) {
            return "";
        }
    }
    //endregion


    //region -- AES Decrypt --

    /**
     * 使用内置密钥解密Base64编码的加密字符串
     */
    public static String decrypt(String origin) {
        try {
            // The native key string is turned into bytes as ASCII; its byte length must be a valid
            // AES key size (16, 24 or 32) or the overload below returns null.
            return decrypt(origin, requestDecryptKey().getBytes("ASCII"), requestDecryptIV());
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String decrypt(String origin, byte[] keyBuffer, String ivStr) {
        try {
            // 初始化解密器
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // CBC needs a 16-byte IV, taken from the IV string's bytes in the default charset.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBuffer, "AES"),
                    new IvParameterSpec(ivStr.getBytes()));
            // Any failure, whether bad Base64, wrong key or IV length, or bad padding, is caught
            // below, logged at debug level and returned as null.
            byte[] cipherData = Base64.decode(origin, Base64.NO_WRAP);
            byte[] clearData = cipher.doFinal(cipherData);
            return new String(clearData, "utf-8");
        } catch (Exception e) {
            Log.d(TAG, "decrypt: ex = " + e);
            return null;
        }
    }

    //endregion


    //region -- Verify --
    public static String encryptVerify(String origin) {
        // Uses the natively supplied key bytes as the AES key.
        return encryptVerify(origin, requestVerifyKeys());
    }

    public static String encryptVerify(String origin, byte[] keyBuffer) {
        try {
            byte[] data = origin.getBytes("utf-8");
            // NoPadding needs whole 16-byte blocks, so the text is zero-padded to 32 bytes, or 64
            // when it exceeds 32: 5 bytes become 32 with 27 zeros, and 40 bytes become 64. Over 64
            // bytes, arraycopy throws and the method returns null.
            byte[] clearData = new byte[data.length > 32 ? 64 : 32];
            System.arraycopy(data, 0, clearData, 0, data.length);
            // 初始化加密器
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBuffer, "AES"));
            byte[] cipherData = cipher.doFinal(clearData);
            return Base64.encodeToString(cipherData, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    //endregion

}
