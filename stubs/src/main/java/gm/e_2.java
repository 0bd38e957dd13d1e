// Stand-in for an obfuscated Samsung Pay SDK class (the SDK's partner info, relocated to gm.e_2; the
// SDK is not served by any registry): the partner's service id (a) and its data bundle (b), which
// holds "PartnerServiceType". Used by the project's Samsung Pay code (com/samsung/.../v2/i_2.java,
// app/di/factories/ServiceFactory.kt) and by the stand-in entry points e_2 and k_2.
package gm;

import android.os.Bundle;

public class e_2 {

    public String a;
    public Bundle b;

    public e_2() {
    }

    public e_2(String serviceId, Bundle data) {
        a = serviceId;
        b = data;
    }
}
