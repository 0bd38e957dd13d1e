/*
 * Receives status reports sent over binder and forwards them to the enclosing listener it is cast
 * to. Code 2 carries a failure and code 1 a success; both read the same parcel layout of an
 * optional payload, an int and an optional bundle, log the int, pass it on with 1 for failure or 0
 * for success, then call m on owner.this$0.d and reply with no exception. One more code gets the
 * descriptor reply, and the rest go to Binder's default handling.
 */
package app.samsungpay.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

public abstract class StatusListenerStub extends Binder implements IInterface {
    public StatusListenerStub() {
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Stays null so that an absent bundle in either branch is passed on as null.
        Bundle bundle = null;
        if (code != 1) {
            if (code != 2) {
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.samsung.android.sdk.samsungpay.v2.ISStatusListener");
                return true;
            }
            // Failure callback
            data.enforceInterface("com.samsung.android.sdk.samsungpay.v2.ISStatusListener");
            if (data.readInt() != 0) {
                // The payload is read only to move the parcel past it and its value is dropped;
                // skipping the read would make the following ints come from the wrong bytes.
                PartnerPayload.CREATOR.createFromParcel(data);
            }
            int errorCode = data.readInt();
            // A nonzero int marks a bundle that follows; zero means none, so extra stays null.
            Bundle extra = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : bundle;
            com.samsung.android.sdk.samsungpay.v2.f_2.b_2.a_2 listener = (com.samsung.android.sdk.samsungpay.v2.f_2.b_2.a_2) this;
            Log.e("StatusListenerInternal", "onFail: errorCode: " + errorCode);
            com.samsung.android.sdk.samsungpay.v2.f_2.b_2 owner = listener.this$1;
            // The 1 here and the 0 in the success branch are the only difference between what the
            // two branches pass on.
            com.samsung.android.sdk.samsungpay.v2.f_2.b(owner.this$0, owner.a, 1, errorCode, extra);
            owner.this$0.d.m();
            reply.writeNoException();
            return true;
        }
        // Success callback
        data.enforceInterface("com.samsung.android.sdk.samsungpay.v2.ISStatusListener");
        // Same layout as the failure branch: optional payload skipped, then the status int, then
        // an optional bundle.
        if (data.readInt() != 0) {
            PartnerPayload.CREATOR.createFromParcel(data);
        }
        int status = data.readInt();
        Bundle extra = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : bundle;
        com.samsung.android.sdk.samsungpay.v2.f_2.b_2.a_2 listener = (com.samsung.android.sdk.samsungpay.v2.f_2.b_2.a_2) this;
        Log.i("StatusListenerInternal", "onSuccess: status: " + status);
        com.samsung.android.sdk.samsungpay.v2.f_2.b_2 owner = listener.this$1;
        com.samsung.android.sdk.samsungpay.v2.f_2.b(owner.this$0, owner.a, 0, status, extra);
        owner.this$0.d.m();
        reply.writeNoException();
        return true;
    }
}
