/*
 * Stateless helpers for an app label lookup, an MD5 hex digest, form encoding of a map and reading
 * a whole stream as UTF-8 text. The first three log any failure through JyLog and return an empty
 * or partial string instead of throwing, while readString lets IOException through.
 */
package com.oblelio.fusionsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;

/**
 * 通用工具
 */
public class JyUtil {

    /**
     * 获取应用名称(应用的label)
     */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            JyLog.e(e.getMessage(), e);
            return "";
        }
    }

    /**
     * 字符串MD5,小写十六进制
     */
    public static String stringToMD5(String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Masking with 0xff turns a negative byte such as -1 into 255, so %02x prints ff;
                // the zero padding keeps every byte at two characters, giving 32 in all.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            JyLog.e(e.getMessage(), e);
            return "";
        }
    }

    /**
     * 表单编码参数: k1=v1&k2=v2
     */
    public static String encodeParams(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                // Keys and values are percent-encoded separately, so {"a b": "1&2"} gives
                // a+b=1%262; a null value is sent as the text null, and an exception leaves only
                // the pairs already appended.
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (Exception e) {
            JyLog.e(e.getMessage(), e);
        }
        return builder.toString();
    }

    /**
     * 读取流直到结束并关闭,按UTF-8解码
     */
    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        in.close();
        // All bytes are gathered before decoding, so a multi-byte UTF-8 character split across two
        // 1024-byte reads still decodes correctly.
        return out.toString("UTF-8");
    }
}
