// Stand-in for an obfuscated Samsung Pay SDK class (com.samsung.android.sdk.samsungpay.v2.a_2; the
// SDK is not served by any registry): the process-wide SDK state, of which the project's i_2 sets
// the partner's API level (a_2.b().c).
package com.samsung.android.sdk.samsungpay.v2;

public final class a_2 {

    private static final a_2 INSTANCE = new a_2();

    /** The API level the partner app declares in its manifest. */
    public SpaySdk.SdkApiLevel c = SpaySdk.SdkApiLevel.LEVEL_UNKNOWN;

    private a_2() {
    }

    public static a_2 b() {
        return INSTANCE;
    }
}
