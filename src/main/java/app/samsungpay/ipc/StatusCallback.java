/*
 * Callback with two outcomes, each given an int code and a Bundle of extra data.
 */
package app.samsungpay.ipc;

import android.os.Bundle;

public interface StatusCallback {
    void onFail(int code, Bundle data);

    void onSuccess(int code, Bundle data);
}
