/*
 * Two helpers: whether a permission is granted to the caller or to this app, and the lower-case
 * hex MD5 of a string.
 */
package com.cocos.analytics.c;

import android.content.Context;
import android.content.pm.PackageManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Permission checks and digests.
 */
public final class c {
    public static boolean a(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The hex MD5 digest of the text's UTF-8 bytes.
     */
    public static String a(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for(byte value : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x pads each byte to two digits and prints negative bytes unsigned, so 10
                // gives "0a" and -1 gives "ff", and the result always has 32 characters.
                hex.append(String.format("%02x", value));
            }
            return hex.toString();
        }
        catch(NoSuchAlgorithmException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
