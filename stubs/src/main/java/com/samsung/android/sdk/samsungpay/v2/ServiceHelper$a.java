// Stand-in for an obfuscated Samsung Pay SDK class (com.samsung.android.sdk.samsungpay.v2.
// ServiceHelper$a; the SDK is not served by any registry): the ServiceConnection of a
// ServiceHelper. It stores the binder and tells the helper's listener b.
package com.samsung.android.sdk.samsungpay.v2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceHelper$a implements ServiceConnection {

    public final ServiceHelper owner;

    public ServiceHelper$a(ServiceHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        owner.d = service;
        if (service != null && owner.f != null) {
            try {
                service.linkToDeath(owner.f, 0);
            } catch (RemoteException ignored) {
                // Already dead: the listener still hears of the connection and the requests fail.
            }
        }
        if (owner.b != null) {
            owner.b.b(service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        owner.d = null;
    }
}
