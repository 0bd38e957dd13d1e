// Stand-in for an obfuscated Samsung Pay SDK class (com.samsung.android.sdk.samsungpay.v2.g_2; the
// SDK is not served by any registry): watches the bound service's binder and disconnects the
// project's i_2 when the service process dies.
package com.samsung.android.sdk.samsungpay.v2;

import android.os.IBinder;

public final class g_2 implements IBinder.DeathRecipient {

    public final i_2 owner;

    public g_2(i_2 owner) {
        this.owner = owner;
    }

    @Override
    public void binderDied() {
        owner.k();
    }
}
