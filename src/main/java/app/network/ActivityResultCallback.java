/*
 * Serves two roles through its two constructors. One pairs a fragment activity with a request
 * code; when accept runs, it sends a callback binder built from them to a remote service. The
 * other pairs an HTTP status code with a response body, which is how HttpRequest.execute builds
 * it.
 */
package app.network;

import android.app.Activity;
import android.os.Parcel;

import androidx.fragment.app.j;

import app.api.RemoteCall;
import app.client.ServiceClient;
import app.remote.ActivityCallbackBinder;
import app.remote.BinderProxy;
import app.remote.ParcelUtils;
import app.remote.RemoteClient;
import app.remote.ServiceProxy;
import app.tasks.TaskSource;

public final class ActivityResultCallback implements RemoteCall {

    /**
     * Holds either the request code or the HTTP status code, depending on which constructor was
     * used.
     */
    public final int code;

    /**
     * Holds either the activity or the response body String; accept casts it to Activity, so
     * accept only works on instances built by the first constructor.
     */
    public final Object data;

    public ActivityResultCallback(j activity, int requestCode) {
        this.data = activity;
        this.code = requestCode;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        try {
            Activity activity = (Activity) this.data;
            ServiceClient client = (RemoteClient) obj;
            TaskSource taskSource = (TaskSource) obj2;
            BinderProxy service = (ServiceProxy) client.getService();
            ActivityCallbackBinder binder = new ActivityCallbackBinder(activity, this.code);
            Parcel parcel = BinderProxy.obtainData();
            int flags = ParcelUtils.flags;
            parcel.writeStrongBinder(binder);
            // The callback binder is written into the parcel as a strong binder, and the parcel is
            // sent in a transaction with code 29.
            service.transact(parcel, 29);
        } catch (Throwable th) {
            // Any Throwable, checked or not, leaves unwrapped through rethrow.
            throw rethrow(th);
        }
    }

    public ActivityResultCallback(int code, String body) {
        this.code = code;
        this.data = body;
    }

    // Rethrows checked exceptions of the binder call without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
