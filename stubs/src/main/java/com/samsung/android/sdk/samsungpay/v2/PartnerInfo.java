// Stand-in for the Samsung Pay SDK's partner info (the SDK is not served by any registry): the
// partner's service id (a) and its data bundle (b), which holds "PartnerServiceType". Used by the
// project's Samsung Pay code (com/samsung/.../v2/i_2.java, app/di/factories/ServiceFactory.kt) and
// by the stand-in entry points e_2 and k_2.
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

public class PartnerInfo {

    public String a;
    public Bundle b;

    public PartnerInfo() {
    }

    public PartnerInfo(String serviceId, Bundle data) {
        a = serviceId;
        b = data;
    }
}
