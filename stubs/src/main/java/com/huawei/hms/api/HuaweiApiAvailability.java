// Stand-in for com.huawei.hms.api.HuaweiApiAvailability from the Huawei HMS base library
// (com.huawei.hms:base), which no registry serves. Huawei Mobile Services are never available
// through this stand-in: it answers SERVICE_MISSING.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
