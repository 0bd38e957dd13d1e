/*
 * Client side of the advertising identifier binder interface: each method fills a request parcel
 * with the interface descriptor, sends it through RemoteProxy.transact under its own transaction
 * code, reads one value from the reply and recycles the reply. transact recycles the request
 * parcel, so no method touches it afterwards.
 */
package app.ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends RemoteProxy implements AdvertisingIdService {
    public AdvertisingIdProxy(IBinder binder) {
        super(binder);
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel reply = transact(data, 6);
        // A non-zero int in the reply means true.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel reply = transact(data, 1);
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isOptOutFlagSet() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // Only this call writes an argument after the token, the int 1, before sending code 2.
        data.writeInt(1);
        Parcel reply = transact(data, 2);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }
}
