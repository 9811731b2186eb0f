/*
 * Hashes a string's UTF-8 bytes with MD5 into a 32-character lowercase hex string, two digits per
 * byte.
 */
package com.project.scharge.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    public static String md5encode(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                // Masking with 0xff turns a negative byte such as -1 into 255, so it prints as ff
                // instead of a sign-extended value.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
