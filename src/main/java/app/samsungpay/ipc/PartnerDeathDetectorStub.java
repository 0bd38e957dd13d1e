/*
 * Base for a binder object that can be passed to another process: asBinder returns the object
 * itself, and onTransact answers one transaction code with its interface descriptor string. Every
 * other code goes to Binder's default handling.
 */
package app.samsungpay.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PartnerDeathDetectorStub extends Binder implements IInterface {
    public PartnerDeathDetectorStub() {
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // For this code the incoming data is not read and only the descriptor is written to reply.
        if (code != 1598968902) {
            return super.onTransact(code, data, reply, flags);
        }
        reply.writeString("com.samsung.android.sdk.samsungpay.v2.ISPartnerAppDeathDetector");
        return true;
    }
}
