// Stand-in for com.huawei.hms.api.ConnectionResult from the Huawei HMS base library
// (com.huawei.hms:base), which no registry serves: the answers of HuaweiApiAvailability.
package com.huawei.hms.api;

public final class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private ConnectionResult() {
    }
}
