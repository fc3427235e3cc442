/*
 * Converts strings to and from Base64 text, using UTF-8 bytes and Android's Base64 with DEFAULT
 * flags. Both methods return an empty string when the conversion throws.
 */
package com.oblelio.fusionsdk.util;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Utils {
    @SuppressLint("NewApi")
    public static String encodeToString(String src) {
        String temp = "";
        try {
            byte[] b = src.getBytes("UTF-8");
            // DEFAULT wraps the output into lines of 76 characters and ends it with a newline.
            temp = Base64.encodeToString(b, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return temp;
    }

    @SuppressLint("NewApi")
    public static String decodeToString(String src) {
        String temp = "";
        try {
            byte[] b = src.getBytes("UTF-8");
            // The decoded bytes become a String in the platform default charset; input that is not
            // valid Base64 throws IllegalArgumentException and yields "".
            temp = new String(Base64.decode(b, Base64.DEFAULT));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return temp;
    }
}
