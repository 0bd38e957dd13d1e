package app.ipc.binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A simple wrapper class for IBinder objects.
 */
public class BinderWrapper implements IInterface {
    public final IBinder binder;

    /**
     * Wraps an IBinder object
     * @param binder The binder to store
     */
    public BinderWrapper(IBinder binder) {
        this.binder = binder;
    }

    /**
     * Returns the same binder given to the constructor. A null binder is returned as null.
     */
    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
