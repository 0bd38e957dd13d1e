/*
 * Binder interface for reading the advertising identifier and two boolean tracking flags; each
 * call may throw RemoteException.
 */
package app.ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getAdvertisingId() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;

    boolean isOptOutFlagSet() throws RemoteException;
}
