/*
 * Returns the Parcelable saved under "state", or null when that key holds none.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.os.Parcelable;

public final class BundleStateReader {

    public static Parcelable readState(Bundle savedInstanceState) {
        return savedInstanceState.getParcelable("state", Parcelable.class);
    }
}
