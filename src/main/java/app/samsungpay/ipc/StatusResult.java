/*
 * Parcelable pair of an int status and a Bundle that can be sent across processes. writeToParcel
 * writes the status then the bundle, and CREATOR reads them back in the same order, so the two
 * must be changed together.
 */
package app.samsungpay.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class StatusResult
implements Parcelable {
    public static final Parcelable.Creator<StatusResult> CREATOR = new Parcelable.Creator<StatusResult>(){

        @Override
        public final StatusResult createFromParcel(Parcel parcel) {
            // Uses the default constructor and fills the public fields directly, since the class
            // declares no other constructor.
            StatusResult statusResult = new StatusResult();
            statusResult.status = parcel.readInt();
            // readBundle gives null when a null bundle was written, so data may be null after a
            // round trip.
            statusResult.data = parcel.readBundle();
            return statusResult;
        }

        @Override
        public final StatusResult[] newArray(int n) {
            return new StatusResult[n];
        }
    };
    public int status;
    public Bundle data;

    @Override
    public final int describeContents() {
        // No file descriptors are written into the parcel, so the flags are zero.
        return 0;
    }

    @Override
    public final String toString() {
        // For status 3 and a null bundle this gives Status{mStatus=3, mData=null}.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Status{mStatus=");
        stringBuilder.append(this.status);
        stringBuilder.append(", mData=");
        stringBuilder.append((Object)this.data);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        parcel.writeInt(this.status);
        parcel.writeBundle(this.data);
    }

}
