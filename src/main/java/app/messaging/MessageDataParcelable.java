/*
 * Safe-parcel wrapper around one Bundle, written as field 2 and read back by MessageDataCreator
 * through CREATOR.
 */
package app.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class MessageDataParcelable extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<MessageDataParcelable> CREATOR = new MessageDataCreator();
    public final Bundle data;

    public MessageDataParcelable(Bundle bundle) {
        this.data = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
        // Field id 2 must match the id the creator looks for; false for writeNull omits the field
        // when data is null, which the creator reads back as a null bundle.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeBundle(parcel, 2, this.data, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
