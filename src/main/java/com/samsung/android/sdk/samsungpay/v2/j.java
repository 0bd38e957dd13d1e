/*
 * Callback pair: a runs once connected, Z0 when binding fails.
 */
package com.samsung.android.sdk.samsungpay.v2;

public interface j {
    void Z0();

    void a();
}
