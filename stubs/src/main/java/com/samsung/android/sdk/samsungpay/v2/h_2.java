// Stand-in for an obfuscated Samsung Pay SDK class (com.samsung.android.sdk.samsungpay.v2.h_2; the
// SDK is not served by any registry): the inputs of the validity check the project's i_2 runs
// before a request. Fields under the short names i_2 uses:
//   a context   b device brand   c manufacturer   d Samsung Pay package   e its service
//   f for the watch app   g partner's API level   h Samsung Pay package info   i level cache
// b() is the local check, 999 meaning "Samsung Pay can be used". The stand-in answers -350,
// "not supported on this device", so Samsung Pay is reported as not available.
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class h_2 {

    public static SpaySdk.SdkApiLevel i = SpaySdk.SdkApiLevel.LEVEL_UNKNOWN;

    public Context a;
    public String b;
    public String c;
    public String d;
    public String e;
    public boolean f;
    public SpaySdk.SdkApiLevel g;
    public PackageInfo h;

    public int b() {
        return -350;
    }

    /** SHA-256 of bytes as lower-case hex. */
    public static String a(byte[] bytes) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte x : digest) {
            sb.append(Character.forDigit((x >> 4) & 0xf, 16)).append(Character.forDigit(x & 0xf, 16));
        }
        return sb.toString();
    }

    /** Whether a request parameter is unusable: the stand-in accepts every parameter. */
    public static boolean c(Object parameter) {
        return false;
    }
}
