// Stand-in for the Samsung Pay SDK class com.samsung.android.sdk.samsungpay.v2.SpaySdk (the SDK is
// not served by any registry): the base of the SDK entry points, its API levels and service types.
// SpaySdk.c is the API level this stand-in works at.
package com.samsung.android.sdk.samsungpay.v2;

public abstract class SpaySdk {

    /** API levels, lowest first: the project's SDK code compares them by declaration order. */
    public enum SdkApiLevel {
        LEVEL_UNKNOWN("0"),
        LEVEL_1_2("1.2"),
        LEVEL_2_13("2.13"),
        LEVEL_2_14("2.14");

        private final String value;

        SdkApiLevel(String value) {
            this.value = value;
        }

        /** The level written as value ("1.2", "2.13", ...), or LEVEL_UNKNOWN. */
        public static SdkApiLevel findSdkApiLevel(String value) {
            for (SdkApiLevel level : values()) {
                if (level != LEVEL_UNKNOWN && level.value.equals(value)) {
                    return level;
                }
            }
            return LEVEL_UNKNOWN;
        }
    }

    /** Service types a partner declares under the key "PartnerServiceType". */
    public enum ServiceType {
        APP2APP,
        WEB_PAYMENT,
        MOBILEWEB_PAYMENT
    }

    /** The API level of this stand-in. */
    public static SdkApiLevel c = SdkApiLevel.LEVEL_1_2;
}
