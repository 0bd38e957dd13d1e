// Stand-in for the Samsung Pay SDK enum com.samsung.android.sdk.samsungpay.v2.ErrorType (the SDK is
// not served by any registry). The constants the project's own SDK files complete requests with,
// plus FAIL for a failure answer from the service.
package com.samsung.android.sdk.samsungpay.v2;

public enum ErrorType {
    BINDING_FAIL,
    PARTNER_INFO_INVALID,
    SPAY_VALIDITY_FAIL,
    SERVICE_DISCONNECTED,
    FAIL
}
