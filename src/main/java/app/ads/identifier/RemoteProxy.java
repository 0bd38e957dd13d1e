/*
 * Base for binder proxies: holds the remote IBinder and runs blocking transactions, returning the
 * reply parcel for the caller to read and then recycle.
 */
package app.ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder binder;

    public RemoteProxy(IBinder target) {
        this.binder = target;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes this a two-way call that waits for the reply; readException then
            // rethrows any exception the remote side wrote into it.
            this.binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException exception) {
            reply.recycle();
            throw exception;
        } finally {
            // The request is recycled on every path, so callers must not use data after transact
            // returns.
            data.recycle();
        }
    }
}
